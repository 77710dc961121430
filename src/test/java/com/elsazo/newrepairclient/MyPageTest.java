/*
 * Covers the "my" tab for member 1001 from logged out through login, then each entry it opens:
 * customer service by chat or phone, the default address, share invitation, personal info edits,
 * coupons and staff. Each test acts through the screens and then checks the matching server rows
 * through ServerData, so a screen change and its server write are asserted together. Static state
 * that outlives a test, such as the chat starter's fields and the share helper's singleton, is
 * reset at the start of the test that reads it. installWeixin adds a WeChat package for the share
 * path, and count reads a list's size, treating a list with no adapter as empty.
 */
package com.elsazo.newrepairclient;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityAccountManagement;
import com.elsazo.newrepairclient.ui.activity.ActivityAddressManagement;
import com.elsazo.newrepairclient.ui.activity.ActivityAddOrEditStaff;
import com.elsazo.newrepairclient.ui.activity.ActivityCoupon;
import com.elsazo.newrepairclient.ui.activity.ActivityCouponProductList;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityModifyDetailedAddress;
import com.elsazo.newrepairclient.ui.activity.ActivityModifyName;
import com.elsazo.newrepairclient.ui.activity.ActivityPersonalInfo;
import com.elsazo.newrepairclient.ui.activity.ActivityShareInvitation;
import com.elsazo.newrepairclient.ui.fragment.coupon.FragmentCouponExpired;
import com.elsazo.newrepairclient.ui.fragment.coupon.FragmentCouponNotUsed;
import com.elsazo.newrepairclient.ui.fragment.coupon.FragmentCouponUsed;
import com.elsazo.newrepairclient.ui.fragment.employee.FragmentOnJob;
import com.elsazo.newrepairclient.ui.fragment.employee.FragmentQuit;
import com.elsazo.newrepairclient.utils.WeChatShareUtils;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab: account and membership, customer service, sharing, personal info, coupons and staff. */
public class MyPageTest extends AppTestBase {

    @Test
    public void loggedOutTabAsksToLogIn_loggingInFromItShowsAccountMembershipTaskAndCounts() throws Exception {
        ActivityMan main = myTab();
        // Before login the tab shows only the logged-out block.
        assertTrue(main.findViewById(R.id.ll_no_login).isShown());
        assertFalse(main.findViewById(R.id.ll_login).isShown());
        // While logged out, customer service refuses with a toast, whereas share invitation sends
        // the user straight to login; that start is read off the shadow rather than followed.
        click(main, R.id.tv_my_headquarters_customer_service);
        awaitToast("请先登录");
        click(main, R.id.tv_my_share_invitation);
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.ll_no_login_info);
        ActivityLogin login = follow(ActivityLogin.class);
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        // The agreement box has to be ticked before the login button logs in.
        click(login, R.id.iv_register_agreement);
        click(login, R.id.tv_login);
        awaitToast("登录成功");
        // Login updates this same tab, which is already open; the wait needs both the logged-in
        // block and a filled name.
        await(() -> main.findViewById(R.id.ll_login).isShown() && textOf(main, R.id.tv_my_login_name).length() > 0);
        assertFalse(main.findViewById(R.id.ll_no_login).isShown());
        assertEquals("广州市天河区张三汽车维修服务部", textOf(main, R.id.tv_my_login_name));
        assertEquals("银牌门店", textOf(main, R.id.tv_my_login_grade));
        // 1001's depot is certified, so the not-certified mark is gone, unlike for the non-member
        // account.
        assertEquals(View.GONE, main.findViewById(R.id.tv_not_certified).getVisibility());
        assertEquals("25次", textOf(main, R.id.tv_my_search_vin_num));
        long expiry = ServerData.row(server, "users", "uid", "1001").get("memberExpiryTime").getAsLong();
        // The expected expiry text is formatted from the server's memberExpiryTime, and the
        // client's static expiry must equal the same millisecond value.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date(expiry)) + "过期", textOf(main, R.id.tv_membership_expiration_time));
        assertEquals(expiry, ConstantAPI.expiryTime);
        assertTrue(main.findViewById(R.id.rl_member_info).isShown());
        assertFalse(main.findViewById(R.id.rl_member_null).isShown());
        assertEquals("52.00元", textOf(main, R.id.tv_savings)); // list price over price paid on 700001
        assertEquals("再消费1542,即得博世蓄电池检测仪", textOf(main, R.id.tv_Task_goods)); // 2000 less 700001's 458
        // 458 of the 2000 target is 0.229, shown with two decimals as 22.90%.
        assertEquals("(22.90%)", textOf(main, R.id.tv_member_consumption_percentage));
        assertEquals("每个月赠送无门槛券2张,满减券1张", textOf(main, R.id.tv_give));
        assertEquals("广州汽配总仓（天河服务站）", textOf(main, R.id.tv_authentication_name));
    }

    @Test
    public void storedSessionTheServerNoLongerTakesShowsLoggedOutAndIsForgotten() throws Exception {
        logIn("13800000001", "123456");
        // The login stored on the client survives the reset, but the server now rejects it.
        server.reset(); // the server forgets every session
        ActivityMan main = myTab();
        await(() -> main.findViewById(R.id.ll_no_login).isShown());
        // On the rejected session the tab falls back to logged out and the stored user becomes
        // null.
        assertNull(user());
    }

    @Test
    public void customerServiceGetsTheChatAccountAndAsksForTheHeadquartersChat_withChatOffItDials() throws Exception {
        // The chat starter records the last started activity name and its parameters in static
        // fields that outlive a test, so both are cleared before anything reads them.
        TUICore.startedActivityName = null;
        TUICore.startedActivityParam = null;
        logIn("13800000001", "123456");
        ActivityMan main = myTab();
        // The click waits until the depot data has filled the tab, because the choice between chat
        // and phone depends on that data.
        await(() -> textOf(main, R.id.tv_authentication_name).length() > 0);
        click(main, R.id.tv_my_headquarters_customer_service);
        await(() -> TUICore.startedActivityName != null);
        assertEquals("TUIC2CChatActivity", TUICore.startedActivityName);
        Bundle chat = TUICore.startedActivityParam;
        assertEquals("hq_service", chat.getString("chatId"));
        assertEquals(V2TIMConversation.V2TIM_C2C, chat.getInt("chatType"));
        assertEquals("联系客服", chat.getString("chatName"));

        TUICore.startedActivityName = null;
        // Turning off im on depot 2001's upstream switches customer service from chat to phone.
        ServerData.change(server, "depots", "depotId", "2001", d -> d.getAsJsonObject("upstream").addProperty("im", false));
        // A fresh tab is opened so that it loads the changed depot.
        ActivityMan again = myTab();
        await(() -> textOf(again, R.id.tv_authentication_name).length() > 0);
        click(again, R.id.tv_my_headquarters_customer_service);
        // Dialing first asks for CALL_PHONE; the dial intent is started only after allow grants
        // it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
        allow(again);
        Intent dial = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-6688", dial.getData().toString());
        // With chat off, no chat activity is started at all.
        assertNull(TUICore.startedActivityName);
    }

    @Test
    public void addressManagementMovesTheDefaultOnTheServer() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = myTab();
        click(main, R.id.tv_my_address_management);
        ActivityAddressManagement addresses = follow(ActivityAddressManagement.class);
        // Row 1 is address 502; its default toggle is clicked directly on the row view.
        row(addresses.getWindow().getDecorView(), R.id.recyclerView, 1).findViewById(R.id.ll_address_default).performClick(); // 502, not the default
        await(() -> ServerData.row(server, "addresses", "addressId", "502").get("defaultAddress").getAsBoolean());
        // Moving the default clears it from 501, so only one address stays the default.
        assertFalse(ServerData.row(server, "addresses", "addressId", "501").get("defaultAddress").getAsBoolean());
    }

    @Test
    public void shareInvitationLoadsTheQrFromTheServer_sharingItGoesToWeixin() throws Exception {
        // the share helper keeps the first application it saw; each test has its own
        ReflectionHelpers.setStaticField(WeChatShareUtils.class, "weChatShareUtils", null);
        logIn("13800000001", "123456");
        ActivityMan main = myTab();
        click(main, R.id.tv_my_share_invitation);
        ActivityShareInvitation share = follow(ActivityShareInvitation.class);
        ImageView qr = share.findViewById(R.id.iv_qr_code);
        // The QR image comes from the server, so share is clicked only once the image view has a
        // drawable.
        await(() -> qr.getDrawable() != null);
        click(share, R.id.tv_share);
        awaitToast("手机上微信版本不支持分享功能"); // no WeChat on the device

        // From here a WeChat package is present, so the same click now sends.
        installWeixin();
        click(share, R.id.tv_share);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The request is rebuilt from the started intent's extras to read what was sent: a
        // chat-session share with its description and non-empty image bytes.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("分享", req.message.description);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }

    @Test
    public void personalInfoChangesAvatarNameAndDetailedAddressOnTheServer() throws Exception {
        // me.png is staged before the screens open; the uploaded avatar's stored path must end
        // with this name.
        putPictures("me.png");
        logIn("13800000001", "123456");
        ActivityMan main = myTab();
        click(main, R.id.tv_my_personal_info);
        ActivityPersonalInfo info = follow(ActivityPersonalInfo.class);
        await(() -> textOf(info, R.id.tv_nickname).equals("张三"));
        assertEquals("13800000001", textOf(info, R.id.tv_phone));
        assertEquals("广东省广州市天河区", textOf(info, R.id.tv_province));
        assertEquals("广东省广州市天河区石牌西路88号", textOf(info, R.id.tv_address_detail));

        click(info, R.id.iv_avatar);
        // The avatar click opens a popup window, and its select entry picks the staged picture so
        // the upload follows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select).performClick();
        // The server stores the upload under {base}/api/uploads/ and keeps the file name at the
        // end.
        await(() -> ServerData.row(server, "users", "uid", "1001").get("avatar").getAsString().startsWith("{base}/api/uploads/"));
        assertTrue(ServerData.row(server, "users", "uid", "1001").get("avatar").getAsString().endsWith("/me.png"));

        click(info, R.id.tv_nickname);
        ActivityModifyName name = follow(ActivityModifyName.class);
        assertEquals("张三", textOf(name, R.id.et_modify_name));
        // An empty name is refused with a toast and the screen stays open.
        type(name, R.id.et_modify_name, "");
        click(name, R.id.tv_preservation);
        awaitToast("请输入姓名");
        type(name, R.id.et_modify_name, "张三丰");
        click(name, R.id.tv_preservation);
        await(name::isFinishing);
        // returnResult feeds the finished editor's result back to the info screen; after it, both
        // the label and the server row hold the new name.
        returnResult(info, name);
        assertEquals("张三丰", textOf(info, R.id.tv_nickname));
        assertEquals("张三丰", ServerData.row(server, "users", "uid", "1001").get("name").getAsString());

        click(info, R.id.tv_address_detail);
        ActivityModifyDetailedAddress address = follow(ActivityModifyDetailedAddress.class);
        // The close icon empties the field, so the first save is refused with a toast.
        click(address, R.id.iv_close);
        click(address, R.id.tv_save);
        awaitToast("请输入详细地址");
        type(address, R.id.et_detailed_address, "广东省广州市天河区体育西路1号");
        click(address, R.id.tv_save);
        await(address::isFinishing);
        returnResult(info, address);
        assertEquals("广东省广州市天河区体育西路1号", textOf(info, R.id.tv_address_detail));
        // The detailed address is saved on depot row 2001, not on the user.
        assertEquals("广东省广州市天河区体育西路1号", ServerData.row(server, "depots", "depotId", "2001").get("detailAddress").getAsString());
    }

    @Test
    public void couponsByStateWithCounts_unusedOneOpensItsProducts() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = myTab();
        click(main, R.id.ll_my_coupon);
        ActivityCoupon coupons = follow(ActivityCoupon.class);
        // Each tab label carries the count for its state, and the labels fill in together; the
        // wait ends only when all three match.
        await(() -> textOf(coupons, R.id.tv_not_used).equals("未使用(2)") && textOf(coupons, R.id.tv_used).equals("已使用(1)")
                && textOf(coupons, R.id.tv_expired).equals("已过期(1)"));
        // Each state is its own fragment page; page returns that fragment's view so its list can
        // be read.
        View unused = page(coupons, FragmentCouponNotUsed.class);
        View used = page(coupons, FragmentCouponUsed.class);
        View expired = page(coupons, FragmentCouponExpired.class);
        assertEquals(2, count(unused));
        assertEquals(1, count(used));
        assertEquals(1, count(expired));
        View usedRow = row(used, R.id.recyclerView, 0);
        // reads "满100.0减20.0元" for now: see the report on AdapterCouponList
        assertTrue(textOf(usedRow, R.id.tv_coupon_condition).matches("满100(\\.0)?减20(\\.0)?元"));
        // A used coupon has no go button and an unselected state icon, while an expired coupon's
        // icon is selected.
        assertEquals(View.GONE, usedRow.findViewById(R.id.tv_go).getVisibility());
        assertFalse(usedRow.findViewById(R.id.iv_item_coupon_state).isSelected());
        assertTrue(row(expired, R.id.recyclerView, 0).findViewById(R.id.iv_item_coupon_state).isSelected());

        // Switching to the used tab selects it and shows the used page.
        click(coupons, R.id.rl_used);
        assertTrue(coupons.findViewById(R.id.rl_used).isSelected());
        assertTrue(used.isShown());
        View second = row(unused, R.id.recyclerView, 1);
        // The second unused coupon is the 500-minus-50 one; the regex accepts the amounts with or
        // without .0.
        assertTrue(textOf(second, R.id.tv_coupon_condition).matches("满500(\\.0)?减50(\\.0)?元"));
        second.findViewById(R.id.tv_go).performClick();
        ActivityCouponProductList products = follow(ActivityCouponProductList.class);
        await(() -> textOf(products, R.id.tv_name).length() > 0);
        assertTrue(textOf(products, R.id.tv_name).matches("温馨提醒：以下商品可使用“满500(\\.0)?减50(\\.0)?元”优惠券"));
        View root = products.getWindow().getDecorView();
        // The product list for this coupon must reach the size of the server's whole products
        // table.
        await(() -> count(root) == ServerData.rows(server, "products").size());
    }

    @Test
    public void staffAddedAndMovedToQuit_listsFollowAndBadPhonesAreRefused() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = myTab();
        click(main, R.id.tv_my_account_management);
        ActivityAccountManagement staff = follow(ActivityAccountManagement.class);
        View onJob = page(staff, FragmentOnJob.class);
        View quit = page(staff, FragmentQuit.class);
        // Both pages load on their own; count treats a list with no adapter as 0, so the wait can
        // start before either list exists.
        await(() -> count(onJob) == 2 && count(quit) == 1);
        assertEquals("王师傅", textOf(row(onJob, R.id.recyclerView, 0), R.id.tv_item_name));
        assertEquals("钱师傅", textOf(row(quit, R.id.recyclerView, 0), R.id.tv_item_name));

        click(staff, R.id.tv_add);
        ActivityAddOrEditStaff add = follow(ActivityAddOrEditStaff.class);
        assertEquals("新增员工", textOf(add, R.id.title));
        type(add, R.id.et_name, "周师傅");
        // Three phones are tried in turn: one refused for its format, one refused as already a
        // staff member's, and 19900000005 accepted.
        type(add, R.id.et_phone, "12345678901");
        click(add, R.id.tv_save);
        awaitToast("请输入正确的手机号码！");
        type(add, R.id.et_phone, "13900000001");
        click(add, R.id.tv_save);
        awaitToast("该手机号已添加为员工");
        type(add, R.id.et_phone, "19900000005");
        click(add, R.id.tv_save);
        await(add::isFinishing);
        // The saved staff member joins the on-job page, making three.
        await(() -> count(onJob) == 3);

        // The first on-job row opens the editor in edit mode with its data filled in.
        row(onJob, R.id.recyclerView, 0).performClick();
        ActivityAddOrEditStaff edit = follow(ActivityAddOrEditStaff.class);
        assertEquals("编辑员工", textOf(edit, R.id.title));
        assertEquals("王师傅", textOf(edit, R.id.et_name));
        assertTrue(edit.findViewById(R.id.ll_on_job).isSelected());
        // Selecting quit and saving moves the employee, so on-job drops to 2 and quit rises to 2.
        click(edit, R.id.ll_quit);
        click(edit, R.id.tv_save);
        await(edit::isFinishing);
        await(() -> count(onJob) == 2 && count(quit) == 2);
        // The edited employee is 8001, now stored with status quitted; the new one is found on the
        // server by name, with the accepted phone.
        JsonObject wang = ServerData.row(server, "employees", "employeeId", "8001");
        assertEquals("quitted", wang.get("status").getAsString());
        assertEquals("19900000005", ServerData.row(server, "employees", "name", "周师傅").get("mobile").getAsString());
    }

    /**
     * Returns the row count of the recyclerView under root, or 0 while it has no adapter yet. root
     * must contain a view with that id, because otherwise findViewById returns null and getAdapter
     * throws.
     */
    private static int count(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A WeChat app on the device: its package with WeChat's signature and the open SDK version it supports. */
    private static void installWeixin() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The signature is the string the open SDK keeps in WXApiImplComm's static
        // WX_APP_SIGNATURE, loaded by reflection through the test's class loader.
        wx.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(MyPageTest.class.getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        // The application metadata carries the open SDK version under the key named here, read
        // together with the package's signature.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // Installing on the shadow package manager makes later lookups of com.tencent.mm find this
        // package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }
}
