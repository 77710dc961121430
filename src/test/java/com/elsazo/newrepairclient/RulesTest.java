/*
 * Checks the rules the account features depend on. The OkHttpApi login posts turn a not-logged-in
 * reply into status -3 and start the login screen, and CenterAPI reports an unreadable reply as
 * code 0 with a load-failure message. CenterDB keeps one bean per class and one value per key, and
 * a database upgrade keeps the stored values but drops the cached beans.
 */
package com.elsazo.newrepairclient;

import android.content.Intent;

import com.elsazo.newrepairclient.api.CenterAPI;
import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.bean.BeanLogin;
import com.elsazo.newrepairclient.api.bean.BeanMain;
import com.elsazo.newrepairclient.api.bean.BeanUserAgreement;
import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.db.DaoManager;
import com.elsazo.newrepairclient.proxy.db.SQLiteOpenHelper;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.proxy.network.OkHttpApi;
import com.elsazo.newrepairclient.ui.activity.ActivityForgetPassword;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.utils.UtilsUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on: logged-out replies, unreadable replies, the app's store. */
public class RulesTest extends AppTestBase {

    @Test
    public void loginVariantsTurnNotLoginReplyIntoMinus3AndOpenLogin_passOtherReplies() throws Exception {
        launch(ActivityForgetPassword.class);
        // Callbacks and the polling await both touch this list, so it is a thread-safe list.
        List<String> answers = new CopyOnWriteArrayList<>();
        OkHttpApi.NetworkEndListener listener = new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String status, String msg) {
                answers.add(status + " " + msg);
            }

            @Override
            public void onSuccess(String json) {
                answers.add("ok");
            }
        };
        // Posted before anyone logs in, so the server answers not-logged-in.
        String url = ConstantAPI.Users_Base_API_URL + "/1001";
        OkHttpApi.getInstance().postHttpUrlDate_login(url, new HashMap<String, Object>(), listener);
        // The cast selects the Object overload, so both variants of postHttpUrlDate_login are
        // checked.
        OkHttpApi.getInstance().postHttpUrlDate_login(url, (Object) new HashMap<String, Object>(), listener);
        await(() -> answers.size() >= 2);
        assertEquals(Arrays.asList("-3 未登录", "-3 未登录"), answers);
        // Each of the two replies starts its own login activity, so two intents are taken in turn.
        for (int i = 0; i < 2; i++) {
            // The lambda can only assign through an array element, so the intent is captured in a
            // one-slot array.
            Intent[] next = new Intent[1];
            await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(ActivityLogin.class.getName(), next[0].getComponent().getClassName());
        }

        answers.clear();
        passwordLogin("13800000001", "123456");
        awaitToast("登录成功");
        // After a password login the same request reaches onSuccess.
        OkHttpApi.getInstance().postHttpUrlDate_login(url, new HashMap<String, Object>(), listener);
        await(() -> !answers.isEmpty());
        assertEquals(Arrays.asList("ok"), answers);
    }

    @Test
    public void unreadableReplyIsReportedAsLoadFailure() throws Exception {
        String[] error = new String[1];
        // The reply at this path does not parse as BeanUserAgreement, and the failure arrives as
        // code 0 with the load-failure message.
        CenterAPI.getInstance().getUserAgreement(ConstantAPI.BASE_URL + "/api/uploads/0", BeanUserAgreement.class,
                new OnRequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        error[0] = "success: " + data;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        error[0] = code + " " + msg;
                    }
                });
        await(() -> error[0] != null);
        assertEquals("0 数据加载失败", error[0]);
    }

    @Test
    public void storeKeepsOneValuePerKeyAndOneBeanPerClass() {
        CenterDB db = CenterDB.getInstance();
        // Storing a second bean of the same class replaces the first: user() then gives 1002 and
        // the bean table holds one row.
        db.setBean(account("1001"));
        db.setBean(account("1002"));
        assertEquals("1002", user().uid);
        assertEquals(1, DaoManager.getDaoSession().getDBModelBeanDao().count());
        // Deleting the user bean by class leaves no logged-in user.
        db.deleteBean(BeanLogin.BeanUserInfo.class);
        assertFalse(UtilsUser.isLogin());

        db.setValueForKey("k", "1");
        db.setValueForKey("k", "2");
        assertEquals("2", db.getValueForKey("k", "0"));
        // Setting null removes the key, so the default passed to getValueForKey is returned.
        db.setValueForKey("k", null);
        assertEquals("0", db.getValueForKey("k", "0"));
    }

    @Test
    public void upgradeKeepsStoredValuesAndDropsCachedBeans() {
        CenterDB.getInstance().setValueForKey("com.elsazo.newrepairclient_privacy_policy", "1");
        CenterDB.getInstance().setBean(new BeanMain());
        // Upgrading from version 1 to 2 on the live database keeps the privacy flag but drops the
        // cached BeanMain.
        new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "read.db")
                .onUpgrade(DaoManager.getDaoSession().getDatabase(), 1, 2);
        assertEquals("1", CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_privacy_policy", "0"));
        assertNull(CenterDB.getInstance().getBean(BeanMain.class));
    }

    private static BeanLogin.BeanUserInfo account(String uid) {
        // Only uid is set, which is all user() and the bean store read in these tests.
        BeanLogin.BeanUserInfo user = new BeanLogin.BeanUserInfo();
        user.uid = uid;
        return user;
    }
}
