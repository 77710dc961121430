/*
 * Exercises the points pages under Robolectric: the balance with its detail and exchange-record
 * tabs, the description, the mall list and its sorting, the SKU sheet, and exchanging through to
 * receipt. The helpers chain as a user would go, logInOnce then myPoints, mall, detail, sheet and
 * order, each following the next activity and waiting for its data. Server rows in creditOrders,
 * creditGoods and creditLogs are read to check what an exchange wrote, and in one test they are
 * changed while a screen is open. The seeded user starts with a balance of 1008.
 */
package com.elsazo.newrepairclient;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.ui.activity.ActivityAddressManagement;
import com.elsazo.newrepairclient.ui.activity.ActivityExchangeOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityIntegralDescription;
import com.elsazo.newrepairclient.ui.activity.ActivityMyPoints;
import com.elsazo.newrepairclient.ui.activity.ActivityPointsMall;
import com.elsazo.newrepairclient.ui.activity.ActivityPointsMallDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityPointsMallOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityPointsMallOrderDetails;
import com.elsazo.newrepairclient.ui.fragment.mypoints.FragmentExchangeRecord;
import com.elsazo.newrepairclient.ui.fragment.mypoints.FragmentIntegralDetails;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My points (balance, details, exchange records, description) and the points mall through to receipt. */
public class PointsTest extends AppTestBase {

    @Test
    public void myPointsShowsBalanceDetailsAndRecords_aWaitingExchangeIsReceivedFromItsRecord() throws Exception {
        ActivityMyPoints points = myPoints();
        View details = page(points, FragmentIntegralDetails.class);
        // The details list newest first: the 150-point exchange at the top and the +1000 entry
        // last.
        await(() -> count(details) == 4);
        View newest = row(details, R.id.recyclerView, 0);
        assertEquals("积分兑换", textOf(newest, R.id.tv_item_name));
        assertEquals("-150", textOf(newest, R.id.tv_item_integral));
        assertEquals("+1000", textOf(row(details, R.id.recyclerView, 3), R.id.tv_item_integral));

        // Tapping the pending entry switches the pager to the exchange-record page.
        click(points, R.id.rl_pending_pay_order);
        View records = page(points, FragmentExchangeRecord.class);
        assertTrue(records.isShown());
        await(() -> count(records) == 2);
        View waiting = row(records, R.id.recyclerView, 0); // 950002
        assertEquals("汽车香薰", textOf(waiting, R.id.tv_item_name));
        assertEquals("150", textOf(waiting, R.id.tv_item_points));
        waiting.performClick();
        ActivityPointsMallOrderDetails order = follow(ActivityPointsMallOrderDetails.class);
        await(() -> textOf(order, R.id.tv_order_state).equals("待收货"));
        assertEquals("JF950002", textOf(order, R.id.tv_order_number));
        // Confirming receipt moves the exchange to completed, both on screen and in the
        // creditOrders row; it also hides the button and shows the receiving time.
        click(order, R.id.tv_confirm_receipt);
        await(() -> textOf(order, R.id.tv_order_state).equals("已完成"));
        assertFalse(order.findViewById(R.id.tv_confirm_receipt).isShown());
        assertTrue(order.findViewById(R.id.ll_receiving_time).isShown());
        assertEquals("completed", ServerData.row(server, "creditOrders", "orderId", "950002").get("status").getAsString());

        click(points, R.id.iv_points_help);
        ActivityIntegralDescription description = follow(ActivityIntegralDescription.class);
        await(() -> textOf(description, R.id.tv_content).contains("按实付金额每1元获得1积分"));
    }

    @Test
    public void mallListsNewestFirst_sortTogglesBetweenMostAndFewestPoints() throws Exception {
        ActivityPointsMall mall = mall();
        View root = mall.getWindow().getDecorView();
        // names gives goods ids in list order. The default shows newest first, and the second row,
        // 3004, costs 1500.
        await(() -> names(root).equals("3005 3004 3002 3001 3003"));
        assertEquals("1500", textOf(row(root, R.id.recyclerView, 1), R.id.tv_item_points));
        // The first toggle sorts most points first and selects the sort icon; the second reverses
        // to fewest first, and the new tab returns to the default order.
        click(mall, R.id.ll_point_mall_sort);
        await(() -> names(root).equals("3004 3002 3001 3003 3005"));
        assertTrue(mall.findViewById(R.id.iv_point_mall_sort).isSelected());
        click(mall, R.id.ll_point_mall_sort);
        await(() -> names(root).equals("3005 3003 3001 3002 3004"));
        click(mall, R.id.tv_list_new);
        await(() -> names(root).equals("3005 3004 3002 3001 3003"));
    }

    @Test
    public void skuChoiceOffersOnlyCombinationsThatExistInStock_theChosenOneGoesToTheOrder() throws Exception {
        ActivityPointsMallDetail detail = detail("博世无骨雨刮片");
        assertEquals("请选择尺寸 /接口", textOf(detail, R.id.tv_goods_spec));
        // Before any choice the sheet's goods show a total stock of 23 and a prompt naming both
        // spec groups.
        assertEquals("库存：23", textOf(detail, R.id.tv_inventory_quantity));
        View sheet = sheet(detail);
        assertEquals("22寸 24寸 U型接口 多功能接口", enabled(sheet)); // 26寸 comes only as 26寸 /多功能接口, sold out
        tap(withText(sheet, "22寸"));
        assertEquals("24寸 U型接口", enabled(sheet)); // there is no 22寸 /多功能接口
        // Exchanging with only one group chosen is refused with a toast.
        tap(sheet.findViewById(R.id.tv_exchange));
        awaitToast("请选择规格！");
        tap(withText(sheet, "U型接口"));
        // The 22寸 /U型接口 SKU costs 300 and has 10 in stock.
        assertEquals("兑换积分：300积分", textOf(sheet, R.id.tv_credit));
        assertEquals("库存10", textOf(sheet, R.id.tv_inventory_quantity));
        tap(withText(sheet, "24寸")); // in place of 22寸
        assertEquals("兑换积分：320积分", textOf(sheet, R.id.tv_credit));
        tap(withText(sheet, "多功能接口")); // in place of U型接口
        assertEquals("兑换积分：350积分", textOf(sheet, R.id.tv_credit));
        assertEquals("库存5", textOf(sheet, R.id.tv_inventory_quantity));
        assertFalse(withText(sheet, "26寸").isEnabled()); // 26寸 /多功能接口 is sold out
        // Tapping a disabled value changes nothing, so the price stays at 350.
        tap(withText(sheet, "26寸"));
        assertEquals("兑换积分：350积分", textOf(sheet, R.id.tv_credit));
        // Six taps stop at 5, the stock of the chosen SKU, and the three reductions then leave 2.
        for (int i = 0; i < 6; i++) {
            tap(sheet.findViewById(R.id.iv_add));
        }
        assertEquals("5", textOf(sheet, R.id.tv_num)); // not beyond the stock
        tap(sheet.findViewById(R.id.iv_reduce));
        tap(sheet.findViewById(R.id.iv_reduce));
        tap(sheet.findViewById(R.id.iv_reduce));

        tap(sheet.findViewById(R.id.tv_exchange));
        ActivityPointsMallOrder order = follow(ActivityPointsMallOrder.class);
        assertEquals("规格:24寸 /多功能接口", textOf(order, R.id.tv_sku));
        assertEquals("350积分", textOf(order, R.id.tv_credit));
        assertEquals("x2", textOf(order, R.id.tv_num));
        // The order multiplies price by quantity: 350 × 2 = 700.
        assertEquals("700积分", textOf(order, R.id.tv_amount));
        // The remaining balance stays 1008 because nothing is deducted until the exchange is
        // submitted.
        await(() -> textOf(order, R.id.tv_surplus).equals("剩余积分：1008"));
    }

    @Test
    public void exchangeToAnotherAddressTakesPointsAndStock_itsOrderAndRecordFollow() throws Exception {
        // The default quantity of 1 means the exchange costs 350 points.
        ActivityPointsMallOrder order = order("博世无骨雨刮片", "24寸", "多功能接口");
        await(() -> textOf(order, R.id.tv_surplus).equals("剩余积分：1008"));
        assertEquals("广东省广州市天河区石牌西路88号", textOf(order, R.id.tv_confirm_order_address));
        click(order, R.id.layout);
        ActivityAddressManagement addresses = follow(ActivityAddressManagement.class);
        row(addresses.getWindow().getDecorView(), R.id.recyclerView, 1).performClick();
        returnResult(order, addresses);
        assertEquals("北京市北京市朝阳区建国路1号", textOf(order, R.id.tv_confirm_order_address));
        type(order, R.id.et_remarks, "工作日送货");
        click(order, R.id.tv_exchange);

        ActivityExchangeOrder done = follow(ActivityExchangeOrder.class);
        // A successful exchange finishes the order screen and opens the result screen.
        assertTrue(order.isFinishing());
        JsonArray orders = ServerData.rows(server, "creditOrders");
        JsonObject made = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("300103", made.get("goodsSkuId").getAsString());
        assertEquals(350, made.get("amount").getAsInt());
        assertEquals("北京市", made.getAsJsonObject("address").get("cityName").getAsString());
        assertEquals("工作日送货", made.get("remark").getAsString());
        // SKU 300103, chosen as 24寸 /多功能接口, falls from 5 in stock to 4.
        assertEquals(4, sku("3001", "300103").get("inventoryQuantity").getAsInt());

        click(done, R.id.tv_view_order);
        ActivityPointsMallOrderDetails details = follow(ActivityPointsMallOrderDetails.class);
        await(() -> textOf(details, R.id.tv_order_state).equals("待收货"));
        assertEquals("350", textOf(details, R.id.tv_order_paid_amount));
        assertEquals("北京市北京市朝阳区建国路1号", textOf(details, R.id.tv_maintenance_shop_address));

        // The balance falls by the exchange: 1008 − 350 = 658, and the record list grows from two
        // to three with the new one first.
        ActivityMyPoints points = myPoints("658");
        click(points, R.id.rl_pending_pay_order);
        View records = page(points, FragmentExchangeRecord.class);
        await(() -> count(records) == 3);
        assertEquals("博世无骨雨刮片", textOf(row(records, R.id.recyclerView, 0), R.id.tv_item_name));
        assertEquals("350", textOf(row(records, R.id.recyclerView, 0), R.id.tv_item_points));
    }

    @Test
    public void exchangeBeyondTheBalanceIsRefusedByTheApp_soldOutMeanwhileByTheServer() throws Exception {
        ActivityPointsMallOrder tools = order("多功能维修工具箱 46件套", "标准版");
        await(() -> textOf(tools, R.id.tv_surplus).equals("剩余积分：1008"));
        assertEquals("1500积分", textOf(tools, R.id.tv_amount));
        // 1500 exceeds the 1008 balance, so the app refuses the exchange with a toast before
        // sending it.
        click(tools, R.id.tv_exchange);
        awaitToast("积分不足");
        assertFalse(tools.isFinishing());

        ActivityPointsMallOrder wipers = order("博世无骨雨刮片", "22寸", "U型接口");
        await(() -> textOf(wipers, R.id.tv_surplus).equals("剩余积分：1008"));
        // Stock runs out on the server after the order screen loaded. The toast that follows shows
        // that the first entry of skuList is the 22寸 /U型接口 SKU chosen here.
        ServerData.change(server, "creditGoods", "goodsId", "3001",
                g -> g.getAsJsonArray("skuList").get(0).getAsJsonObject().addProperty("inventoryQuantity", 0));
        click(wipers, R.id.tv_exchange);
        awaitToast("该规格已兑完");
        assertFalse(wipers.isFinishing());
        // Neither refusal wrote an order or a points log, so both counts stay as the tests find
        // them before any exchange.
        assertEquals(2, ServerData.rows(server, "creditOrders").size());
        assertEquals(5, ServerData.rows(server, "creditLogs").size());
    }

    // ---- the way there: my tab, my points, points mall, detail, the SKU sheet, order ----

    private static ActivityMyPoints myPoints() throws Exception {
        // 1008 is the seeded balance; after an exchange the caller passes the reduced one.
        return myPoints("1008");
    }

    private static ActivityMyPoints myPoints(String balance) throws Exception {
        // A test can reach myPoints more than once, as the exchange test does after ordering, so a
        // stored user is not logged in again.
        logInOnce();
        click(myTab(), R.id.ll_my_points);
        ActivityMyPoints points = follow(ActivityMyPoints.class);
        await(() -> textOf(points, R.id.tv_points).equals(balance));
        return points;
    }

    private static void logInOnce() throws InterruptedException {
        if (user() == null) {
            logIn("13800000001", "123456");
        }
    }

    private static ActivityPointsMall mall() throws Exception {
        click(myPoints(), R.id.tv_points_mall);
        return follow(ActivityPointsMall.class);
    }

    private static ActivityPointsMallDetail detail(String name) throws Exception {
        View root = mall().getWindow().getDecorView();
        // Scans rows from the top until the name matches, so the name must appear in the mall
        // list.
        for (int i = 0; ; i++) {
            View goods = row(root, R.id.recyclerView, i);
            if (textOf(goods, R.id.tv_item_name).equals(name)) {
                goods.performClick();
                break;
            }
        }
        ActivityPointsMallDetail detail = follow(ActivityPointsMallDetail.class);
        await(() -> textOf(detail, R.id.tv_name).equals(name));
        return detail;
    }

    /** The SKU sheet the exchange button opens. */
    private static View sheet(ActivityPointsMallDetail detail) throws InterruptedException {
        click(detail, R.id.tv_exchange);
        // The sheet is a dialog, not an activity, so it is taken as the latest dialog and awaited
        // until it shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(dialog::isShowing);
        return dialog.getWindow().getDecorView();
    }

    private static ActivityPointsMallOrder order(String goods, String... specs) throws Exception {
        View sheet = sheet(detail(goods));
        for (String spec : specs) {
            tap(withText(sheet, spec));
        }
        tap(sheet.findViewById(R.id.tv_exchange));
        return follow(ActivityPointsMallOrder.class);
    }

    /** Taps a view of the sheet; its answers come through the main looper. */
    private static void tap(View view) {
        // Idling the main looper applies the sheet's posted updates before the caller asserts on
        // them.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The spec values that can be chosen and are not chosen, in the sheet's order. */
    private static String enabled(View sheet) {
        // Values are checked in a fixed order. A value counts only if it is enabled and not
        // already selected, so the chosen values drop out of the result.
        StringBuilder sb = new StringBuilder();
        for (String value : new String[]{"22寸", "24寸", "26寸", "U型接口", "多功能接口"}) {
            try {
                View v = withText(sheet, value);
                if (v.isEnabled() && !v.isSelected()) {
                    sb.append(sb.length() == 0 ? "" : " ").append(value);
                }
            } catch (InterruptedException e) {
                // withText throws a checked InterruptedException, which is wrapped so that this
                // method can be called inside assertEquals without a throws clause.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /** The goods ids of the mall's list, in order, found by their names on the server. */
    private static String names(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Returns an empty string until all five goods are bound, so await keeps polling instead
        // of reading a partial list.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() != 5) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            String name = textOf(row(root, R.id.recyclerView, i), R.id.tv_item_name);
            // Each shown name is mapped back to its goodsId through the server's creditGoods rows,
            // so names must be unique there.
            sb.append(i == 0 ? "" : " ").append(ServerData.row(server, "creditGoods", "name", name).get("goodsId").getAsString());
        }
        return sb.toString();
    }

    private static JsonObject sku(String goodsId, String skuId) {
        // Looks up the SKU by id in the goods' skuList and returns null when no entry matches.
        for (JsonElement e : ServerData.row(server, "creditGoods", "goodsId", goodsId).getAsJsonArray("skuList")) {
            if (e.getAsJsonObject().get("goodsSkuId").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Reports 0 while no adapter is set, so await can poll it before the list has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
