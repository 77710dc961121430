/*
 * Walks the catalogue screens: a category cell on home opens the classify screen, and its child
 * category opens the product list. Those steps live in oilFilters(). The tests then check keyword
 * search, the filter drawer's trademark and price filters, the sort popup, paging of ten per page,
 * and adding to the cart from the list, the product detail and a gift activity. Screens are
 * reached with follow() and checked by visible texts, with products() waiting for a row count
 * before reading names. Several checks read ServerData rows to confirm the server received the
 * cart change.
 */
package com.elsazo.newrepairclient;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityClassify;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivities;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesList;
import com.elsazo.newrepairclient.ui.activity.ActivityPackage;
import com.elsazo.newrepairclient.ui.activity.ActivityPackageDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityProductlist;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import host.Start;
import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classify and the product list: categories, keyword, paging, the filter drawer, sort, add to cart. */
public class CatalogueTest extends AppTestBase {

    /**
     * Every list here shows each item's name in this view id.
     */
    private static final int NAME = R.id.tv_item_name;

    /** The names the product list shows, once it shows that many. */
    private static List<String> products(ActivityProductlist list, int count) throws InterruptedException {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The adapter count is awaited first, so the names are read only once the expected page
        // has arrived rather than from a half-loaded list.
        await(() -> rv.getAdapter().getItemCount() == count);
        return HomeTest.column(list.getWindow().getDecorView(), R.id.recyclerView, NAME);
    }

    static void search(EditText box, String text) {
        // onEditorAction with IME_ACTION_SEARCH runs the box's editor action listener, as pressing
        // the keyboard's search key does.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Home, the 滤清器 category page cell, then its child 机油滤清器. */
    private static ActivityProductlist oilFilters() throws Exception {
        return oilFilters(HomeTest.openHome());
    }

    private static ActivityProductlist oilFilters(ActivityMan main) throws Exception {
        // The category cell sits in home's grid pager, so the text search is limited to that
        // pager.
        clickText(main.findViewById(R.id.grid_viewpager), "滤清器");
        ActivityClassify classify = follow(ActivityClassify.class);
        await(() -> textOf(classify, R.id.tv_children_title).equals("滤清器"));
        // The classify screen must list the three filter subcategories in this order before the
        // oil filter child is clicked.
        assertEquals(Arrays.asList("机油滤清器", "空气滤清器", "空调滤清器"), Start.texts(classify.findViewById(R.id.rv_children)));
        clickText(classify.findViewById(R.id.rv_children), "机油滤清器");
        return follow(ActivityProductlist.class);
    }

    @Test
    public void categoryCellOpensClassify_itsChildListsTheProducts_resetListsAllInPagesOfTen() throws Exception {
        logIn("13800000001", "123456");
        ActivityProductlist list = oilFilters();
        // The oil filter category holds two products.
        assertEquals(Arrays.asList("博世机油滤清器（丰田）", "博世机油滤清器"), products(list, 2));
        View first = row(list.getWindow().getDecorView(), R.id.recyclerView, 1);
        // Row 1 shows a retail price of 45.00 as its main price, with the member price of 39.00 in
        // the second line.
        assertEquals("零售价", textOf(first, R.id.tv_item_memberPrice_tip));
        assertEquals("45.00", textOf(first, R.id.tv_item_memberPrice));
        assertEquals("会员价￥39.00", textOf(first, R.id.tv_item_price));

        // This opens the filter drawer, whose reset clears the category as well as the other
        // filters.
        click(list, R.id.ll_type_3);
        click(list, R.id.tv_reset); // drops the category
        // Ten rows are one full page of the unfiltered list.
        products(list, 10);
        click(list, R.id.determine); // a refresh from page 1
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        await(() -> !refresh.isRefreshing());
        assertFalse(refresh.isNoMoreData());
        // autoLoadMore returns true when it starts loading page 2. That page brings the remaining
        // two products for twelve in all, and because it holds fewer than ten the layout is then
        // marked as having no more data.
        assertTrue(refresh.autoLoadMore());
        List<String> all = products(list, 12);
        assertEquals("博世机油滤清器（丰田）", all.get(0));
        assertEquals("博世机油滤清器", all.get(11));
        assertTrue(refresh.isNoMoreData());
    }

    @Test
    public void keywordNarrowsProductsAndTrademarks_drawerFiltersByTrademarkAndPrice_sortOrdersByPrice() throws Exception {
        logIn("13800000001", "123456");
        ActivityProductlist list = oilFilters();
        View screen = list.getWindow().getDecorView();
        click(list, R.id.ll_type_3);
        click(list, R.id.tv_reset);
        products(list, 10);

        // the trademarks of what a keyword finds, and only its products
        search(list.findViewById(R.id.et_search), "刹车");
        assertEquals(Arrays.asList("博世DOT4刹车油 1L", "布雷博前刹车盘", "布雷博陶瓷前刹车片"), products(list, 3));
        await(() -> Start.texts(list.findViewById(R.id.rv_brand)).equals(Arrays.asList("博世", "布雷博")));

        // The first result is sold direct and is labelled so; after the trademark filter the first
        // row is a non-direct item.
        assertEquals("厂家直供", textOf(row(screen, R.id.recyclerView, 0), R.id.tv_goods_sign));
        clickText(list.findViewById(R.id.rv_brand), "布雷博");
        assertEquals(Arrays.asList("布雷博前刹车盘", "布雷博陶瓷前刹车片"), products(list, 2));
        assertEquals("经销", textOf(row(screen, R.id.recyclerView, 0), R.id.tv_goods_sign)); // not direct
        // With the 400–500 range applied on confirm, only one of the two remaining products has a
        // price inside it.
        type(list, R.id.et_minPrice, "400");
        type(list, R.id.et_maxPrice, "500");
        click(list, R.id.determine);
        assertEquals(Arrays.asList("布雷博陶瓷前刹车片"), products(list, 1));

        // the trademark chip again lets every trademark through; the sort popup orders by price
        type(list, R.id.et_minPrice, "");
        type(list, R.id.et_maxPrice, "");
        clickText(list.findViewById(R.id.rv_brand), "布雷博");
        products(list, 3);
        click(list, R.id.ll_type_1);
        // The sort choices open in a popup window, found through the application shadow.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        clickText(sort.getContentView(), "价格从低到高");
        assertEquals("价格从低到高", textOf(list, R.id.tv_type_2));
        // Low-to-high puts the brake fluid first and swaps the two brake parts compared with the
        // newest-first order.
        await(() -> HomeTest.column(screen, R.id.recyclerView, NAME).equals(Arrays.asList("博世DOT4刹车油 1L", "布雷博陶瓷前刹车片", "布雷博前刹车盘")));
        click(list, R.id.tv_type_2); // back to newest first
        await(() -> HomeTest.column(screen, R.id.recyclerView, NAME).equals(Arrays.asList("博世DOT4刹车油 1L", "布雷博前刹车盘", "布雷博陶瓷前刹车片")));
    }

    @Test
    public void addingFromTheListPutsItInTheCartAndTheBadgeCountsIt() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = HomeTest.openHome();
        // Visiting the cart tab and coming back leaves main on its home tab before the category is
        // opened.
        click(main, R.id.tv_tab_shopping);
        click(main, R.id.tv_tab_main);
        ActivityProductlist list = oilFilters(main);
        // The badge stays hidden while the cart is empty.
        assertEquals(View.GONE, list.findViewById(R.id.tv_shopping_num).getVisibility());
        row(list.getWindow().getDecorView(), R.id.recyclerView, 1).findViewById(R.id.iv_add_cart).performClick();
        awaitToast("已加入购物车");
        assertEquals(1, ServerData.row(server, "carts", "productId", "101").get("quantity").getAsInt());
        await(() -> list.findViewById(R.id.tv_shopping_num).getVisibility() == View.VISIBLE);
        assertEquals("1", textOf(list, R.id.tv_shopping_num));
        // The badge count is also kept in ConstantAPI.shoppingNum, which the base class sets back
        // to 0 after each test.
        assertEquals(1, ConstantAPI.shoppingNum);
    }

    @Test
    public void productDetailShowsImagesPricesParametersFittingModelsAndCoupons_addsToCart() throws Exception {
        logIn("13800000001", "123456");
        ActivityProductlist list = oilFilters();
        row(list.getWindow().getDecorView(), R.id.recyclerView, 1).performClick();
        ActivityProductDetail detail = follow(ActivityProductDetail.class);
        // The title is prefixed with the direct-supply label and two spaces.
        await(() -> textOf(detail, R.id.tv_detail_name).equals("厂家直供  博世机油滤清器"));
        // The banner keeps its image views in a private field, read by reflection to count the
        // product's two images.
        List<View> images = ReflectionHelpers.getField(detail.findViewById(R.id.banner), "mViews");
        assertEquals(2, images.size());
        assertEquals("39.00", textOf(detail, R.id.tv_memberPrice));
        assertEquals("零售价：45.00", textOf(detail, R.id.tv_price));
        assertEquals("库存：200", textOf(detail, R.id.tv_inventoryQuantity));
        assertEquals("90日", textOf(detail, R.id.tv_guaranteePeriod));
        assertEquals("06J115403Q", textOf(detail, R.id.tv_oem));
        assertEquals("博世", textOf(detail, R.id.tv_trademark));
        // Parameters are listed as a flat run of name and value texts, two per parameter.
        assertEquals(Arrays.asList("高度", "141mm", "外径", "65mm"), Start.texts(detail.findViewById(R.id.rv_parameter)));

        assertEquals(" ,大众 速腾 2019款 1.4T ,大众 迈腾 2020款 2.0T", textOf(detail, R.id.tv_car));
        click(detail, R.id.ll_car);
        // The fitting-models dialog lists the two models without the leading " ," shown in the
        // summary line.
        assertEquals(Arrays.asList("大众 速腾 2019款 1.4T", "大众 迈腾 2020款 2.0T"), Start.texts(dialog(detail).findViewById(R.id.recyclerView)));
        dialog(detail).findViewById(R.id.iv_close).performClick();

        // the user's unused coupons: 10 off anything, 50 off 500 (amounts are doubles in the app)
        assertEquals("无门槛立减10.0元", textOf(detail, R.id.tv_coupon_1));
        assertEquals("满500.0减50.0元", textOf(detail, R.id.tv_coupon_2));
        click(detail, R.id.ll_couponList);
        View coupons = dialog(detail).findViewById(R.id.recyclerView);
        // The coupon dialog lists the same two coupons as the detail page's summary.
        assertEquals(2, ((RecyclerView) coupons).getAdapter().getItemCount());
        assertEquals("满500.0减50.0元", textOf(row(coupons, R.id.recyclerView, 1), R.id.tv_coupon_condition));
        dialog(detail).findViewById(R.id.iv_close).performClick();

        click(detail, R.id.tv_add_to_cart);
        awaitToast("已加入购物车");
        assertEquals(1, ServerData.row(server, "carts", "productId", "101").get("quantity").getAsInt());

        // the parameters dialog lists them again after the device turns
        click(detail, R.id.tv_parameter_more);
        // The dialog must be showing before the recreate so that the rebuilt screen restores it.
        dialog(detail);
        ActivityProductDetail turned = recreate(detail);
        assertEquals(Arrays.asList("高度", "141mm", "外径", "65mm"), Start.texts(dialog(turned).findViewById(R.id.recyclerView)));
    }

    @Test
    public void packagesListFromHome_aPackageOpensItsDetail() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = HomeTest.openHome();
        click(main, R.id.iv_package);
        ActivityPackage packages = follow(ActivityPackage.class);
        View list = packages.getWindow().getDecorView();
        // Waiting for row 1 ensures both packages have loaded before their names are read.
        row(list, R.id.recyclerView, 1);
        assertEquals(Arrays.asList("大众小保养套餐", "火花塞更换套餐"), HomeTest.column(list, R.id.recyclerView, NAME));
        // Row 0 shows its original price with a starting-from suffix next to its minimum price of
        // 10.00.
        assertEquals("原价：¥512.00起", textOf(row(list, R.id.recyclerView, 0), R.id.tv_item_price));
        assertEquals("10.00", textOf(row(list, R.id.recyclerView, 0), R.id.tv_item_minPrice));
        // Two packages fit in the first page, so the list is marked as having no more data.
        assertTrue(((SmartRefreshLayout) packages.findViewById(R.id.refreshLayout)).isNoMoreData());
        row(list, R.id.recyclerView, 1).performClick();
        ActivityPackageDetail detail = follow(ActivityPackageDetail.class);
        await(() -> textOf(detail, R.id.tv_detail_name).equals("火花塞更换套餐"));
    }

    @Test
    public void giftActivitiesShowTheirState_aNotStartedOneRefusesItsProducts() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = HomeTest.openHome();
        click(main, R.id.iv_gift);
        ActivityGiftActivities gifts = follow(ActivityGiftActivities.class);
        View list = gifts.getWindow().getDecorView();
        View running = row(list, R.id.recyclerView, 0);
        View permanent = row(list, R.id.recyclerView, 1);
        View coming = row(list, R.id.recyclerView, 2);
        // A running activity counts down to its end, shown as 364 days.
        assertEquals("距结束", textOf(running, R.id.tv_item_status));
        assertEquals("364天", textOf(running, R.id.tv_item_time_d));
        assertEquals(Arrays.asList("NGK铱金火花塞", "博世机油滤清器"),
                HomeTest.column(running, R.id.recyclerView, R.id.tv_item_name));
        assertEquals("活动长期有效", textOf(permanent, R.id.tv_item_long));
        assertEquals("滤清器满3件赠机滤扳手", textOf(coming, R.id.tv_item_name));
        assertEquals("距开始还有", textOf(coming, R.id.tv_item_status));
        // The countdown rounds down: a start just under 72 hours away shows 2 days and 23 hours.
        assertEquals("2天", textOf(coming, R.id.tv_item_time_d)); // starts in three days
        assertEquals("23", textOf(coming, R.id.tv_item_time_h));

        // entering one that has not started says so instead
        coming.findViewById(R.id.tv_approach).performClick();
        // Entering an activity that has not started shows a dialog and starts no activity.
        await(() -> gifts.getSupportFragmentManager().findFragmentByTag("DialogGiftNotStarted") != null);
        assertNull(shadowOf(gifts).peekNextStartedActivity());

        // a running activity's product goes into the cart from its list
        running.findViewById(R.id.tv_approach).performClick();
        ActivityGiftActivitiesList runningList = follow(ActivityGiftActivitiesList.class);
        // Row 0 of the running activity's product list is product 104, and its add button puts one
        // unit of it in the cart.
        row(runningList.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.iv_add).performClick();
        awaitToast("已加入购物车");
        assertEquals(1, ServerData.row(server, "carts", "productId", "104").get("quantity").getAsInt());
    }
}
