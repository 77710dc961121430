/*
 * Drives the app's car-parts flows end to end under Robolectric against a test server, checking
 * screens, toasts and server rows as a user would meet them. Shared helpers walk the fixed routes:
 * log in, reach the parts screen either by picking brand and model or by querying a seeded VIN,
 * then tick part chips whose selection is read back from the rv_select_parts list. Each test
 * follows activities in the order they start, so a helper must be called only while the screen it
 * expects is in front. Lists fill asynchronously, so most list reads first wait for an expected
 * row count or text, and the main looper is idled after touches that post work.
 */
package com.elsazo.newrepairclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.proxy.db.CenterDB;
import com.elsazo.newrepairclient.proxy.db.model.DBMingJueParts;
import com.elsazo.newrepairclient.proxy.db.model.DBSparepartList;
import com.elsazo.newrepairclient.proxy.network.ConstantAPI;
import com.elsazo.newrepairclient.ui.activity.ActivityClassify2;
import com.elsazo.newrepairclient.ui.activity.ActivityDrawCircle;
import com.elsazo.newrepairclient.ui.activity.ActivityEPC;
import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityParts;
import com.elsazo.newrepairclient.ui.activity.ActivityPartsCategory;
import com.elsazo.newrepairclient.ui.activity.ActivityPartsList;
import com.elsazo.newrepairclient.ui.activity.ActivityPartsProductList;
import com.elsazo.newrepairclient.ui.activity.ActivitySearch;
import com.elsazo.newrepairclient.ui.activity.ActivitySearchParts;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectBrand;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectModel;
import com.elsazo.newrepairclient.ui.fragment.search.FragmentSearchVin;
import com.elsazo.newrepairclient.views.azlist.AZSideBarView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import androidx.fragment.app.Fragment;

import host.Start;
import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Parts of a car: brand (A–Z bar) and model into the parts screen, its parts and their products,
 * the EPC diagram, the parts search, the parts-circling page and the parts catalogue by category.
 */
public class PartsTest extends AppTestBase {

    /**
     * The 17-character VIN that byVin types for car 30001; the circling test also expects it in
     * the plugin page URL as both vin and eventId.
     */
    private static final String VIN = "LFV2A2BU7K4012345";

    /** The names a list shows in textId, once it has that many rows. */
    private static List<String> names(View root, int listId, int textId, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        // The read happens only once the adapter reports exactly count items, so a half-filled or
        // stale adapter is never read.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return HomeTest.column(root, listId, textId);
    }

    /** Picks 大众 → 速腾 → 速腾 1.4T → 2019 → its one version, as the model screen asks for them. */
    private static void sagitar2019(ActivitySelectModel model) throws InterruptedException {
        // The decor view lets names reach rv_select, whose rows are replaced in place as each step
        // is answered.
        View screen = model.getWindow().getDecorView();
        // The series list must show exactly these five entries, in this order, before a series can
        // be tapped.
        await(() -> Start.texts(model.findViewById(R.id.rv_select_3)).equals(Arrays.asList("一汽-大众", "速腾", "迈腾", "上汽大众", "朗逸")));
        clickText(model.findViewById(R.id.rv_select_3), "速腾");
        // The header changing to 选择车型 confirms the model step; rv_select is then reused for
        // engines and years, and versions appear in rv_select_2.
        assertEquals("选择车型", textOf(model, R.id.tv_select));
        assertEquals(Arrays.asList("速腾 1.4T", "速腾 1.2T"), names(screen, R.id.rv_select, R.id.tv_item_name, 2));
        clickText(model.findViewById(R.id.rv_select), "速腾 1.4T");
        // Years are not counted first, so the await polls the whole column until it reads 2020
        // then 2019.
        await(() -> HomeTest.column(screen, R.id.rv_select, R.id.tv_item_name).equals(Arrays.asList("2020", "2019")));
        clickText(model.findViewById(R.id.rv_select), "2019");
        assertEquals("选择版本", textOf(model, R.id.tv_select));
        clickText(model.findViewById(R.id.rv_select_2), "2019款 280TSI DSG舒适型");
    }

    /** Touches D on the brand list's A–Z bar and taps the brand that comes to the top, 大众. */
    private static void volkswagen(ActivitySelectBrand brands) throws InterruptedException {
        RecyclerView list = brands.findViewById(R.id.rv_brand);
        // Twelve brands must be bound before the bar is touched, or the row the touch jumps to
        // would not exist yet.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        AZSideBarView bar = brands.findViewById(R.id.bar_list);
        // The bar must have been laid out; with zero height every touch would land on its top
        // padding.
        assertTrue(bar.getHeight() > 0);
        // The inner height is split into 27 equal slots and 3.5 aims at the middle of the fourth,
        // which this helper treats as D; e.g. paddingTop 10, height 560 and paddingBottom 10 give
        // 10 + 540 × 3.5 / 27 = 80.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * 3.5f / 27;
        // Only an ACTION_DOWN is sent, at the bar's horizontal centre, with both event times set
        // to now; no move or up follows.
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // Idling the main looper runs the scroll that the touch posts before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads whichever row the layout manager now shows first; findViewHolderForAdapterPosition
        // gives null for a row that is not laid out, so the touch must already have scrolled the
        // list.
        View top = list.findViewHolderForAdapterPosition(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition()).itemView;
        assertEquals("大众", textOf(top, R.id.text_item_name));
        // Tapping the row starts ActivitySelectModel, which callers then follow.
        top.performClick();
    }

    /** Home, search, the VIN tab, and the seeded VIN of car 30001 typed and queried. */
    private static ActivityParts byVin() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = HomeTest.openHome();
        click(main, R.id.ll_main_search);
        ActivitySearch search = follow(ActivitySearch.class);
        click(search, R.id.rl_search_2);
        // vin stays null unless a FragmentSearchVin is among the manager's fragments after the tab
        // click; if several match, the last one wins.
        View vin = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSearchVin) {
                vin = f.getView();
            }
        }
        type(vin, R.id.et_search_parts, VIN);
        vin.findViewById(R.id.tv_query).performClick();
        ActivityParts parts = follow(ActivityParts.class);
        RecyclerView chips = parts.findViewById(R.id.rv_used_parts);
        // The parts screen is returned only after its twelve chips arrive, which also confirms the
        // VIN resolved to car 30001.
        await(() -> chips.getAdapter().getItemCount() == 12); // the parts of car 30001
        return parts;
    }

    private static void chip(ActivityParts parts, String name) throws InterruptedException {
        // Taps a chip by its shown text; the chosen list and tv_num then reflect the tick.
        clickText(parts.findViewById(R.id.rv_used_parts), name);
    }

    private static List<String> chosen(Activity screen, int count) throws InterruptedException {
        // Callers pin down order as well as content, since the names come back in display order
        // once exactly count are shown.
        return names(screen.getWindow().getDecorView(), R.id.rv_select_parts, R.id.tv_name, count);
    }

    @Test
    public void letterBarAndModelStepsOpenTheCarsParts_chosenPartsListTheirProducts() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = HomeTest.openHome();
        // The tapped hot word is carried through brand and model as the parts keyword and
        // reappears in the parts screen's tv_key.
        clickText(main.findViewById(R.id.rv_hot_word), "机油滤清器");
        ActivitySelectBrand brands = follow(ActivitySelectBrand.class);
        // touching D on the bar brings 大众 (after 奥迪, 本田, 宝马, 长安) to the top of the list
        volkswagen(brands);

        ActivitySelectModel model = follow(ActivitySelectModel.class);
        assertEquals("大众", textOf(model, R.id.tv_brand_name));
        sagitar2019(model);
        ActivityParts parts = follow(ActivityParts.class);
        assertEquals("大众 速腾 2019 1.4T 7挡双离合", textOf(parts, R.id.tv_car_name));
        assertEquals("机油滤清器", textOf(parts, R.id.tv_key));
        assertEquals("重选车型", textOf(parts, R.id.tv_edit));
        // A car picked by brand and model carries no VIN, so the VIN card stays hidden.
        assertEquals(View.GONE, parts.findViewById(R.id.cv_vin).getVisibility());
        View screen = parts.getWindow().getDecorView();
        // Only the three parts matching the hot word are offered as chips.
        assertEquals(Arrays.asList("机油滤清器", "机油滤清器密封圈", "机油滤清器支架"), names(screen, R.id.rv_used_parts, R.id.tv_item_history, 3));

        chip(parts, "机油滤清器支架"); // no product carries it: disabled
        // After the tap on the disabled chip the ll_null view is shown.
        assertEquals(View.VISIBLE, parts.findViewById(R.id.ll_null).getVisibility());
        chip(parts, "机油滤清器");
        assertEquals(Arrays.asList("机油滤清器"), chosen(parts, 1));
        // tv_num counts the chosen parts, here 1.
        assertEquals("1", textOf(parts, R.id.tv_num));

        click(parts, R.id.tv_next);
        ActivityPartsProductList products = follow(ActivityPartsProductList.class);
        // The product screen's title arrives asynchronously and adds engine and drive details that
        // the parts screen's car name leaves out.
        await(() -> textOf(products, R.id.title).equals("大众 速腾 1.4T 7挡双离合 EA211 前置前驱"));
        View productScreen = products.getWindow().getDecorView();
        assertEquals(Arrays.asList("机油滤清器"), names(productScreen, R.id.recyclerView, R.id.tv_item_name, 1));
        assertEquals(Arrays.asList("博世机油滤清器"), names(productScreen, R.id.rv_product, R.id.tv_item_name, 1));
        // The cart button of the first product row, not the row itself, adds to the cart.
        row(productScreen, R.id.rv_product, 0).findViewById(R.id.iv_add_car).performClick();
        awaitToast("已加入购物车");
        // The server's carts table must then hold product 101 with quantity 1, so one tap adds
        // exactly one.
        assertEquals(1, ServerData.row(server, "carts", "productId", "101").get("quantity").getAsInt());
    }

    @Test
    public void epcDiagramAndPartsSearchAddPartsThatComeBackToTheCar() throws Exception {
        ActivityParts parts = byVin();
        chip(parts, "机油滤清器");
        // With a chip ticked, its row in the chosen list offers the EPC button that opens the
        // diagram.
        View first = row(parts.getWindow().getDecorView(), R.id.rv_select_parts, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_epc).getVisibility());
        first.findViewById(R.id.iv_epc).performClick();

        // the diagram's parts, each with its number and OEM code
        ActivityEPC epc = follow(ActivityEPC.class);
        View diagram = epc.getWindow().getDecorView();
        assertEquals(Arrays.asList("06J11机油滤清器", "N0138机油滤清器密封圈", "04E11机油滤清器支架"),
                names(diagram, R.id.recyclerView, R.id.tv_item_name, 3));
        assertEquals("配件编码：N0138157", textOf(row(diagram, R.id.recyclerView, 1), R.id.tv_item_oem_code));
        // tv_select_num below counts the two rows ticked here.
        row(diagram, R.id.recyclerView, 1).performClick();
        row(diagram, R.id.recyclerView, 2).performClick();
        assertEquals("已选择(2)", textOf(epc, R.id.tv_select_num));
        click(epc, R.id.tv_next);
        // Waiting for the diagram to finish ensures its result has reached the parts screen before
        // the chosen list is read.
        await(epc::isFinishing);
        // one of each OEM number, ordered by it
        assertEquals(Arrays.asList("机油滤清器支架", "机油滤清器", "机油滤清器密封圈"), chosen(parts, 3));
        assertEquals("3", textOf(parts, R.id.tv_num));

        // the parts search starts from the chosen parts, kept for it in the database
        click(parts, R.id.ll_search);
        ActivitySearchParts search = follow(ActivitySearchParts.class);
        // Opening the search stores the three chosen parts in CenterDB as DBSparepartList, and the
        // search screen's count starts from them.
        assertEquals(3, ((DBSparepartList) CenterDB.getInstance().getBean(DBSparepartList.class)).data.size());
        assertEquals("3", textOf(search, R.id.tv_num));
        // the car's parts are suggested first; the keyword then narrows them
        RecyclerView used = search.findViewById(R.id.rv_used_parts);
        await(() -> used.getAdapter().getItemCount() > 2);
        EditText key = search.findViewById(R.id.et_key);
        key.setText("刹车");
        // Firing IME_ACTION_SEARCH runs the same path as the keyboard's search key.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        await(() -> used.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("前刹车片", "前刹车盘"), HomeTest.column(found, R.id.rv_used_parts, R.id.tv_item_history));
        clickText(search.findViewById(R.id.rv_used_parts), "前刹车盘");
        // Ticking one suggestion raises the shared count from 3 to 4.
        assertEquals("4", textOf(search, R.id.tv_num));
        click(search, R.id.tv_next);
        await(search::isFinishing);
        // The search's pick is merged into the OEM ordering: 04E11…, 06J11…, 5Q0615301F, N0138…,
        // because '0' < '5' < 'N'.
        assertEquals(Arrays.asList("机油滤清器支架", "机油滤清器", "前刹车盘", "机油滤清器密封圈"), chosen(parts, 4));
    }

    @Test
    public void partsSearchLeftWithEveryPartRemovedOpensWithNoneNextTime() throws Exception {
        logIn("13800000001", "123456");
        // The same intent is reused for every launch, so each one sees the same car, type and
        // category.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchParts.class)
                .putExtra("carId", "30001").putExtra("type", 0).putExtra("categoryId", "33"); // as the catalogue opens it
        ActivitySearchParts search = launch(open, ActivitySearchParts.class);
        // Ticks the first suggested part; leaving by back must keep it.
        row(search.getWindow().getDecorView(), R.id.rv_used_parts, 0).findViewById(R.id.tv_item_history).performClick();
        click(search, R.id.iv_back);
        ActivitySearchParts again = launch(open, ActivitySearchParts.class);
        // Starting again at 1 shows the pick survived leaving the screen.
        assertEquals("1", textOf(again, R.id.tv_num));
        // iv_clean removes the chosen part from rv_select_parts.
        row(again.getWindow().getDecorView(), R.id.rv_select_parts, 0).findViewById(R.id.iv_clean).performClick();
        click(again, R.id.iv_back);
        // A third launch starting at 0 shows that an emptied selection is kept too, instead of the
        // earlier pick coming back.
        assertEquals("0", textOf(launch(open, ActivitySearchParts.class), R.id.tv_num));
    }

    @Test
    public void circlingPagePicksPartsThatComeBackThroughThePartsList() throws Exception {
        ActivityParts parts = byVin();
        // A car reached by VIN offers the circling page.
        assertEquals(View.VISIBLE, parts.findViewById(R.id.tv_draw_circle).getVisibility());
        click(parts, R.id.tv_draw_circle);
        ActivityDrawCircle circle = follow(ActivityDrawCircle.class);
        WebView web = circle.findViewById(R.id.webview);
        String prefix = ConstantAPI.Plugin_URL + "/ycyj/#/pagehome?vin=" + VIN + "&eventId=" + VIN + "&token=";
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The token is not fixed here; the check only requires the URL to start with the prefix
        // and to run past it by more than the length of "&tc=&uuid=".
        assertTrue(url, url.startsWith(prefix) && url.length() > prefix.length() + "&tc=&uuid=".length());

        // the page lists the car's parts; the user ticks the oil filter, the front brake pads and discs
        JsonArray listed;
        // The parts the page lists are fetched from the plugin host itself.
        try (InputStream in = new URL(ConstantAPI.Plugin_URL + "/ycyj/parts?vin=" + VIN).openStream()) {
            // A Scanner with the \A delimiter returns the whole body as one token, which must
            // parse as a JSON array.
            listed = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonArray();
        }
        JsonArray ticked = new JsonArray();
        for (JsonElement p : listed) {
            String name = p.getAsJsonObject().get("partName").getAsString();
            // Only rows with one of these three partName values are ticked, each kept as its whole
            // JSON object, OEM code included.
            if (name.equals("机油滤清器") || name.equals("前刹车片") || name.equals("前刹车盘")) {
                ticked.add(p);
            }
        }
        click(circle, R.id.tv_next);
        // tv_next asks the page for its selection by evaluating javascript:getPartList().
        assertEquals("javascript:getPartList()", shadowOf(web).getLastEvaluatedJavascript());
        // getPartList() answers JSON.stringify(...), which evaluateJavascript hands over as a JSON string
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(gson.toJson(gson.toJson(ticked)));
        // The callback's work is posted, so the looper is idled before CenterDB is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The three ticked parts are stored as DBMingJueParts for the next screen.
        assertEquals(3, ((DBMingJueParts) CenterDB.getInstance().getBean(DBMingJueParts.class)).list.size());

        ActivityPartsList picked = follow(ActivityPartsList.class);
        // The circling page is closing once the picked list opens.
        assertTrue(circle.isFinishing());
        assertEquals(Arrays.asList("机油滤清器", "前刹车片", "前刹车盘"), names(picked.getWindow().getDecorView(), R.id.rv, R.id.tv_name, 3));
        assertEquals("确认(3)", textOf(picked, R.id.tv_next));
        clickText(picked.findViewById(R.id.rv), "前刹车盘"); // unticked, it stays behind
        // Unticking drops the confirm count from 3 to 2.
        assertEquals("确认(2)", textOf(picked, R.id.tv_next));
        click(picked, R.id.tv_next);
        await(picked::isFinishing);
        assertEquals(Arrays.asList("机油滤清器", "前刹车片"), chosen(parts, 2)); // by OEM number: 06J115403Q, 5Q0698151B
    }

    @Test
    public void zoneOpensThePartsCatalogue_aChildCategoryGoesThroughBrandAndModelToItsParts() throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = HomeTest.openHome();
        clickText(main.findViewById(R.id.rv_horizontal_zone), "火花塞新品");
        ActivityClassify2 classify = follow(ActivityClassify2.class);
        // Once loaded, tv_children_title shows the first parent category, here 保养件.
        await(() -> textOf(classify, R.id.tv_children_title).equals("保养件"));
        // The parent list has six rows; the sixth shows no name.
        assertEquals(Arrays.asList("保养件", "制动系统", "发动机", "悬挂转向", "车身附件", ""),
                HomeTest.column(classify.getWindow().getDecorView(), R.id.recyclerView, R.id.tv_item_name));
        // A child category sends the user through brand and model with the same helpers as the
        // first test.
        clickText(classify.findViewById(R.id.rv_children), "空调滤清器");

        volkswagen(follow(ActivitySelectBrand.class));
        sagitar2019(follow(ActivitySelectModel.class));
        ActivityPartsCategory catalogue = follow(ActivityPartsCategory.class);
        // The catalogue opens on the chosen child category and lists only that one part.
        await(() -> textOf(catalogue, R.id.tv_category_name).equals("空调滤清器"));
        View screen = catalogue.getWindow().getDecorView();
        assertEquals(Arrays.asList("空调滤清器"), names(screen, R.id.rv_used_parts, R.id.tv_item_history, 1));
        clickText(catalogue.findViewById(R.id.rv_used_parts), "空调滤清器");
        assertEquals("1", textOf(catalogue, R.id.tv_num));

        click(catalogue, R.id.tv_next);
        ActivityPartsProductList products = follow(ActivityPartsProductList.class);
        assertEquals(Arrays.asList("博世空调滤清器"), names(products.getWindow().getDecorView(), R.id.rv_product, R.id.tv_item_name, 1));
        // Moving on to products finishes the catalogue.
        assertTrue(catalogue.isFinishing());
    }
}
