/*
 * Exercises the cart tab against the server's cart rows. Goods are added from the product, gift
 * activity and package pages, or put straight into the server with ServerData.addToCart. The tests
 * then check the rows, the selection totals and the quantity and delete buttons. The private
 * quantities() helper reads the server's cart, so each change a button makes is checked where it
 * is stored, not only on screen.
 */
package com.elsazo.newrepairclient;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.ui.activity.ActivityConfirmOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityPackageDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.google.gson.JsonArray;

import org.junit.Test;

import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart tab: goods of each kind put in from their pages, totals, quantities, delete, detail and buy now. */
public class CartTest extends AppTestBase {

    @Test
    public void productGiftGoodsAndPackageFillTheCartTab_totalsFollowTheSelection() throws Exception {
        // The cart belongs to the logged-in user, so login must complete before any screen adds to
        // it.
        logIn("13800000001", "123456");
        ActivityMan main = launch(ActivityMan.class);
        ActivityProductDetail.startActivity(main, "101");
        ActivityProductDetail product = follow(ActivityProductDetail.class);
        // Adding before the detail has loaded would have no product to add, so the test waits for
        // the name.
        await(() -> textOf(product, R.id.tv_detail_name).length() > 0);
        click(product, R.id.tv_add_to_cart);
        awaitToast("已加入购物车");
        ActivityGiftActivitiesDetail.startActivity(main, "301", "104");
        ActivityGiftActivitiesDetail gift = follow(ActivityGiftActivitiesDetail.class);
        // The gift detail is ready once its gift line shows.
        await(() -> textOf(gift, R.id.tv_gift).equals("赠品：火花塞拆装套筒"));
        click(gift, R.id.tv_add_to_cart);
        awaitToast("已加入购物车");

        ActivityPackageDetail.startActivity(main, 201L);
        ActivityPackageDetail packet = follow(ActivityPackageDetail.class);
        // Row 1 of the package's list holds the filter group; its own rv_item list holds the
        // optional filters, whose add buttons raise the package subtotal.
        View filters = row(packet.getWindow().getDecorView(), R.id.recyclerView, 1);
        row(filters, R.id.rv_item, 0).findViewById(R.id.iv_item_add).performClick();
        row(filters, R.id.rv_item, 1).findViewById(R.id.iv_item_add).performClick();
        assertEquals("453.00", textOf(packet, R.id.tv_subtotal)); // 10 + oil 349 + filters 39 + 55
        click(packet, R.id.tv_detail_add_car);
        awaitToast("加入购物车成功");
        // Adding the package closes all three detail screens, leaving the main screen on top.
        assertTrue(packet.isFinishing() && product.isFinishing() && gift.isFinishing());

        // "Shopping_success" brought the main screen to its cart tab, newest first
        await(() -> main.findViewById(R.id.tv_tab_shopping).isSelected()
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        View cart = main.getWindow().getDecorView();
        int[] sections = {R.id.ll_packet, R.id.ll_activity, R.id.ll_goods};
        // The rows come newest first: the package, then the gift activity's goods, then the plain
        // product.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, row(cart, R.id.recyclerView, i).findViewById(sections[i]).getVisibility());
        }
        click(main, R.id.ll_shopping_select);
        await(() -> textOf(main, R.id.tv_item_order_paid_amount).equals("577.00")); // 453 + 85 + 39
        assertEquals("结算(3)", textOf(main, R.id.tv_settlement));
        // Unticking the package row takes its 453.00 out of the 577.00 total, leaving 124.00 for
        // the two other rows.
        row(cart, R.id.recyclerView, 0).findViewById(R.id.iv_item_packet_select).performClick();
        await(() -> textOf(main, R.id.tv_item_order_paid_amount).equals("124.00"));
        assertEquals("(已选2)", textOf(main, R.id.tv_shopping_select_num));

        // Clicking a package row reopens that package's detail page.
        row(cart, R.id.recyclerView, 0).performClick();
        ActivityPackageDetail detail = follow(ActivityPackageDetail.class);
        await(() -> textOf(detail, R.id.tv_detail_name).equals("大众小保养套餐"));
    }

    @Test
    public void quantityButtonsAndDeleteChangeTheServerCart() throws Exception {
        // Seeding goes straight into the server's cart for user 1001 before login, so the tab
        // shows these rows on first load: row 0 is product 104 and row 1 is product 101.
        ServerData.addToCart(server, "1001", "101", 1);
        ServerData.addToCart(server, "1001", "104", 2);
        logIn("13800000001", "123456");
        ActivityMan main = launch(ActivityMan.class);
        click(main, R.id.tv_tab_shopping);
        View cart = main.getWindow().getDecorView();
        // The + on row 1 raises product 101 from 1 to 2, and the server's rows must reflect it.
        row(cart, R.id.recyclerView, 1).findViewById(R.id.iv_item_add).performClick();
        await(() -> quantities().equals("101x2 104x2"));
        // The − on row 0 lowers product 104 from 2 to 1.
        row(cart, R.id.recyclerView, 0).findViewById(R.id.iv_item_reduce).performClick();
        await(() -> quantities().equals("101x2 104x1"));
        row(cart, R.id.recyclerView, 0).findViewById(R.id.iv_item_reduce).performClick(); // not under 1
        await(() -> textOf(row(cart, R.id.recyclerView, 0), R.id.tv_item_num).equals("1") // once the list is reloaded
                && textOf(row(cart, R.id.recyclerView, 1), R.id.tv_item_num).equals("2"));
        assertEquals("101x2 104x1", quantities());

        // Edit mode swaps settlement for delete. Ticking row 1 selects product 101, so deleting
        // leaves only 104.
        click(main, R.id.tv_edit);
        row(cart, R.id.recyclerView, 1).findViewById(R.id.iv_item_goods_select).performClick();
        click(main, R.id.tv_delete);
        awaitToast("删除成功");
        assertEquals("104x1", quantities());
        await(() -> ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // With one row left, the settlement bar is shown again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_settlement).getVisibility());

        click(main, R.id.tv_edit);
        // Select all in edit mode followed by delete empties the cart; the empty view shows and
        // the server has no cart rows.
        click(main, R.id.ll_shopping_select_edit);
        click(main, R.id.tv_delete);
        awaitToast("删除成功");
        await(() -> main.findViewById(R.id.ll_data_null).isShown());
        assertEquals("", quantities());
    }

    @Test
    public void cartRowOpensItsProduct_buyNowThereOpensConfirmOrder() throws Exception {
        ServerData.addToCart(server, "1001", "103", 1);
        logIn("13800000001", "123456");
        ActivityMan main = launch(ActivityMan.class);
        click(main, R.id.tv_tab_shopping);
        row(main.getWindow().getDecorView(), R.id.recyclerView, 0).performClick();
        ActivityProductDetail product = follow(ActivityProductDetail.class);
        await(() -> textOf(product, R.id.tv_detail_name).contains("布雷博陶瓷前刹车片"));
        click(product, R.id.tv_buy_now);
        ActivityConfirmOrder confirm = follow(ActivityConfirmOrder.class);
        // Buying now creates exactly one confirmation row on the server for the 380.00 product.
        await(() -> textOf(confirm, R.id.tv_order_paid_amount).equals("380.00"));
        assertEquals(1, ServerData.rows(server, "confirms").size());
        assertEquals("103x1", quantities()); // buying now leaves the cart as it was
    }

    /** The server's cart for 1001: "productIdxquantity" per product line, in order. */
    private static String quantities() {
        // Entries are joined by single spaces with none leading. An empty cart gives "", and two
        // rows of 101×2 and 104×1 give "101x2 104x1".
        StringBuilder sb = new StringBuilder();
        JsonArray carts = ServerData.rows(server, "carts");
        for (int i = 0; i < carts.size(); i++) {
            sb.append(sb.length() == 0 ? "" : " ").append(carts.get(i).getAsJsonObject().get("productId").getAsString())
                    .append('x').append(carts.get(i).getAsJsonObject().get("quantity").getAsInt());
        }
        return sb.toString();
    }
}
