/*
 * Drives the settings reached from the my tab through Robolectric: each test logs in, opens
 * ActivitySetting through the settings helper at the end, then follows the activities each tap
 * starts. Results come back asynchronously, so the tests wait for toasts and for views to show
 * rather than asserting at once. The tests check both the screens and the state behind them: the
 * signed-in user after logout and a password change, and for feedback the row the server stored,
 * read through ServerData.
 */
package com.elsazo.newrepairclient;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.ui.activity.ActivityChangePassword;
import com.elsazo.newrepairclient.ui.activity.ActivityFeedback;
import com.elsazo.newrepairclient.ui.activity.ActivityHelpCenterDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivitySetting;
import com.elsazo.newrepairclient.ui.activity.ActivityUserAgreement;
import com.elsazo.newrepairclient.ui.activity.ActivityVersionInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the "my" tab: logout, change password, help and feedback, version, agreements. */
public class SettingsTest extends AppTestBase {

    @Test
    public void logoutForgetsTheUserAndTheMyTabFollows_thenLoginOpens() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = myTab();
        // Waiting for the logged-in layout first means the later wait for ll_no_login proves the
        // tab switched, not that it never showed the user.
        await(() -> main.findViewById(R.id.ll_login).isShown());
        ActivitySetting setting = settings(main);
        click(setting, R.id.tv_logout);
        awaitToast("退出成功");
        // The user is already gone when the toast appears, so the logout clears the stored login
        // before announcing success.
        assertNull(user());
        await(() -> main.findViewById(R.id.ll_no_login).isShown()); // "loginout_success" reached the tab
        follow(ActivityLogin.class);
        // The login screen starts and settings finishes, so Back cannot return to a settings page
        // with no user.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn_wrongOldOneAndMismatchAreRefused() throws Exception {
        logIn("13800000002", "654321");
        ActivitySetting setting = settings(myTab());
        click(setting, R.id.tv_change_password);
        ActivityChangePassword change = follow(ActivityChangePassword.class);
        // Both faults at once: the old password is wrong and the two new entries differ.
        type(change, R.id.et_old_password, "000000");
        type(change, R.id.et_password, "newpass88");
        type(change, R.id.et_password_again, "newpass89");
        click(change, R.id.tv_submit);
        // Only the mismatch is reported, so the two entries are compared before the old password
        // is checked.
        awaitToast("两次输入的密码不一致");
        // Fixing the second entry alone leaves the wrong old password, which the server now
        // refuses.
        type(change, R.id.et_password_again, "newpass88");
        click(change, R.id.tv_submit);
        awaitToast("原密码错误");
        // A refused change keeps the form open with what was typed, so only the old password needs
        // retyping below.
        assertFalse(change.isFinishing());

        // The new pair typed above is kept; only the old password is corrected.
        type(change, R.id.et_old_password, "654321");
        click(change, R.id.tv_submit);
        awaitToast("密码修改成功，请重新登录");
        assertNull(user());
        assertTrue(change.isFinishing() && setting.isFinishing()); // "update_password" closed the settings
        follow(ActivityLogin.class);
        // The old password is now refused and the new one accepted, so the change reached the
        // server and not just this screen.
        passwordLogin("13800000002", "654321");
        awaitToast("密码错误");
        passwordLogin("13800000002", "newpass88");
        awaitToast("登录成功");
        assertEquals("李四", signedInName());
    }

    @Test
    public void feedbackWithPicturesIsSubmittedAndListedFirst_itsDetailShowsIt() throws Exception {
        // Four pictures are offered so that the three-picture limit can be seen cutting one off.
        putPictures("a.png", "b.png", "c.png", "d.png");
        logIn("13800000001", "123456");
        ActivitySetting setting = settings(myTab());
        click(setting, R.id.tv_feedback);
        ActivityFeedback feedback = follow(ActivityFeedback.class);
        View root = feedback.getWindow().getDecorView();
        click(feedback, R.id.tv_tab_add);
        // On an empty list the only row is the add slot.
        row(root, R.id.rv_img, 0).findViewById(R.id.iv_item_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select).performClick();
        RecyclerView images = feedback.findViewById(R.id.rv_img);
        // three of the four are taken, and with three the add slot is gone
        await(() -> images.getAdapter().getItemCount() == 3 && row(root, R.id.rv_img, 2).findViewById(R.id.iv_item).isShown());
        // Removing the first picture leaves two and brings the add slot back as the third row, so
        // the count stays at 3.
        row(root, R.id.rv_img, 0).findViewById(R.id.iv_item_close).performClick();
        await(() -> images.getAdapter().getItemCount() == 3 && row(root, R.id.rv_img, 2).findViewById(R.id.iv_item_add).isShown());

        click(feedback, R.id.tv_submit);
        // An empty description is refused before anything is sent.
        awaitToast("请描述您遇到的问题或建议");
        type(feedback, R.id.et_content, "订单列表希望能按日期筛选");
        click(feedback, R.id.tv_submit);
        awaitToast("提交成功");
        JsonArray rows = ServerData.rows(server, "feedbacks");
        // A new feedback is appended, so the last row of the server's array is this one.
        JsonObject mine = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("订单列表希望能按日期筛选", mine.get("content").getAsString());
        // Two pictures, because one of the three was removed before submitting.
        assertEquals(2, mine.getAsJsonArray("imageList").size());
        // The pictures were uploaded first; the feedback stores their upload URLs, not local
        // files.
        assertTrue(mine.getAsJsonArray("imageList").get(0).getAsString().startsWith("{base}/api/uploads/"));

        // After submitting, the screen moves to the list, which has three rows with the new one
        // first.
        await(() -> feedback.findViewById(R.id.recyclerView).isShown()
                && ((RecyclerView) feedback.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        View first = row(root, R.id.recyclerView, 0);
        assertEquals("订单列表希望能按日期筛选", textOf(first, R.id.tv_item_content));
        // A new feedback has no reply yet, so it is marked as waiting and its detail hides the
        // reply view.
        assertEquals("待回复", textOf(first, R.id.tv_item_replied));
        first.performClick();
        await(() -> feedback.findViewById(R.id.ll_detail).isShown());
        assertEquals("订单列表希望能按日期筛选", textOf(feedback, R.id.tv_detail_content));
        assertEquals(2, ((RecyclerView) feedback.findViewById(R.id.rv_detail_img)).getAdapter().getItemCount());
        assertFalse(feedback.findViewById(R.id.tv_detail_reply).isShown());
    }

    @Test
    public void helpCentreListsTheQuestionsByCategory_oneOpensItsAnswer() throws Exception {
        logIn("13800000001", "123456");
        ActivitySetting setting = settings(myTab());
        click(setting, R.id.tv_feedback);
        ActivityFeedback feedback = follow(ActivityFeedback.class);
        View root = feedback.getWindow().getDecorView();
        // Row 1 is the second category; its nested list holds that category's questions.
        View orders = row(root, R.id.rv_faq, 1);
        assertEquals("订单与支付", textOf(orders, R.id.tv_item_name));
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.rv_item_faq)).getAdapter().getItemCount());
        clickText(root, "如何申请售后？");
        ActivityHelpCenterDetail detail = follow(ActivityHelpCenterDetail.class);
        // The answer loads asynchronously while the title is set at once, which is why only the
        // content is awaited.
        await(() -> textOf(detail, R.id.tv_content).contains("点击“申请售后”"));
        assertEquals("如何申请售后？", textOf(detail, R.id.tv_title));
    }

    @Test
    public void versionAndAgreementPagesOpenFromSettings() throws Exception {
        logIn("13800000001", "123456");
        ActivitySetting setting = settings(myTab());
        click(setting, R.id.tv_version_info);
        assertEquals("当前版本 V1.0.1", textOf(follow(ActivityVersionInfo.class), R.id.tv_version));
        // Settings stays open beneath the page just followed, so its entries can still be clicked.
        click(setting, R.id.tv_user_agreement);
        ActivityUserAgreement agreement = follow(ActivityUserAgreement.class);
        assertEquals("《用户协议》", textOf(agreement, R.id.tv_title));
        await(() -> textOf(agreement, R.id.tv_content).contains("欢迎注册汽配商城"));
        click(setting, R.id.tv_user_privacy);
        // Agreement and privacy share one activity; the entry tapped decides its title and
        // content.
        ActivityUserAgreement privacy = follow(ActivityUserAgreement.class);
        assertEquals("《隐私政策》", textOf(privacy, R.id.tv_title));
        await(() -> textOf(privacy, R.id.tv_content).contains("我们重视您的隐私"));
    }

    /**
     * Opens settings from the main screen's settings entry and gives back the activity it starts.
     */
    private static ActivitySetting settings(ActivityMan main) throws Exception {
        click(main, R.id.tv_my_setting);
        return follow(ActivitySetting.class);
    }
}
