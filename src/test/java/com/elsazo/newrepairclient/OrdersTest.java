/*
 * Exercises the order list and order detail for member 1001, adding orders to the server with
 * ServerData.addOrder before login so they show on first load. The list test checks paging by ten,
 * each row's state text and action bars, load-more until no data is left, and search by order
 * number. The other tests cancel, confirm receipt, delete and buy again, checking each result both
 * on screen and in the orders or carts rows. openDetail opens the detail screen for one order id
 * and waits until its state text matches.
 */
package com.elsazo.newrepairclient;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityOrderDetails;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ServerData;
import top.defaults.view.PickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order list and order detail: paging, the actions each state allows, cancel, receive, delete, buy again. */
public class OrdersTest extends AppTestBase {

    /**
     * Order states passed to addOrder, cycled by index modulo 4.
     */
    private static final String[] STATES = {"unpaid", "receiving", "completed", "closed"};

    @Test
    public void listShowsTenAPageUntilNoMoreData_eachStateOffersOnlyItsActions() throws Exception {
        // Adds orders 700010 to 700019, where 700010+i takes STATES[i % 4]: i=9 gives 700019
        // receiving, i=8 unpaid, i=7 closed and i=6 completed.
        for (int i = 0; i < 10; i++) {
            ServerData.addOrder(server, String.valueOf(700010 + i), STATES[i % 4]);
        }
        logIn("13800000001", "123456");
        ActivityOrder orders = launch(ActivityOrder.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        // The first page holds 10 rows and more remain, since the server now has 12 orders
        // counting the two it started with.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(refresh.isNoMoreData());
        // newest first: 700019 receiving, 700018 unpaid, 700017 closed, 700016 completed
        String[] shown = {"待收货", "待付款", "已关闭", "已完成"};
        // One row per state shown above, and one column per bar below: unpaid, receiving, close; a
        // completed order shows none of the three.
        int[][] bars = {{View.GONE, View.VISIBLE, View.GONE}, {View.VISIBLE, View.GONE, View.GONE},
                {View.GONE, View.GONE, View.VISIBLE}, {View.GONE, View.GONE, View.GONE}};
        for (int i = 0; i < 4; i++) {
            View row = row(orders.getWindow().getDecorView(), R.id.recyclerView, i);
            assertEquals("订单号：DD" + (700019 - i), textOf(row, R.id.tv_item_order_num));
            assertEquals(shown[i], textOf(row, R.id.tv_item_order_state));
            assertEquals(bars[i][0], row.findViewById(R.id.ll_item_unpaid).getVisibility());   // cancel, pay
            assertEquals(bars[i][1], row.findViewById(R.id.ll_item_receiving).getVisibility()); // confirm receipt
            assertEquals(bars[i][2], row.findViewById(R.id.ll_item_close).getVisibility());     // delete, buy again
        }

        // autoLoadMore returns true when it starts a load; the second page brings the last 2
        // orders and ends at the oldest, 700001.
        assertTrue(refresh.autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("订单号：DD700001", textOf(row(orders.getWindow().getDecorView(), R.id.recyclerView, 11), R.id.tv_item_order_num));
        assertTrue(refresh.isNoMoreData());
        // Once no more data is flagged, a further load-more does not start.
        assertFalse(refresh.autoLoadMore());

        EditText search = orders.findViewById(R.id.et_search_parts);
        search.setText("DD700019");
        // The search runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Nothing is asserted after this; the test ends with a fresh order screen left while its
        // list request is outstanding.
        leave(launch(ActivityOrder.class)); // before its list arrives
    }

    @Test
    public void unpaidOrderIsCancelledWithTheReasonPickedInItsDetail() throws Exception {
        ServerData.addOrder(server, "700010", "unpaid");
        logIn("13800000001", "123456");
        // 700010 is the only order added, so its detail opens as unpaid.
        ActivityOrderDetails detail = openDetail("700010", "待付款");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_order_btn_type_1).getVisibility());
        click(detail, R.id.tv_order_close);
        View reasons = dialog(detail);
        ((PickerView) reasons.findViewById(R.id.pickerView)).setSelectedItemPosition(2);
        reasons.findViewById(R.id.tv_save).performClick();
        await(() -> textOf(detail, R.id.tv_order_state).equals("已关闭"));
        assertEquals("地址/联系方式填写错误", textOf(detail, R.id.tv_close_reason));
        // Once the order is closed, the unpaid button bar is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order_btn_type_1).getVisibility());
        JsonObject order = ServerData.row(server, "orders", "orderId", "700010");
        assertEquals("closed", order.get("status").getAsString());
        assertEquals("地址/联系方式填写错误", order.get("closeReason").getAsString());
    }

    @Test
    public void receiptConfirmedFromTheList_closedOrderDeletedFromItsDetail() throws Exception {
        ServerData.addOrder(server, "700010", "receiving");
        logIn("13800000001", "123456");
        ActivityOrder orders = launch(ActivityOrder.class);
        // 700010 is the newest order, so it is row 0, and its confirm button sits on the list row
        // itself.
        View first = row(orders.getWindow().getDecorView(), R.id.recyclerView, 0);
        first.findViewById(R.id.tv_item_receiving_confirm_receipt).performClick();
        // Row 0 is looked up again on each check rather than reusing first.
        await(() -> textOf(row(orders.getWindow().getDecorView(), R.id.recyclerView, 0), R.id.tv_item_order_state).equals("已完成"));
        assertEquals("completed", ServerData.row(server, "orders", "orderId", "700010").get("status").getAsString());

        // 700002 is a closed order the server starts with.
        ActivityOrderDetails closed = openDetail("700002", "已关闭");
        click(closed, R.id.tv_order_delete);
        await(closed::isFinishing);
        // Delete closes the detail screen and leaves the row on the server with deleted set to
        // true.
        assertTrue(ServerData.row(server, "orders", "orderId", "700002").get("deleted").getAsBoolean());
    }

    @Test
    public void buyingAgainPutsTheGoodsInTheCartAndShowsTheCartTab() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = launch(ActivityMan.class);
        // The detail is started from the main activity, so buy again can switch that activity to
        // its cart tab.
        ActivityOrderDetails.startActivity(main, "700001");
        ActivityOrderDetails detail = follow(ActivityOrderDetails.class);
        await(() -> textOf(detail, R.id.tv_order_state).equals("已完成"));
        click(detail, R.id.tv_buy_again);
        // findViewById returns null until a recycler is in the layout, so the null check guards
        // the getAdapter call.
        await(() -> main.findViewById(R.id.tv_tab_shopping).isSelected() && main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        assertTrue(detail.isFinishing());
        assertEquals(2, ServerData.row(server, "carts", "productId", "101").get("quantity").getAsInt());
        assertEquals(1, ServerData.row(server, "carts", "productId", "103").get("quantity").getAsInt());
    }

    /**
     * Launches the detail with the orderId extra and returns once its state text equals state, so
     * callers act on a loaded screen; a state that never appears keeps the wait from ending.
     */
    private static ActivityOrderDetails openDetail(String orderId, String state) throws InterruptedException {
        ActivityOrderDetails detail = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetails.class)
                .putExtra("orderId", orderId), ActivityOrderDetails.class);
        await(() -> textOf(detail, R.id.tv_order_state).equals(state));
        return detail;
    }
}
