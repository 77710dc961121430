/*
 * Exercises the search screen's VIN, OEM-number and part-name tabs against the test server: each
 * test opens its tab, checks the seeded history, the toast for an empty or bad entry, the screen a
 * valid entry opens, a history row reopening it, and that clearing empties the list both on screen
 * and on the server. The history helper reads the server's own rows for uid 1001, so assertions
 * check what was stored, not only what is drawn. After a query starts another activity, the tab's
 * fragment view stays reachable and is used again for the history steps.
 */
package com.elsazo.newrepairclient;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.ui.activity.ActivityMan;
import com.elsazo.newrepairclient.ui.activity.ActivityOEMProductList;
import com.elsazo.newrepairclient.ui.activity.ActivityParts;
import com.elsazo.newrepairclient.ui.activity.ActivitySearch;
import com.elsazo.newrepairclient.ui.activity.ActivitySelectBrand;
import com.elsazo.newrepairclient.ui.fragment.search.FragmentSearchOem;
import com.elsazo.newrepairclient.ui.fragment.search.FragmentSearchParts;
import com.elsazo.newrepairclient.ui.fragment.search.FragmentSearchVin;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Start;
import server.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The search screen's three tabs: VIN, OEM number and part name, each with its history. */
public class SearchTest extends AppTestBase {

    /** Home, the search bar, then the tab with this header. */
    static View tab(int header, Class<? extends Fragment> cls) throws Exception {
        logIn("13800000001", "123456");
        ActivityMan main = HomeTest.openHome();
        click(main, R.id.ll_main_search);
        ActivitySearch search = follow(ActivitySearch.class);
        // After the header click, the loop returns the first attached fragment of cls, and fails
        // with an AssertionError naming the class if there is none.
        click(search, header);
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper after the click lets toasts and posted list updates land before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(View root, int listId) {
        // Expects the view at listId to be a RecyclerView whose adapter is already set.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The keywords of the user's history of this kind on the server, newest first. */
    private static List<String> history(String array, String field) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : ServerData.rows(server, array)) {
            // Only rows owned by uid 1001 count.
            if ("1001".equals(e.getAsJsonObject().get("uid").getAsString())) {
                rows.add(e);
            }
        }
        // Sorts by posttime descending: Double.compare(b, a) puts the later timestamp first, e.g.
        // 200 before 100.
        rows.sort((a, b) -> Double.compare(b.getAsJsonObject().get("posttime").getAsDouble(), a.getAsJsonObject().get("posttime").getAsDouble()));
        List<String> out = new ArrayList<>();
        for (JsonElement e : rows) {
            // field depends on the table: vin for VIN history, keyword for OEM and part-name
            // history.
            out.add(e.getAsJsonObject().get(field).getAsString());
        }
        return out;
    }

    @Test
    public void typedVinOpensItsCarsParts_emptyMalformedOrUnknownIsRefused_historyReopensAndClears() throws Exception {
        View vin = tab(R.id.rl_search_2, FragmentSearchVin.class);
        View old = row(vin, R.id.rv_history, 0);
        // The newest seeded VIN entry shows its car's description above the VIN.
        assertEquals(Arrays.asList("大众  迈腾  2020  2.0T  7挡双离合", "LFC3M33ZKB0870099"), Start.texts(old.findViewById(R.id.recyclerView)));

        // Three refusals follow, each with its own toast: empty input, a 16-character VIN, and a
        // well-formed 17-character VIN the server does not know.
        tap(vin, R.id.tv_query);
        awaitToast("请输入vin码");
        type(vin, R.id.et_search_parts, "LFV2A2BU7K401234");
        tap(vin, R.id.tv_query);
        awaitToast("VIN码格式不正确，应为17位字母或数字");
        type(vin, R.id.et_search_parts, "LFV2A2BU7K4099999");
        tap(vin, R.id.tv_query);
        awaitToast("未查询到该VIN码对应的车型");
        // None of the refused queries started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(vin, R.id.et_search_parts, "LFV2A2BU7K4012345");
        tap(vin, R.id.tv_query);
        ActivityParts parts = follow(ActivityParts.class);
        assertEquals("LFV2A2BU7K4012345", textOf(parts, R.id.tv_car_no));
        assertEquals("大众 速腾 2019  1.4T 7挡双离合", textOf(parts, R.id.tv_car_name));
        assertEquals("常用配件", textOf(parts, R.id.tv_tab));
        row(parts.getWindow().getDecorView(), R.id.rv_used_parts, 11); // the twelve parts of car 30001
        // The successful query is stored on the server ahead of the older seeded entry.
        assertEquals(Arrays.asList("LFV2A2BU7K4012345", "LFC3M33ZKB0870099"), history("vinHistories", "vin"));
        // The tab's own list refreshes to the same two rows.
        await(() -> count(vin, R.id.rv_history) == 2);

        // an entry of the history queries its VIN again
        row(vin, R.id.rv_history, 1).performClick();
        ActivityParts again = follow(ActivityParts.class);
        assertEquals("LFC3M33ZKB0870099", textOf(again, R.id.tv_car_no));
        assertEquals("大众 迈腾 2020  2.0T 7挡双离合", textOf(again, R.id.tv_car_name));

        // Clearing the history empties both the list and this user's server rows.
        tap(vin, R.id.iv_history_delete);
        await(() -> count(vin, R.id.rv_history) == 0);
        assertEquals(0, history("vinHistories", "vin").size());
    }

    @Test
    public void oemNumberOpensItsProducts_emptyIsRefused_historyReopensAndClears() throws Exception {
        View oem = tab(R.id.rl_search_3, FragmentSearchOem.class);
        row(oem, R.id.rv_history, 0);
        assertEquals(Arrays.asList("06J115403Q"), Start.texts(oem.findViewById(R.id.rv_history)));

        tap(oem, R.id.tv_query);
        awaitToast("请输入OEM编码");

        type(oem, R.id.et_search_parts, "5Q0615301F");
        tap(oem, R.id.tv_query);
        ActivityOEMProductList disc = follow(ActivityOEMProductList.class);
        // The OEM product list is titled with the queried code.
        await(() -> textOf(disc, R.id.title).equals("5Q0615301F"));
        assertEquals("前刹车盘", textOf(row(disc.getWindow().getDecorView(), R.id.recyclerView, 0), R.id.tv_item_name));
        assertEquals("布雷博前刹车盘", textOf(row(disc.getWindow().getDecorView(), R.id.rv_product, 0), R.id.tv_item_name));
        // The query is stored ahead of the older entry, newest first.
        await(() -> history("oemHistories", "keyword").equals(Arrays.asList("5Q0615301F", "06J115403Q")));

        // Product 103 is given the history entry's OEM code, so that search also finds it and the
        // keyword step has more than one product to narrow.
        ServerData.change(server, "products", "productId", "103", p -> p.addProperty("oemCode", "06J115403Q"));
        clickText(oem.findViewById(R.id.rv_history), "06J115403Q");
        ActivityOEMProductList filter = follow(ActivityOEMProductList.class);
        View products = filter.getWindow().getDecorView();
        await(() -> textOf(filter, R.id.title).equals("06J115403Q"));
        assertEquals("博世机油滤清器", textOf(row(products, R.id.rv_product, 0), R.id.tv_item_name));
        // The price label reads 会员价 and ￥ followed by two decimals.
        assertEquals("会员价￥39.00", textOf(row(products, R.id.rv_product, 0), R.id.tv_item_price));
        row(products, R.id.rv_product, 0).findViewById(R.id.iv_add_car).performClick();
        awaitToast("已加入购物车");
        // One tap adds quantity 1 of product 101.
        assertEquals(1, ServerData.row(server, "carts", "productId", "101").get("quantity").getAsInt());
        // a keyword puts the brake pads, which are not direct, in the row that showed a direct product
        assertEquals("厂家直供", textOf(row(products, R.id.rv_product, 0), R.id.tv_goods_sign));
        CatalogueTest.search(filter.findViewById(R.id.et_key), "刹车");
        await(() -> textOf(row(products, R.id.rv_product, 0), R.id.tv_item_name).equals("布雷博陶瓷前刹车片"));
        // The first row's sign is rebound for its new product, not left as 厂家直供.
        assertEquals("经销", textOf(row(products, R.id.rv_product, 0), R.id.tv_goods_sign));

        tap(oem, R.id.iv_history_delete);
        await(() -> count(oem, R.id.rv_history) == 0);
        // After clearing, the server no longer holds that entry for this user.
        assertFalse(history("oemHistories", "keyword").contains("06J115403Q"));
    }

    @Test
    public void partNameAsksForTheBrand_emptyIsRefused_historyReopensAndClears() throws Exception {
        View name = tab(R.id.rl_search_1, FragmentSearchParts.class);
        row(name, R.id.rv_history, 1);
        // Seeded part-name history, newest first.
        assertEquals(Arrays.asList("前刹车片", "机油滤清器"), Start.texts(name.findViewById(R.id.rv_history)));

        tap(name, R.id.tv_query);
        awaitToast("请输入配件名称");

        type(name, R.id.et_search_parts, "火花塞");
        tap(name, R.id.tv_query);
        // A part name is not searched at once: it opens brand selection and passes the name as the
        // key extra.
        assertEquals("火花塞", follow(ActivitySelectBrand.class).getIntent().getStringExtra("key"));
        await(() -> history("partHistories", "keyword").equals(Arrays.asList("火花塞", "前刹车片", "机油滤清器")));

        clickText(name.findViewById(R.id.rv_history), "机油滤清器");
        // A history row passes its keyword the same way.
        assertEquals("机油滤清器", follow(ActivitySelectBrand.class).getIntent().getStringExtra("key"));

        tap(name, R.id.iv_history_delete);
        await(() -> count(name, R.id.rv_history) == 0);
        List<String> left = history("partHistories", "keyword");
        // Both seeded entries are gone from the server after clearing.
        assertFalse(left.contains("前刹车片") || left.contains("机油滤清器"));
    }
}
