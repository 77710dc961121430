/*
 * Tests the home tab: what the home data draws, how choosing a brand redraws it, where banners
 * lead, and which entries require login. openHome starts at the start page and follows into the
 * main screen. column and row read the texts of list rows, and clickBanner and bannerCount read
 * the banner widget's page views by reflection through its private mViews list. The first three
 * tests log in first. The last one stays logged out and checks which entries start the login
 * screen and which ones open directly.
 */
package com.elsazo.newrepairclient;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityClassify2;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.ui.activity.ActivityMainSelectBrand;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityPackageDetail;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectBrand;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectModel;
import com.elsazo.newrepairclient.ui.activity.ActivityStandingList;
import com.elsazo.newrepairclient.ui.activity.ActivityStartPage;
import com.elsazo.newrepairclient.ui.activity.ActivityWeb;
import com.elsazo.newrepairclient.ui.activity.ActivityWiperBlade;
import com.elsazo.newrepairclient.views.Banner.BGABanner;
import com.yhy.gvp.widget.GridViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import host.Start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: what getHome draws, the brand switch that redraws it, the banners' links and the login gate. */
public class HomeTest extends AppTestBase {

    /** Starts the app at its start page, which loads the home data and opens the main screen on the home tab. */
    static ActivityMan openHome() throws Exception {
        // follow then opens whatever the start page starts, until the main screen is up.
        launch(ActivityStartPage.class);
        return follow(ActivityMan.class);
    }

    /** The text of textId in each row of a list, in order. */
    static List<String> column(View root, int listId, int textId) {
        // The row count is read once, and row scrolls to each position and waits for its holder,
        // so rows off screen are read too.
        List<String> out = new ArrayList<>();
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(textOf(row(root, listId, i), textId));
        }
        return out;
    }

    /** Clicks the banner page at this position, as a tap on the carousel does. */
    private static void clickBanner(ActivityMan main, int position) {
        BGABanner banner = main.findViewById(R.id.banner);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // mViews is the banner's private list of page views, indexed by banner position.
        List<View> pages = ReflectionHelpers.getField(banner, "mViews");
        pages.get(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int bannerCount(ActivityMan main) {
        List<View> pages = ReflectionHelpers.getField(main.findViewById(R.id.banner), "mViews");
        return pages.size();
    }

    @Test
    public void homeDrawsBannersCategoryPagesZonesHotWordsAndTheUnreadCount() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = openHome();
        View home = main.getWindow().getDecorView();

        assertEquals(3, bannerCount(main)); // no brand chosen: the general banners 1, 2 and 5
        assertEquals("2", textOf(main, R.id.tv_message_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_fragment_main_ad).getVisibility());

        // 11 top categories: a page of ten and a page of one, one dot each, the dot following the page
        GridViewPager grid = main.findViewById(R.id.grid_viewpager);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Arrays.asList("保养件", "刹车系统", "滤清器", "点火系统", "悬挂转向", "发动机件", "电器照明", "车身附件",
                "油品化学品", "轮胎轮毂", "空调系统"), Start.texts(grid));
        // The dots sit two levels below the first child of indicator_container, one view per grid
        // page.
        ViewGroup dots = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator_container)).getChildAt(0)).getChildAt(0);
        assertEquals(2, dots.getChildCount());
        // Moving to the second page must move the focused drawable from the first dot to the
        // second.
        grid.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.point_unfocused, drawable(dots.getChildAt(0)));
        assertEquals(R.drawable.point_focused, drawable(dots.getChildAt(1)));

        assertEquals(Arrays.asList("火花塞新品", "陶瓷刹车片", "全合成机油", "无骨雨刮"),
                column(home, R.id.rv_horizontal_zone, R.id.tv_item_horizontal_zone));
        assertEquals(Arrays.asList("保养件", "刹车系统"), column(home, R.id.rv_hot_word, R.id.tv_item_hot_word));
        // The first hot word's inner rv_item list holds its subcategories.
        assertEquals(Arrays.asList("机油滤清器", "空气滤清器", "空调滤清器", "火花塞"), Start.texts(row(home, R.id.rv_hot_word, 0).findViewById(R.id.rv_item)));

        // with no brand chosen a hot word asks for the brand first
        clickText(row(home, R.id.rv_hot_word, 1), "前刹车片");
        ActivitySelectBrand brands = follow(ActivitySelectBrand.class);
        // The brand picker receives the hot word as key and the id of its category.
        assertEquals("前刹车片", brands.getIntent().getStringExtra("key"));
        assertEquals("2", brands.getIntent().getStringExtra("categoryId"));
    }

    private static int drawable(View dot) {
        return shadowOf(((ImageView) dot.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void choosingABrandStoresItAndRedrawsHomeWithItsBannersAndHotWords() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = openHome();
        View home = main.getWindow().getDecorView();

        ActivityMainSelectBrand select = launch(ActivityMainSelectBrand.class);
        View grid = select.getWindow().getDecorView();
        // row waits until the brand grid holds at least 12 brands, so the query below filters a
        // loaded list.
        row(grid, R.id.recyclerView, 11);
        type(select, R.id.et_brand, "丰");
        click(select, R.id.tv_query);
        // Filtering by this one character is expected to leave a single brand.
        await(() -> ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        clickText(grid, "丰田");
        // Picking a brand finishes the picker.
        await(select::isFinishing);

        // The choice is stored under the package-prefixed keys; "-1" is only the default returned
        // when a key is absent.
        assertEquals("2", CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandId", "-1"));
        assertEquals("丰田", CenterDB.getInstance().getValueForKey("com.elsazo.newrepairclient_brandName", "-1"));
        // Home redraws on its own after the choice, so the new hot words are awaited rather than
        // read at once.
        await(() -> column(home, R.id.rv_hot_word, R.id.tv_item_hot_word).equals(Arrays.asList("保养件", "刹车系统", "悬挂转向")));
        assertEquals(4, bannerCount(main)); // banner 4 is Toyota's

        // with a brand chosen a hot word goes straight to that brand's models
        clickText(row(home, R.id.rv_hot_word, 2), "减震器");
        ActivitySelectModel model = follow(ActivitySelectModel.class);
        assertEquals("丰田", textOf(model, R.id.tv_brand_name));
        // The model list fills in after a request, hence the wait.
        await(() -> Start.texts(model.findViewById(R.id.rv_select_3)).contains("卡罗拉"));
    }

    @Test
    public void bannersOpenTheirWebPageOrStandingList() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = openHome();

        // Position 2 is the third page, which by the first test's count is banner 5.
        clickBanner(main, 2); // banner 5: a link
        ActivityWeb web = follow(ActivityWeb.class);
        assertEquals("配件查询使用指南", textOf(web, R.id.tv_title));
        // The web view must have loaded BASE_URL followed by the banner's page path.
        assertEquals(ConstantAPI.BASE_URL + "/api/pages/vin-guide.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        clickBanner(main, 1); // banner 2: products without a link of their own
        ActivityStandingList products = follow(ActivityStandingList.class);
        View first = row(products.getWindow().getDecorView(), R.id.recyclerView, 0);
        assertEquals("门店现货布雷博陶瓷前刹车片", textOf(first, R.id.tv_item_name)); // supply mode tag, then the name
        first.performClick();
        ActivityProductDetail detail = follow(ActivityProductDetail.class);
        assertEquals("103", detail.getIntent().getStringExtra("productId"));

        // a package banner (Toyota's banner 4) lists its packages
        ActivityStandingList packets = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityStandingList.class)
                .putExtra("bannerId", "4"), ActivityStandingList.class);
        View list = packets.getWindow().getDecorView();
        assertEquals("火花塞更换套餐", textOf(row(list, R.id.recyclerView, 0), R.id.tv_item_name));
        // A package row shows its original price with a starting-from suffix.
        assertEquals("原价：¥412.00起", textOf(row(list, R.id.recyclerView, 0), R.id.tv_item_price));
        row(list, R.id.recyclerView, 0).performClick();
        // The package detail receives the packet id as a long extra.
        assertEquals(202L, follow(ActivityPackageDetail.class).getIntent().getLongExtra("packetId", 0));
    }

    @Test
    public void loggedOutOnlyLinksTheAdAndTheZoneListOpen_everyOtherEntryAsksForLogin() throws Exception {
        // There is no logIn call here, and resetState cleared the stored user, so the app runs
        // logged out.
        ActivityMan main = openHome();
        // The unread count is hidden while logged out.
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_num).getVisibility());
        int[] gated = {R.id.iv_package, R.id.iv_gift, R.id.iv_credit, R.id.rl_message, R.id.ll_main_search};
        // Each gated entry must start the login screen; next consumes that intent, so each check
        // sees only the activity started by its own click.
        for (int id : gated) {
            click(main, id);
            assertEquals(ActivityLogin.class.getName(), next());
        }
        // Banner 2 has no link of its own and is gated, while banner 5's link opens without login.
        clickBanner(main, 1);
        assertEquals(ActivityLogin.class.getName(), next());
        clickBanner(main, 2);
        assertEquals(ActivityWeb.class.getName(), next());
        click(main, R.id.tv_horizontal_zone_more);
        assertEquals(ActivityClassify2.class.getName(), next());
        click(main, R.id.iv_fragment_main_ad);
        assertEquals(ActivityWiperBlade.class.getName(), next());
    }

    private static String next() throws InterruptedException {
        // next waits for the next started intent and removes it, returning its class name without
        // launching the activity.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }
}
