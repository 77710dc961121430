/*
 * Stand-in for the shop API server's parts endpoints (part of the server stand-in, see
 * ShopServer): a car's parts (by category, by name or OEM number, by a list of names), the EPC
 * diagram of a part with the hot spot of each part drawn on it (the diagram itself is a
 * placeholder image), the products that fit the chosen parts of a car or carry an OEM number, the
 * OEM and part-name searches with each user's histories, and the access token the parts drawing
 * page is opened with.
 *
 * A part's products are those with its OEM number, and those that fit the car and whose name holds
 * the part's name; a part with none is disabled.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class PartsApi {

    private final ShopServer s;
    private final Goods goods;

    private PartsApi(ShopServer s) {
        this.s = s;
        this.goods = new Goods(s);
    }

    static void register(ShopServer s) {
        PartsApi p = new PartsApi(s);
        s.route("/api/getSparepartList", p::getSparepartList);
        s.route("/api/getSparepartCategoryIdList", p::getSparepartCategoryIdList);
        s.route("/api/getSparepartListSearch", p::getSparepartListSearch);
        s.route("/api/getFindPartList", p::getFindPartList);
        s.route("/api/getSparepartImage", p::getSparepartImage);
        s.route("/api/getSparepartProduct_List", p::getSparepartProductList);
        s.route("/api/getOEMProduct_List", p::getOEMProductList);
        s.route("/api/getOemSearch", req -> p.search(req, "oemHistories"));
        s.route("/api/getOemHistoryList", req -> p.historyList(req, "oemHistories"));
        s.route("/api/DeleteOemHistoryList", req -> CarApi.deleteHistory(s, req, "oemHistories"));
        s.route("/api/getSparepartSearch", req -> p.search(req, "partHistories"));
        s.route("/api/getSparepartHistoryList", req -> p.historyList(req, "partHistories"));
        s.route("/api/DeleteSparepartHistoryList", req -> CarApi.deleteHistory(s, req, "partHistories"));
        s.route("/api/getMingJueToken", p::getMingJueToken);
        PluginPage.register(s, p);
    }

    /** An OEM number as compared: letters and digits only, upper case. */
    static String oem(String code) {
        return code == null ? "" : code.replaceAll("[^0-9A-Za-z]", "").toUpperCase();
    }

    private JsonObject car(ShopServer.Req req, String carId) throws IOException {
        JsonObject car = s.find("cars", "carId", carId);
        if (car == null) {
            req.fail("车型不存在，请重新选择车型");
        }
        return car;
    }

    /** The car's parts, in seed order. */
    List<JsonObject> parts(String carId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("parts")) {
            JsonObject part = e.getAsJsonObject();
            for (JsonElement c : part.getAsJsonArray("carIds")) {
                if (c.getAsString().equals(carId)) {
                    out.add(part);
                }
            }
        }
        return out;
    }

    /** Products with this OEM number, and (for a car) those fitting it whose name holds the part name. */
    private List<JsonObject> products(String oemCode, String name, String carId) {
        List<JsonObject> out = new ArrayList<>();
        String code = oem(oemCode);
        for (JsonElement e : s.db.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean fits = false;
            if (carId != null && name != null && ShopServer.str(p, "name").contains(name)) {
                for (JsonElement c : p.getAsJsonArray("carIds")) {
                    fits |= c.getAsString().equals(carId);
                }
            }
            if (!code.isEmpty() && code.equals(oem(ShopServer.str(p, "oemCode"))) || fits) {
                out.add(p);
            }
        }
        return out;
    }

    /** A part as BeanSparepartList.DataDTO reads it. */
    private JsonObject partFields(JsonObject part, String carId) {
        JsonObject o = new JsonObject();
        o.add("name", part.get("name"));
        o.add("oemCode", part.get("oemCode"));
        o.add("srcPartNumber", part.get("srcPartNumber"));
        String image = ShopServer.str(part, "image");
        o.addProperty("epc", image != null);
        if (image != null) {
            o.addProperty("image", image);
            o.addProperty("epcImgUrl", "{base}/api/images/epc_" + image + ".png");
        }
        o.addProperty("disabled", products(ShopServer.str(part, "oemCode"), ShopServer.str(part, "name"), carId).isEmpty());
        return o;
    }

    /** The category and those under it, in the parts catalogue. */
    private boolean inCategory(JsonObject part, String categoryId) {
        String id = ShopServer.str(part, "categoryId");
        while (id != null) {
            if (id.equals(categoryId)) {
                return true;
            }
            id = ShopServer.str(s.find("partCategories", "categoryId", id), "parentId");
        }
        return false;
    }

    /** The part's name holds the keyword, or the name of its category (or the one above) does. */
    private boolean named(JsonObject part, String keyword) {
        if (ShopServer.str(part, "name").contains(keyword)) {
            return true;
        }
        JsonObject c = s.find("partCategories", "categoryId", ShopServer.str(part, "categoryId"));
        while (c != null) {
            if (ShopServer.str(c, "name").contains(keyword)) {
                return true;
            }
            c = s.find("partCategories", "categoryId", ShopServer.str(c, "parentId"));
        }
        return false;
    }

    /** The car's parts in categoryId (with those under it) and named by keyword, each if sent. */
    private JsonArray listed(ShopServer.Req req, String carId) {
        String categoryId = req.param("categoryId");
        String keyword = req.param("keyword");
        JsonArray list = new JsonArray();
        for (JsonObject part : parts(carId)) {
            if ((categoryId == null || inCategory(part, categoryId)) && (keyword == null || named(part, keyword))) {
                list.add(partFields(part, carId));
            }
        }
        return list;
    }

    private void getSparepartList(ShopServer.Req req) throws IOException {
        if (car(req, req.param("carId")) == null) {
            return;
        }
        req.ok(null, listed(req, req.param("carId")));
    }

    /** The same parts as getSparepartList, in the paged shape of BeanSparepartCategoryIdList. */
    private void getSparepartCategoryIdList(ShopServer.Req req) throws IOException {
        if (car(req, req.param("carId")) == null) {
            return;
        }
        JsonArray list = listed(req, req.param("carId"));
        JsonObject d = new JsonObject();
        d.add("productList", list);
        d.addProperty("nextPage", false);
        d.addProperty("pageCount", 1);
        d.addProperty("pageSize", list.size());
        d.addProperty("totalCount", list.size());
        req.ok(null, d);
    }

    /** The car's parts whose name or OEM number holds the keyword (all of them without one). */
    private void getSparepartListSearch(ShopServer.Req req) throws IOException {
        String carId = req.param("carId");
        if (car(req, carId) == null) {
            return;
        }
        String keyword = req.param("keyword");
        JsonArray list = new JsonArray();
        for (JsonObject part : parts(carId)) {
            if (keyword == null || ShopServer.str(part, "name").contains(keyword)
                    || !oem(keyword).isEmpty() && oem(ShopServer.str(part, "oemCode")).contains(oem(keyword))) {
                list.add(partFields(part, carId));
            }
        }
        req.ok(null, list);
    }

    /** For each name of keywordList, the car's parts of that name, marked with it (PostFindPartList). */
    private void getFindPartList(ShopServer.Req req) throws IOException {
        JsonObject body = req.body();
        String carId = ShopServer.str(body, "carId");
        if (car(req, carId) == null) {
            return;
        }
        JsonArray list = new JsonArray();
        JsonElement keywords = body.get("keywordList");
        if (keywords != null && keywords.isJsonArray()) {
            for (JsonElement k : keywords.getAsJsonArray()) {
                String keyword = k.isJsonNull() ? "" : k.getAsString().trim();
                for (JsonObject part : parts(carId)) {
                    if (!keyword.isEmpty() && ShopServer.str(part, "name").equals(keyword)) {
                        JsonObject o = partFields(part, carId);
                        o.addProperty("keyword", keyword);
                        list.add(o);
                    }
                }
            }
        }
        req.ok(null, list);
    }

    /**
     * The parts of the car drawn on the EPC diagram named image, each with its hot spot: the
     * number beside it on the diagram (also sent as comment) and where it is, in pixels of the
     * diagram image.
     */
    private void getSparepartImage(ShopServer.Req req) throws IOException {
        String carId = req.param("carId");
        if (car(req, carId) == null) {
            return;
        }
        String image = req.param("image");
        JsonArray list = new JsonArray();
        for (JsonObject part : parts(carId)) {
            if (image != null && image.equals(ShopServer.str(part, "image"))) {
                JsonObject o = new JsonObject();
                o.add("name", part.get("name"));
                o.add("oemCode", part.get("oemCode"));
                o.add("comment", part.getAsJsonObject("hotspot").get("label"));
                o.add("hotspot", part.get("hotspot"));
                list.add(o);
            }
        }
        if (list.size() == 0) {
            req.fail("该车型没有此配件图");
            return;
        }
        req.ok(null, list);
    }

    /** A product as BeanPartsProductList.ProductDto reads it. */
    private JsonObject productFields(JsonObject p) {
        JsonObject o = goods.productFields(p);
        JsonObject tm = o.getAsJsonObject("trademark");
        o.getAsJsonObject("brand").add("imageUrl", tm.get("imageUrl"));
        return o;
    }

    private static boolean kept(JsonObject product, JsonObject trademark, String keyword) {
        return keyword == null || CatalogueApi.matches(product, keyword) || ShopServer.str(trademark, "name").contains(keyword);
    }

    /**
     * The products of each chosen part of a car (BeanPartPost: carId, sparepartList of name and
     * oemCode, keyword to narrow them by product name, number or trademark).
     */
    private void getSparepartProductList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject body = req.body();
        String carId = ShopServer.str(body, "carId");
        JsonObject car = car(req, carId);
        if (car == null) {
            return;
        }
        String keyword = ShopServer.str(body, "keyword");
        keyword = keyword == null || keyword.trim().isEmpty() ? null : keyword.trim();
        JsonArray sparepartList = new JsonArray();
        JsonElement chosen = body.get("sparepartList");
        for (JsonElement e : chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : new JsonArray()) {
            JsonObject sp = e.getAsJsonObject();
            String name = ShopServer.str(sp, "name");
            List<String> codes = new ArrayList<>();
            if (!oem(ShopServer.str(sp, "oemCode")).isEmpty()) {
                codes.add(ShopServer.str(sp, "oemCode"));
            } else {
                for (JsonObject part : parts(carId)) {
                    if (ShopServer.str(part, "name").equals(name)) {
                        codes.add(ShopServer.str(part, "oemCode"));
                    }
                }
            }
            Map<String, JsonObject> found = new LinkedHashMap<>();
            for (String code : codes) {
                for (JsonObject p : products(code, null, null)) {
                    found.put(ShopServer.str(p, "productId"), p);
                }
            }
            for (JsonObject p : products(null, name, carId)) {
                found.put(ShopServer.str(p, "productId"), p);
            }
            JsonArray products = new JsonArray();
            for (JsonObject p : found.values()) {
                if (kept(p, s.find("trademarks", "trademarkId", ShopServer.str(p, "trademarkId")), keyword)) {
                    products.add(productFields(p));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.add("productList", products);
            sparepartList.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("car", CarApi.carFields(s, car));
        d.add("carId", car.get("carId"));
        d.add("sparepartList", sparepartList);
        req.ok(null, d);
    }

    /**
     * The products carrying an OEM number (oemCode; keyword narrows them), under the names of
     * the parts that have it, or under the number itself when no part does.
     */
    private void getOEMProductList(ShopServer.Req req) throws IOException {
        String code = oem(req.param("oemCode"));
        if (code.isEmpty()) {
            req.fail("请输入OEM号");
            return;
        }
        String keyword = req.param("keyword");
        JsonArray products = new JsonArray();
        for (JsonObject p : products(code, null, null)) {
            if (kept(p, s.find("trademarks", "trademarkId", ShopServer.str(p, "trademarkId")), keyword)) {
                products.add(productFields(p));
            }
        }
        List<String> names = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("parts")) {
            JsonObject part = e.getAsJsonObject();
            if (code.equals(oem(ShopServer.str(part, "oemCode"))) && !names.contains(ShopServer.str(part, "name"))) {
                names.add(ShopServer.str(part, "name"));
            }
        }
        if (names.isEmpty()) {
            names.add(code);
        }
        JsonArray sparepartList = new JsonArray();
        for (String name : names) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.add("productList", products);
            sparepartList.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("oemCode", code);
        d.add("sparepartList", sparepartList);
        req.ok(null, d);
    }

    // ---- search histories ----

    /** Records a search (keyword) in the user's history; searching a keyword again moves it to the top. */
    private void search(ShopServer.Req req, String array) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String keyword = req.param("keyword");
        if (keyword == null) {
            req.fail("请输入搜索内容");
            return;
        }
        JsonObject h = s.mine(array, user, "keyword", keyword);
        if (h == null) {
            h = new JsonObject();
            h.addProperty("historyId", ShopServer.nextId(s.db.getAsJsonArray(array), "historyId"));
            h.add("uid", user.get("uid"));
            h.addProperty("keyword", keyword);
            s.db.getAsJsonArray(array).add(h);
        }
        h.addProperty("posttime", CarApi.stamp(s, array));
        req.ok(null, null);
    }

    /** The user's searches, newest first, by pages counted from 0 ("start"). */
    private void historyList(ShopServer.Req req, String array) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : CarApi.history(s, user, array)) {
            JsonObject o = new JsonObject();
            o.add("historyId", h.get("historyId"));
            o.add("keyword", h.get("keyword"));
            rows.add(o);
        }
        req.ok(null, ShopServer.page(rows, req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    /** A fresh access token for the parts drawing page, for a signed-in user. */
    private void getMingJueToken(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", s.newToken());
        d.addProperty("uuid", UUID.randomUUID().toString());
        req.ok(null, d);
    }
}
