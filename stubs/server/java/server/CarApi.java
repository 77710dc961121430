/*
 * Stand-in for the shop API server's car model endpoints (part of the server stand-in, see
 * ShopServer): a brand's series by maker, then model groups, years and versions; the VIN query,
 * which finds the car a VIN is seeded for and keeps it in the user's VIN history (with the photo
 * of the VIN the user last uploaded through getScan, if any); the history list and its deletion.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CarApi {

    private static final long MAX_UPLOAD = 10L * 1024 * 1024;

    private final ShopServer s;

    private CarApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        CarApi c = new CarApi(s);
        s.route("/api/getSeriesList", c::getSeriesList);
        s.route("/api/getGroupList", c::getGroupList);
        s.route("/api/getYearList", c::getYearList);
        s.route("/api/getCarList", c::getCarList);
        s.route("/api/getScan", c::getScan);
        s.route("/api/getScanVin", c::getScanVin);
        s.route("/api/getVinHistoryList", c::getVinHistoryList);
        s.route("/api/DeleteVinHistoryList", req -> deleteHistory(s, req, "vinHistories"));
    }

    /** A car as the app's car beans read it, with its brand. */
    static JsonObject carFields(ShopServer s, JsonObject car) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"carId", "brandId", "series", "year", "engineModel", "displacement", "power", "group",
                "configuration", "gearbox", "drivingType", "salesVersion"}) {
            o.add(f, car.get(f));
        }
        JsonObject b = s.find("brands", "brandId", ShopServer.str(car, "brandId"));
        JsonObject brand = new JsonObject();
        brand.add("brandId", b.get("brandId"));
        brand.add("name", b.get("name"));
        brand.add("imageUrl", b.get("imageUrl"));
        o.add("brand", brand);
        return o;
    }

    /** The brand's cars that have the values sent (series, group, year) which are not null. */
    private List<JsonObject> cars(ShopServer.Req req, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            boolean match = ShopServer.str(car, "brandId").equals(req.param("brandId"));
            for (String f : fields) {
                match &= req.param(f) == null || req.param(f).equals(ShopServer.str(car, f));
            }
            if (match) {
                out.add(car);
            }
        }
        return out;
    }

    private boolean brand(ShopServer.Req req) throws IOException {
        if (s.find("brands", "brandId", req.param("brandId")) == null) {
            req.fail("品牌不存在");
            return false;
        }
        return true;
    }

    /** The brand's series, by maker (BeanSelect2). */
    private void getSeriesList(ShopServer.Req req) throws IOException {
        if (!brand(req)) {
            return;
        }
        Map<String, JsonObject> vendors = new LinkedHashMap<>();
        Map<String, Set<String>> series = new LinkedHashMap<>();
        for (JsonObject car : cars(req)) {
            String vendorId = ShopServer.str(car, "vendorId");
            vendors.computeIfAbsent(vendorId, k -> {
                JsonObject v = new JsonObject();
                v.addProperty("name", ShopServer.str(car, "vendor"));
                v.addProperty("vendorId", Long.parseLong(vendorId));
                return v;
            });
            series.computeIfAbsent(vendorId, k -> new LinkedHashSet<>()).add(ShopServer.str(car, "series"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> v : vendors.entrySet()) {
            v.getValue().add("seriesList", names(series.get(v.getKey())));
            list.add(v.getValue());
        }
        req.ok(null, list);
    }

    private static JsonArray names(Iterable<String> values) {
        JsonArray list = new JsonArray();
        for (String name : values) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            list.add(o);
        }
        return list;
    }

    /** The distinct values of field among the cars, in seed order (years newest first). */
    private void distinct(ShopServer.Req req, String field, String... by) throws IOException {
        if (!brand(req)) {
            return;
        }
        Set<String> values = new LinkedHashSet<>();
        for (JsonObject car : cars(req, by)) {
            values.add(ShopServer.str(car, field));
        }
        List<String> sorted = new ArrayList<>(values);
        if ("year".equals(field)) {
            sorted.sort(Comparator.reverseOrder());
        }
        req.ok(null, names(sorted));
    }

    private void getGroupList(ShopServer.Req req) throws IOException {
        distinct(req, "group", "series");
    }

    private void getYearList(ShopServer.Req req) throws IOException {
        distinct(req, "year", "series", "group");
    }

    /** The versions of a brand's series, group and year (BeanCarList, one page). */
    private void getCarList(ShopServer.Req req) throws IOException {
        if (!brand(req)) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject car : cars(req, "series", "group", "year")) {
            rows.add(carFields(s, car));
        }
        req.ok(null, ShopServer.page(rows, 0, Math.max(1, rows.size())));
    }

    // ---- VIN ----

    /**
     * Takes the photo of a VIN (multipart part "file") and keeps it for the user's next VIN
     * query, whose history entry shows it.
     */
    private void getScan(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        ShopServer.Upload u = req.files.get("file");
        if (u == null || u.bytes.length == 0) {
            req.fail("请上传VIN码图片");
            return;
        }
        String type = u.contentType.toLowerCase();
        if (!type.startsWith("image/") && !type.startsWith("application/octet-stream")) {
            req.fail("只能上传图片");
            return;
        }
        if (u.bytes.length > MAX_UPLOAD) {
            req.fail("图片不能超过10M");
            return;
        }
        u.id = String.valueOf(s.uploads.size() + 1);
        if (u.name == null || u.name.isEmpty()) {
            u.name = "vin" + (type.contains("png") ? ".png" : ".jpg");
        }
        s.uploads.put(u.id, u);
        String url = req.base + "/api/uploads/" + u.id + "/" + ShopServer.Req.urlEncode(u.name);
        JsonObject scan = s.mine("scans", user, "uid", ShopServer.str(user, "uid"));
        if (scan == null) {
            scan = new JsonObject();
            scan.add("uid", user.get("uid"));
            s.db.getAsJsonArray("scans").add(scan);
        }
        scan.addProperty("imageUrl", req.local(url));
        JsonObject d = new JsonObject();
        d.addProperty("imageUrl", url);
        req.ok("上传成功", d);
    }

    /** The photo shown for a VIN: the user's own, else the car's brand logo. */
    private String image(JsonObject history, JsonObject car) {
        String url = ShopServer.str(history, "imageUrl");
        return url != null ? url : ShopServer.str(s.find("brands", "brandId", ShopServer.str(car, "brandId")), "imageUrl");
    }

    /**
     * Finds the car of a VIN (vinCode) and records the query in the user's history, with the
     * photo sent as imageUrl or else the one last uploaded through getScan (BeanScan).
     */
    private void getScanVin(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String vin = req.param("vinCode");
        if (vin == null) {
            req.fail("请输入vin码");
            return;
        }
        vin = vin.replaceAll("\\s", "").toUpperCase();
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            req.fail("VIN码格式不正确，应为17位字母或数字");
            return;
        }
        JsonObject entry = s.find("vins", "vin", vin);
        JsonObject car = entry == null ? null : s.find("cars", "carId", ShopServer.str(entry, "carId"));
        JsonObject scan = s.mine("scans", user, "uid", ShopServer.str(user, "uid"));
        s.db.getAsJsonArray("scans").remove(scan);
        if (car == null) {
            req.fail("未查询到该VIN码对应的车型");
            return;
        }
        String photo = req.param("imageUrl") != null ? req.local(req.param("imageUrl")) : ShopServer.str(scan, "imageUrl");
        JsonObject history = s.mine("vinHistories", user, "vin", vin);
        if (history == null) {
            history = new JsonObject();
            history.addProperty("historyId", ShopServer.nextId(s.db.getAsJsonArray("vinHistories"), "historyId"));
            history.add("uid", user.get("uid"));
            history.addProperty("vin", vin);
            history.add("imageUrl", null);
            s.db.getAsJsonArray("vinHistories").add(history);
        }
        history.add("carId", car.get("carId"));
        if (photo != null) {
            history.addProperty("imageUrl", photo);
        }
        history.addProperty("posttime", stamp(s, "vinHistories"));
        user.addProperty("vinCount", (int) ShopServer.num(user, "vinCount") + 1);
        JsonObject d = new JsonObject();
        d.addProperty("imageUrl", image(history, car));
        d.addProperty("vinCode", vin);
        d.add("carId", car.get("carId"));
        d.add("car", carFields(s, car));
        req.ok(null, d);
    }

    /** The time of a new entry of a history: now, and always after the entries it holds. */
    static long stamp(ShopServer s, String array) {
        long t = System.currentTimeMillis();
        for (JsonElement e : s.db.getAsJsonArray(array)) {
            t = Math.max(t, (long) ShopServer.num(e.getAsJsonObject(), "posttime") + 1);
        }
        return t;
    }

    /** The user's entries of a history, newest first. */
    static List<JsonObject> history(ShopServer s, JsonObject user, String array) {
        List<JsonObject> rows = s.mine(array, user);
        rows.sort(Comparator.comparingDouble((JsonObject h) -> ShopServer.num(h, "posttime")).reversed());
        return rows;
    }

    /** The user's VIN queries, newest first, by pages counted from 0 ("start"). */
    private void getVinHistoryList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : history(s, user, "vinHistories")) {
            JsonObject car = s.find("cars", "carId", ShopServer.str(h, "carId"));
            JsonObject o = new JsonObject();
            o.add("historyId", h.get("historyId"));
            o.add("vin", h.get("vin"));
            o.add("carId", h.get("carId"));
            o.addProperty("imageUrl", image(h, car));
            o.add("name", car.get("name"));
            o.add("posttime", h.get("posttime"));
            JsonArray carList = new JsonArray();
            carList.add(carFields(s, car));
            o.add("carList", carList);
            rows.add(o);
        }
        req.ok(null, ShopServer.page(rows, req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    /** Deletes the user's entries of a history named in historyIdList (BeanSearchDeletePost). */
    static void deleteHistory(ShopServer s, ShopServer.Req req, String array) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonElement ids = req.body().get("historyIdList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject h = id.isJsonNull() ? null : s.mine(array, user, "historyId", id.getAsString());
                s.db.getAsJsonArray(array).remove(h);
            }
        }
        req.ok("删除成功", null);
    }
}
