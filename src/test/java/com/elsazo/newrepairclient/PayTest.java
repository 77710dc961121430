/*
 * Drives the order confirmation, payment and membership renewal screens under Robolectric, then
 * checks both the text the screens show and the rows the server holds, read and seeded through
 * ServerData. Each test logs in, launches or follows activities in the order a user would, and
 * waits on text that loads asynchronously before asserting on it. openConfirm and openPay build
 * the launch intents the tests start from, and weixinPays delivers a WeChat pay response straight
 * to WXPayEntryActivity. The static ConstantAPI.expiryTime is set before opening a confirm screen
 * because the renewal check reads it when the order is submitted.
 */
package com.elsazo.newrepairclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityAddressManagement;
import com.elsazo.newrepairclient.ui.activity.ActivityConfirmOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityInvoiceList;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityMemberPay;
import com.elsazo.newrepairclient.ui.activity.ActivityMemberPayState;
import com.elsazo.newrepairclient.ui.activity.ActivityOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityPayOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityPayState;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Confirm order (address, invoice, coupon, quantities, the renewal check), paying it, and member pay. */
public class PayTest extends AppTestBase {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to place the membership expiry a given
     * number of days from now.
     */
    private static final long DAY = 86400000L;

    @Test
    public void cartConfirmsWithQuantityCouponInvoiceAndPickedAddress_submitOpensPayScreen() throws Exception {
        ServerData.addToCart(server, "1001", "101", 1);
        ServerData.addToCart(server, "1001", "103", 1);
        logIn("13800000001", "123456");
        ActivityMan main = launch(ActivityMan.class);
        click(main, R.id.tv_tab_shopping);
        row(main.getWindow().getDecorView(), R.id.recyclerView, 1);
        click(main, R.id.ll_shopping_select);
        // Selecting all cart rows makes the footer total both seeded items, 419.00, before
        // settling.
        await(() -> textOf(main, R.id.tv_item_order_paid_amount).equals("419.00"));
        click(main, R.id.tv_settlement);
        ActivityConfirmOrder confirm = follow(ActivityConfirmOrder.class);
        await(() -> textOf(confirm, R.id.tv_order_goods_amount).equals("419.00"));
        // The confirm screen starts on the default address; a later step replaces it from the
        // address list.
        assertEquals("广东省广州市天河区石牌西路88号", textOf(confirm, R.id.tv_confirm_order_address));

        row(confirm.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.iv_item_add).performClick();
        await(() -> textOf(confirm, R.id.tv_order_goods_amount).equals("799.00")); // brake pads x2: over 500 now
        click(confirm, R.id.ll_coupon);
        View coupons = dialog(confirm);
        row(coupons, R.id.rv_coupon, 1).performClick(); // 402: 50 off over 500
        coupons.findViewById(R.id.tv_used).performClick();
        // 799.00 minus the 50.00 coupon gives 749.00 paid.
        await(() -> textOf(confirm, R.id.tv_order_paid_amount).equals("749.00"));
        assertEquals("50.00", textOf(confirm, R.id.tv_order_preferential_amount));

        click(confirm, R.id.ll_invoice);
        ActivityInvoiceList invoices = follow(ActivityInvoiceList.class);
        row(invoices.getWindow().getDecorView(), R.id.rv_invoice, 0).performClick();
        returnResult(confirm, invoices);
        // 749 × 0.06 = 44.94, so 749 + 44.94 = 793.94.
        await(() -> textOf(confirm, R.id.tv_order_paid_amount).equals("793.94")); // 6% tax on 749
        click(confirm, R.id.layout);
        ActivityAddressManagement addresses = follow(ActivityAddressManagement.class);
        row(addresses.getWindow().getDecorView(), R.id.recyclerView, 1).performClick();
        returnResult(confirm, addresses);
        assertEquals("北京市北京市朝阳区建国路1号", textOf(confirm, R.id.tv_confirm_order_address));

        // Submitting creates the order on the server. Its id 700003 follows the two seeded orders,
        // and the following checks show that the chosen address, invoice title and coupon were all
        // sent with it and that the cart was emptied.
        click(confirm, R.id.tv_order_pay);
        ActivityPayOrder pay = follow(ActivityPayOrder.class);
        assertEquals("¥793.94", textOf(pay, R.id.tv_amount));
        JsonObject order = ServerData.row(server, "orders", "orderId", "700003");
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(793.94, order.get("paymentAmount").getAsDouble(), 0.001);
        assertEquals("北京市", order.getAsJsonObject("address").get("cityName").getAsString());
        assertEquals("601", order.getAsJsonObject("invoiceTitle").get("invoiceTitleId").getAsString());
        assertEquals("used", ServerData.row(server, "coupons", "couponId", "402").get("status").getAsString());
        assertEquals(0, ServerData.rows(server, "carts").size());
    }

    @Test
    public void membershipEndingWithinAMonthAsksToRenewBeforeSubmitting() throws Exception {
        long now = System.currentTimeMillis();
        // isMonth is true only when the time lies more than a month ahead: 40 days is true, while
        // 20 days ahead and one day past are both false.
        assertTrue(UtilsTimeStamp.isMonth(now + 40 * DAY));
        assertFalse(UtilsTimeStamp.isMonth(now + 20 * DAY));
        assertFalse(UtilsTimeStamp.isMonth(now - DAY));
        logIn("13800000001", "123456");

        // With 40 days left, submitting goes straight to the pay screen and no dialog is attached
        // under its tag.
        ConstantAPI.expiryTime = now + 40 * DAY;
        ActivityConfirmOrder confirm = openConfirm();
        click(confirm, R.id.tv_order_pay);
        follow(ActivityPayOrder.class);
        assertNull(confirm.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ALL_DIALOG"));

        // With 20 days left, the renewal dialog appears first, and no order exists yet while it
        // shows.
        ConstantAPI.expiryTime = now + 20 * DAY;
        ActivityConfirmOrder second = openConfirm();
        click(second, R.id.tv_order_pay);
        View renew = dialog(second);
        assertEquals(3, ServerData.rows(server, "orders").size()); // the seed's two and the first one
        renew.findViewById(R.id.tv_dialog_confirm).performClick(); // 继续下单
        follow(ActivityPayOrder.class);
        // Only choosing to continue in the dialog submits the order, taking the count from three
        // to four.
        assertEquals(4, ServerData.rows(server, "orders").size());
    }

    @Test
    public void renewingFromTheDialogMakesAMemberOrderThatStaysUnpaid() throws Exception {
        logIn("13800000001", "123456");
        // Five days left is within a month, so submitting raises the renewal dialog.
        ConstantAPI.expiryTime = System.currentTimeMillis() + 5 * DAY;
        ActivityConfirmOrder confirm = openConfirm();
        click(confirm, R.id.tv_order_pay);
        dialog(confirm).findViewById(R.id.tv_dialog_close).performClick(); // 去续费
        ActivityMemberPay memberPay = follow(ActivityMemberPay.class);
        assertEquals("¥299.00", textOf(memberPay, R.id.tv_price));
        // Paying before a method is chosen only raises a toast and opens nothing.
        click(memberPay, R.id.tv_pay);
        awaitToast("请选择支付方式");
        click(memberPay, R.id.ll_alipay_pay);
        click(memberPay, R.id.tv_pay);
        ActivityMemberPayState state = follow(ActivityMemberPayState.class);
        assertEquals("支付失败", textOf(state, R.id.tv_pay_state));
        // The newest member order is the last row; it stays unpaid because the Alipay attempt ends
        // on the failure state.
        JsonArray memberOrders = ServerData.rows(server, "memberOrders");
        JsonObject memberOrder = memberOrders.get(memberOrders.size() - 1).getAsJsonObject();
        assertEquals("unpaid", memberOrder.get("status").getAsString());
        assertEquals(299.0, memberOrder.get("amount").getAsDouble(), 0);
        assertEquals(2, ServerData.rows(server, "orders").size()); // the goods order was not submitted
    }

    @Test
    public void creditPaymentSettlesTheOrderAndPayStateShowsIt_viewOrderOpensOrders() throws Exception {
        ServerData.addOrder(server, "700010", "unpaid");
        logIn("13800000001", "123456");
        ActivityPayOrder pay = openPay("700010");
        // The seeded credit limit of 5000.00 is loaded before paying.
        await(() -> textOf(pay, R.id.tv_suspend_amount).equals("可用额度：¥5000.00"));
        click(pay, R.id.tv_pay);
        awaitToast("请选择支付方式");
        click(pay, R.id.ll_suspend_pay);
        click(pay, R.id.tv_pay);
        ActivityPayState state = follow(ActivityPayState.class);
        assertEquals("支付成功  ¥458.00", textOf(state, R.id.tv_pay_state));
        // After a successful payment the pay screen finishes itself, so going back does not return
        // to it.
        assertTrue(pay.isFinishing());
        JsonObject order = ServerData.row(server, "orders", "orderId", "700010");
        assertEquals("receiving", order.get("status").getAsString());
        assertEquals("suspend", order.get("paymentChannel").getAsString());
        // The limit drops by the order amount: 5000 − 458 = 4542.
        assertEquals(4542.0, ServerData.row(server, "depots", "depotId", "2001").get("suspendAmount").getAsDouble(), 0.001);
        click(state, R.id.tv_view_order);
        follow(ActivityOrder.class);
    }

    @Test
    public void alipayAndCreditBeyondTheLimitLeaveTheOrderUnpaid_offlinePaymentSettlesIt() throws Exception {
        // The second user's credit limit is 0, so a credit payment of 458.00 must be refused.
        ServerData.addOrder(server, "700010", "unpaid", "1002");
        logIn("13800000002", "654321");
        ActivityPayOrder pay = openPay("700010");
        click(pay, R.id.ll_alipay_pay);
        click(pay, R.id.tv_pay);
        assertEquals("支付失败  ¥458.00", textOf(follow(ActivityPayState.class), R.id.tv_pay_state));
        // After the failed Alipay attempt the same pay screen is still usable for another channel.
        click(pay, R.id.ll_suspend_pay);
        click(pay, R.id.tv_pay);
        awaitToast("挂账额度不足，可用额度0.0元");
        assertFalse(pay.isFinishing());
        assertEquals("unpaid", ServerData.row(server, "orders", "orderId", "700010").get("status").getAsString());
        // Offline payment settles the order and records its channel as local.
        click(pay, R.id.ll_local_pay);
        click(pay, R.id.tv_pay);
        assertEquals("支付成功  ¥458.00", textOf(follow(ActivityPayState.class), R.id.tv_pay_state));
        assertEquals("local", ServerData.row(server, "orders", "orderId", "700010").get("paymentChannel").getAsString());
    }

    @Test
    public void weixinResultHandedToWXPayEntryReachesThePayScreen_leavingAsksFirst() throws Exception {
        ServerData.addOrder(server, "700010", "unpaid");
        logIn("13800000001", "123456");
        ActivityPayOrder pay = openPay("700010");
        click(pay, R.id.ll_wechat_pay);
        click(pay, R.id.tv_pay);
        // A cancelled WeChat result shows failure and leaves the pay screen open for another try.
        weixinPays(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败  ¥458.00", textOf(follow(ActivityPayState.class), R.id.tv_pay_state));
        assertFalse(pay.isFinishing());
        // The success screen and the finishing of the pay screen come from the WeChat result
        // alone; the server row stays unpaid because no server call settles it here.
        weixinPays(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功  ¥458.00", textOf(follow(ActivityPayState.class), R.id.tv_pay_state));
        assertTrue(pay.isFinishing());
        assertEquals("unpaid", ServerData.row(server, "orders", "orderId", "700010").get("status").getAsString());

        ActivityPayOrder again = openPay("700010");
        // Both the system back press and the toolbar back button ask before leaving; only the
        // leave choice finishes the screen.
        again.onBackPressed();
        dialog(again).findViewById(R.id.tv_dialog_confirm).performClick(); // 继续支付
        assertFalse(again.isFinishing());
        click(again, R.id.iv_back);
        dialog(again).findViewById(R.id.tv_dialog_close).performClick(); // 离开
        assertTrue(again.isFinishing());
    }

    /**
     * Seeds a confirm order for goods 101 with quantity 1 and opens the screen with its id,
     * returning once the 39.00 total has loaded.
     */
    private static ActivityConfirmOrder openConfirm() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityConfirmOrder.class)
                .putExtra("orderId", ServerData.addConfirm(server, 101, 1));
        ActivityConfirmOrder confirm = launch(intent, ActivityConfirmOrder.class);
        await(() -> textOf(confirm, R.id.tv_order_paid_amount).equals("39.00"));
        return confirm;
    }

    /**
     * Opens the pay screen for an existing order with a fixed amount of 458.0; the shown offline
     * option marks the channel list as ready to tap.
     */
    private static ActivityPayOrder openPay(String orderId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPayOrder.class)
                .putExtra("orderId", orderId).putExtra("amount", 458.0);
        ActivityPayOrder pay = launch(intent, ActivityPayOrder.class);
        await(() -> pay.findViewById(R.id.ll_local_pay).isShown());
        return pay;
    }

    /** WeChat answers the app's pay request, through the SDK's own message channel to WXPayEntryActivity. */
    private static void weixinPays(int errCode) {
        // The response is serialised into a bundle addressed to WXPayEntryActivity in the app's
        // own package, as WeChat would send it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The SDK's receiving side looks for this token entry, so without it the delivered bundle
        // would not be taken as a WeChat message.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send must report delivery; otherwise the following follow would fail without pointing at
        // the cause.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
    }
}
