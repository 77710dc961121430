/*
 * Drives the membership screens against the test server, logging in as the non-member account (uid
 * 1002) or the member account (uid 1001), and checks both what each screen shows and what the
 * server's memberOrders and users rows hold afterwards. Each test moves along the screen chain by
 * clicking and then taking the next started activity, so its steps must run in the order written.
 * The WeChat answer is injected through the SDK's message channel by weixinPays. The Alipay path
 * ends on the failure screen. In both cases the server order stays unpaid.
 */
package com.elsazo.newrepairclient;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityJoinMember;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityMemberPay;
import com.elsazo.newrepairclient.ui.activity.ActivityMemberPayState;
import com.elsazo.newrepairclient.ui.activity.ActivityMemberPurchase;
import com.elsazo.newrepairclient.ui.activity.ActivityPurchaseRecord;
import com.elsazo.newrepairclient.ui.activity.ActivityTrialMember;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.elsazo.newrepairclient.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership: the offer on the "my" tab, join from the home banner, trial, purchase, pay, pay state, purchase record. */
public class MemberTest extends AppTestBase {

    @Test
    public void nonMemberTabOffersMembership_purchaseSaysNotAMemberWithAnEmptyRecord() throws Exception {
        // The second test account is not a member; every check in this test depends on that.
        logIn("13800000002", "654321");
        ActivityMan main = myTab();
        // The tab's member data arrives after it opens, so the test waits on the non-member block
        // before asserting the rest.
        await(() -> main.findViewById(R.id.rl_member_null).isShown());
        assertFalse(main.findViewById(R.id.rl_member_info).isShown());
        assertEquals("¥299.0(含税费)/年", textOf(main, R.id.tv_member_null_join_member_price));
        assertEquals("享有9.5折折扣价(指定商品可用)", textOf(main, R.id.tv_memberCard_discountRate2));
        assertEquals("每月赠送无门槛券2张，满减券1张", textOf(main, R.id.tv_memberCard_coupon2));
        assertTrue(main.findViewById(R.id.tv_not_certified).isShown()); // 2002 waits for certification
        assertFalse(main.findViewById(R.id.rl_authentication_info).isShown());
        assertFalse(main.findViewById(R.id.rl_task).isShown());
        // For a non-member the static expiry the client keeps stays 0; for member 1001 it equals
        // the server's memberExpiryTime.
        assertEquals(0, ConstantAPI.expiryTime);

        click(main, R.id.rl_member_null);
        ActivityMemberPurchase purchase = follow(ActivityMemberPurchase.class);
        // The price text is filled from the server after the screen opens, so the test waits on it
        // before reading the tip and the unselected icon.
        await(() -> textOf(purchase, R.id.tv_join_member_price).equals("(¥299.0/年)"));
        assertEquals("您还不是会员", textOf(purchase, R.id.tv_tip));
        assertTrue(purchase.findViewById(R.id.tv_tip_2).isShown());
        assertFalse(purchase.findViewById(R.id.iv_tip).isSelected());
        click(purchase, R.id.tv_purchase_record);
        ActivityPurchaseRecord record = follow(ActivityPurchaseRecord.class);
        // A non-member has no paid membership orders, so the record screen shows its empty-data
        // view.
        await(() -> record.findViewById(R.id.ll_data_null).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void joinFromTheHomeBanner_trialPaysByWeixin_theOrderStaysUnpaidWhateverWeixinSays() throws Exception {
        logIn("13800000002", "654321");
        ActivityMan main = launch(ActivityMan.class);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh(); // pulled down: the home page loads
        BGABanner banner = main.findViewById(R.id.banner);
        // The banner keeps its page views in the private field mViews, read by reflection; the
        // first page exists only once the refresh returns, so the click waits for a non-empty
        // list.
        await(() -> !((List<?>) ReflectionHelpers.getField(banner, "mViews")).isEmpty());
        ((List<View>) ReflectionHelpers.getField(banner, "mViews")).get(0).performClick(); // 春季保养节: member
        ActivityJoinMember join = follow(ActivityJoinMember.class);
        await(() -> textOf(join, R.id.tv_join_member_trial).equals("免费试用前3单"));
        assertEquals("享有9.5折折扣价(指定商品可用)", textOf(join, R.id.tv_discountRate));
        assertEquals("每个月赠送无门槛券2张,满减券1张", textOf(join, R.id.tv_coupon));
        assertEquals(2, ((RecyclerView) join.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(join, R.id.tv_join_member_trial);
        ActivityTrialMember trial = follow(ActivityTrialMember.class);
        assertEquals("(前3单可试用)", textOf(trial, R.id.tv_trial));
        assertEquals("(¥299.0/年)", textOf(trial, R.id.tv_join_member_price));
        assertEquals("享有9.5折折扣价(指定商品可用)", textOf(trial, R.id.tv_discountRate));
        click(trial, R.id.ll_join_member_price);
        ActivityMemberPay pay = follow(ActivityMemberPay.class);
        assertEquals("¥299.00", textOf(pay, R.id.tv_price));
        click(pay, R.id.tv_pay);
        // Paying before a method is chosen only raises a toast and starts nothing.
        awaitToast("请选择支付方式");
        click(pay, R.id.ll_wechat_pay);
        click(pay, R.id.tv_pay);
        // The loading dialog is captured right after the pay click, while it still shows; its
        // closing marks the end of the order request.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing()); // the order is made and WeChat's parameters are back
        // Two rows after this single flow; the last one is the order just made, checked below for
        // its owner and amount.
        assertEquals(2, ServerData.rows(server, "memberOrders").size());
        JsonObject order = last(ServerData.rows(server, "memberOrders"));
        assertEquals("1002", order.get("uid").getAsString());
        assertEquals(299.0, order.get("amount").getAsDouble(), 0);
        // With no WeChat package installed nothing is handed to another app, so the payment answer
        // has to be injected by weixinPays.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // no WeChat: nothing is sent

        weixinPays(BaseResp.ErrCode.ERR_OK); // what WeChat would answer
        assertEquals("支付成功", textOf(follow(ActivityMemberPayState.class), R.id.tv_pay_state));
        // A success answer opens the state screen and finishes the pay screen behind it.
        assertTrue(pay.isFinishing());
        // The server row, found by the new order's id, still has status unpaid: the client's
        // success screen does not change server state.
        assertEquals("unpaid", ServerData.row(server, "memberOrders", "orderId", order.get("orderId").getAsString()).get("status").getAsString());
        ActivityMan after = myTab();
        await(() -> after.findViewById(R.id.rl_member_null).isShown()); // only the server makes a member
    }

    @Test
    public void memberRenewsFromTheTab_alipayLeavesTheOrderUnpaid_recordListsOnlyPaidOnes() throws Exception {
        // Account 1001 is a member, so the tab shows the member card with its renew button.
        logIn("13800000001", "123456");
        ActivityMan main = myTab();
        await(() -> main.findViewById(R.id.rl_member_info).isShown());
        click(main, R.id.tv_renew_now);
        ActivityMemberPurchase purchase = follow(ActivityMemberPurchase.class);
        await(() -> textOf(purchase, R.id.tv_open).equals("立即续费"));
        long expiry = ServerData.row(server, "users", "uid", "1001").get("memberExpiryTime").getAsLong();
        // The expected tip is built from the server's memberExpiryTime in yyyy.MM.dd, so it
        // follows whatever expiry the data holds.
        assertEquals("有效日期：" + new SimpleDateFormat("yyyy.MM.dd").format(new Date(expiry)), textOf(purchase, R.id.tv_tip));
        assertFalse(purchase.findViewById(R.id.tv_tip_2).isShown());

        click(purchase, R.id.cv_join_member_join);
        ActivityMemberPay pay = follow(ActivityMemberPay.class);
        assertEquals("¥299.00", textOf(pay, R.id.tv_price));
        // Choosing Alipay and paying leads straight to the state screen with no loading wait, and
        // that screen reports failure.
        click(pay, R.id.ll_alipay_pay);
        click(pay, R.id.tv_pay);
        assertEquals("支付失败", textOf(follow(ActivityMemberPayState.class), R.id.tv_pay_state));
        assertEquals("unpaid", last(ServerData.rows(server, "memberOrders")).get("status").getAsString());
        // A failed payment leaves the new order unpaid and the member's expiry exactly as read
        // before.
        assertEquals(expiry, ServerData.row(server, "users", "uid", "1001").get("memberExpiryTime").getAsLong());

        // The purchase screen is still open beneath the pay flow, so the record link is clicked on
        // it directly.
        click(purchase, R.id.tv_purchase_record);
        ActivityPurchaseRecord record = follow(ActivityPurchaseRecord.class);
        View root = record.getWindow().getDecorView();
        View paid = row(root, R.id.recyclerView, 0); // 900001
        assertEquals("¥299.00", textOf(paid, R.id.tv_item_paymentAmount));
        assertEquals("微信支付", textOf(paid, R.id.tv_item_paymentChannel));
        // Only one row, although the server now also holds the unpaid order from this test: the
        // record lists paid orders only.
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Returns the final row of a server table; on an empty array rows.get(-1) throws, so callers
     * use it only once the table has rows.
     */
    private static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** WeChat answers the app's pay request, through the SDK's own message channel to WXPayEntryActivity. */
    private static void weixinPays(int errCode) {
        // Only the error code is set; the other PayResp fields keep their defaults.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's package and its WXPayEntryActivity, the receiver
        // for payment answers.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        // toBundle writes the response into the bundle that the SDK channel delivers.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send reports whether the message was dispatched; false fails the test before any screen
        // is checked.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
    }
}
