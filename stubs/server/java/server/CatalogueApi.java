/*
 * Stand-in for the shop API server's catalogue endpoints (part of the server stand-in, see
 * ShopServer): car brands, the product categories (two levels) and the parts catalogue's
 * categories, the product list with its filters, paging and sort, trademarks, packages, gift
 * activities with their state, and the banners' standing lists and web pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CatalogueApi {

    private final ShopServer s;
    private final Goods goods;

    private CatalogueApi(ShopServer s) {
        this.s = s;
        this.goods = new Goods(s);
    }

    static void register(ShopServer s) {
        CatalogueApi c = new CatalogueApi(s);
        s.route("/api/getBrand", c::getBrand);
        s.route("/api/getRecommendBrand", c::getRecommendBrand);
        s.route("/api/getCategoryList", req -> c.categoryTree(req, "categories"));
        s.route("/api/getCategoryList2", req -> c.categoryTree(req, "categories"));
        s.route("/api/getCategory2List", req -> c.categoryTree(req, "partCategories"));
        s.route("/api/getCategory", c::getCategory);
        s.route("/api/getProductList", c::getProductList);
        s.route("/api/getTrademark_List", c::getTrademarkList);
        s.route("/api/getPacketList", c::getPacketList);
        s.route("/api/getActivityList", c::getActivityList);
        s.route("/api/getActivityDetailList", c::getActivityDetailList);
        s.route("/api/getBannerList", c::getBannerList);
        s.route("/api/pages/", c::page);
    }

    // ---- brands ----

    static JsonObject brandFields(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"brandId", "name", "imageUrl", "letter"}) {
            o.add(f, b.get(f));
        }
        return o;
    }

    /** Every car brand, or those whose name holds the name sent. */
    private void getBrand(ShopServer.Req req) throws IOException {
        String name = req.param("name");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (name == null || ShopServer.str(b, "name").contains(name)) {
                list.add(brandFields(b));
            }
        }
        req.ok(null, list);
    }

    private void getRecommendBrand(ShopServer.Req req) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("recommend").getAsBoolean()) {
                list.add(brandFields(b));
            }
        }
        req.ok(null, list);
    }

    // ---- categories ----

    private static JsonObject categoryFields(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("categoryId", c.get("categoryId"));
        o.add("name", c.get("name"));
        o.add("imageUrl", c.get("imageUrl"));
        return o;
    }

    /**
     * The top categories of db[array], each with its children (leaves carry no children list).
     * With a keyword, a top category whose name holds it keeps all its children; otherwise only
     * the children whose names hold it, and a top category with none of them is left out.
     */
    private void categoryTree(ShopServer.Req req, String array) throws IOException {
        String keyword = req.param("keyword");
        JsonArray tree = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray(array)) {
            JsonObject top = e.getAsJsonObject();
            if (ShopServer.str(top, "parentId") != null) {
                continue;
            }
            boolean whole = keyword == null || ShopServer.str(top, "name").contains(keyword);
            JsonArray children = new JsonArray();
            for (JsonElement ce : s.db.getAsJsonArray(array)) {
                JsonObject child = ce.getAsJsonObject();
                if (ShopServer.str(top, "categoryId").equals(ShopServer.str(child, "parentId"))
                        && (whole || ShopServer.str(child, "name").contains(keyword))) {
                    children.add(categoryFields(child));
                }
            }
            if (whole || children.size() > 0) {
                JsonObject o = categoryFields(top);
                o.add("children", children);
                tree.add(o);
            }
        }
        req.ok(null, tree);
    }

    /** One category of the parts catalogue or of the products (BeanCategory). */
    private void getCategory(ShopServer.Req req) throws IOException {
        String id = req.param("categoryId");
        JsonObject c = s.find("partCategories", "categoryId", id);
        if (c == null) {
            c = s.find("categories", "categoryId", id);
        }
        if (c == null) {
            req.fail("分类不存在");
            return;
        }
        JsonObject o = categoryFields(c);
        o.add("parentId", c.get("parentId"));
        req.ok(null, o);
    }

    /** The category and the ones under it. */
    private boolean inCategory(JsonObject product, String categoryId) {
        String id = ShopServer.str(product, "categoryId");
        while (id != null) {
            if (id.equals(categoryId)) {
                return true;
            }
            id = ShopServer.str(s.find("categories", "categoryId", id), "parentId");
        }
        return false;
    }

    // ---- products ----

    /** The name, product number or OEM number holds the keyword. */
    static boolean matches(JsonObject product, String keyword) {
        if (keyword == null) {
            return true;
        }
        String k = keyword.toUpperCase();
        for (String f : new String[]{"name", "productNo", "oemCode"}) {
            String v = ShopServer.str(product, f);
            if (v != null && !v.isEmpty() && v.toUpperCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Products by pages counted from 1 ("page"), filtered by category (with its children),
     * trademark, price range and name; sort is a field with "+" (ascending) or "-" (descending)
     * before it, newest first without one.
     */
    private void getProductList(ShopServer.Req req) throws IOException {
        String categoryId = req.param("categoryId");
        String trademarkId = req.param("trademarkId");
        String name = req.param("name");
        double min = req.param("minPrice") == null ? -1 : Double.parseDouble(req.param("minPrice"));
        double max = req.param("maxPrice") == null ? -1 : Double.parseDouble(req.param("maxPrice"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            double price = ShopServer.num(p, "price");
            if ((categoryId == null || inCategory(p, categoryId))
                    && (trademarkId == null || trademarkId.equals(ShopServer.str(p, "trademarkId")))
                    && (min < 0 || price >= min) && (max < 0 || price <= max)
                    && matches(p, name)) {
                rows.add(p);
            }
        }
        String sort = req.param("sort");
        if (sort != null && (sort.startsWith("+") || sort.startsWith("-")) && sort.length() > 1) {
            String field = sort.substring(1);
            Comparator<JsonObject> by = Comparator.comparingDouble(p -> ShopServer.num(p, field));
            rows.sort(sort.startsWith("-") ? by.reversed() : by);
        } else {
            rows.sort(Comparator.comparingLong((JsonObject p) -> p.get("productId").getAsLong()).reversed());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows) {
            list.add(goods.productFields(p));
        }
        req.ok(null, ShopServer.page(list, req.intParam("page", 1) - 1, OrderApi.PAGE_SIZE));
    }

    /** The trademarks of the products the keyword finds; all of them without one. */
    private void getTrademarkList(ShopServer.Req req) throws IOException {
        String keyword = req.param("keyword");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray("trademarks")) {
            JsonObject tm = e.getAsJsonObject();
            boolean has = keyword == null;
            for (JsonElement pe : s.db.getAsJsonArray("products")) {
                JsonObject p = pe.getAsJsonObject();
                has |= ShopServer.str(tm, "trademarkId").equals(ShopServer.str(p, "trademarkId")) && matches(p, keyword);
            }
            if (has) {
                JsonObject o = new JsonObject();
                o.add("trademarkId", tm.get("trademarkId"));
                o.add("name", tm.get("name"));
                o.add("imageUrl", tm.get("imageUrl"));
                list.add(o);
            }
        }
        req.ok(null, list);
    }

    // ---- packages ----

    /**
     * The least a package costs: its price plus, in each group, the required products at their
     * least quantity and then the cheapest others up to the number the group takes.
     */
    static double minPrice(JsonObject packet) {
        double sum = ShopServer.num(packet, "price");
        for (JsonElement ge : packet.getAsJsonArray("groupList")) {
            JsonObject group = ge.getAsJsonObject();
            int left = group.get("chooseQuantity").getAsInt();
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : group.getAsJsonArray("productList")) {
                entries.add(e.getAsJsonObject());
            }
            entries.sort(Comparator.comparing((JsonObject en) -> !en.get("required").getAsBoolean())
                    .thenComparingDouble(en -> ShopServer.num(en, "raisePrice")));
            for (JsonObject en : entries) {
                int q = Math.min(left, en.get("required").getAsBoolean() ? en.get("minQuantity").getAsInt() : en.get("maxQuantity").getAsInt());
                sum += q * ShopServer.num(en, "raisePrice");
                left -= q;
            }
        }
        return ShopServer.money(sum);
    }

    private JsonObject packetFields(JsonObject packet) {
        JsonObject o = new JsonObject();
        o.add("packetId", packet.get("packetId"));
        o.add("name", packet.get("name"));
        o.add("imageUrl", packet.getAsJsonArray("imageList").get(0));
        o.add("price", packet.get("price"));
        o.add("originalPrice", packet.get("originalPrice"));
        return o;
    }

    /** Packages by pages counted from 0 ("start"). */
    private void getPacketList(ShopServer.Req req) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("packets")) {
            JsonObject o = packetFields(e.getAsJsonObject());
            o.addProperty("minPrice", minPrice(e.getAsJsonObject()));
            rows.add(o);
        }
        req.ok(null, ShopServer.page(rows, req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    // ---- gift activities ----

    /** default (not started), progress or stopped, as of now. */
    static JsonObject activityStatus(JsonObject activity) {
        long now = System.currentTimeMillis();
        if (ShopServer.num(activity, "availableStartTime") > now) {
            return ShopServer.keyDesc("default", "未开始");
        }
        if (activity.get("availablePermanent").getAsBoolean() || ShopServer.num(activity, "availableEndTime") >= now) {
            return ShopServer.keyDesc("progress", "进行中");
        }
        return ShopServer.keyDesc("stopped", "已结束");
    }

    private JsonObject activityFields(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"activityId", "name", "availableStartTime", "availableEndTime", "availablePermanent"}) {
            o.add(f, a.get(f));
        }
        o.add("availableStatus", activityStatus(a));
        return o;
    }

    /** Every gift activity, started or not, with its products. */
    private void getActivityList(ShopServer.Req req) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = activityFields(a);
            JsonArray products = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("productIds")) {
                JsonObject p = goods.product(id.getAsString());
                JsonObject ap = new JsonObject();
                ap.add("productId", p.get("productId"));
                ap.add("name", p.get("name"));
                ap.add("imageUrl", p.getAsJsonArray("imageList").get(0));
                ap.add("price", p.get("price"));
                ap.add("memberPrice", p.get("memberPrice"));
                products.add(ap);
            }
            o.add("productList", products);
            rows.add(o);
        }
        req.ok(null, ShopServer.page(rows, req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    /** One gift activity with its threshold and its products in full (BeanGiftActivities). */
    private void getActivityDetailList(ShopServer.Req req) throws IOException {
        JsonObject a = goods.activity(req.param("activityId"));
        if (a == null) {
            req.fail("活动不存在");
            return;
        }
        JsonObject o = activityFields(a);
        o.add("thresholdType", a.get("thresholdType"));
        o.add("quantity", a.get("quantity"));
        o.add("amount", a.get("amount"));
        JsonArray products = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("productIds")) {
            products.add(goods.productFields(goods.product(id.getAsString())));
        }
        o.add("productList", products);
        req.ok(null, o);
    }

    // ---- banners ----

    /** A banner of the home page (the carousel or the single ad). */
    private JsonObject banner(String bannerId) {
        JsonObject home = s.db.getAsJsonObject("home");
        for (JsonElement e : home.getAsJsonArray("bannerList")) {
            if (e.getAsJsonObject().get("bannerId").getAsString().equals(bannerId)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject ad = home.getAsJsonObject("banner2");
        return ad.get("bannerId").getAsString().equals(bannerId) ? ad : null;
    }

    /** The products or packages a banner without a link stands for (BeanStandingList). */
    private void getBannerList(ShopServer.Req req) throws IOException {
        JsonObject banner = banner(req.param("bannerId"));
        if (banner == null) {
            req.fail("该活动不存在");
            return;
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"bannerId", "title", "url", "type"}) {
            d.add(f, banner.get(f));
        }
        JsonObject standing = s.find("standingLists", "bannerId", req.param("bannerId"));
        if (standing != null && standing.has("productIds")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : standing.getAsJsonArray("productIds")) {
                JsonObject p = goods.product(id.getAsString());
                JsonObject o = new JsonObject();
                for (String f : new String[]{"productId", "productNo", "name", "price", "memberPrice", "supplyMode"}) {
                    o.add(f, p.get(f));
                }
                o.add("imageUrl", p.getAsJsonArray("imageList").get(0));
                list.add(o);
            }
            d.add("productList", list);
        }
        if (standing != null && standing.has("packetIds")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : standing.getAsJsonArray("packetIds")) {
                list.add(packetFields(goods.packet(id.getAsString())));
            }
            d.add("packetList", list);
        }
        req.ok(null, d);
    }

    /** A web page a banner links to. */
    private void page(ShopServer.Req req) throws IOException {
        JsonElement html = s.db.getAsJsonObject("pages").get(req.path.substring("/api/pages/".length()));
        if (html == null) {
            req.send(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        req.send(200, "text/html; charset=utf-8", html.getAsString().getBytes(StandardCharsets.UTF_8));
    }
}
