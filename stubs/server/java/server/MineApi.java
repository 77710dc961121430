/*
 * Stand-in for the shop API server's delivery address and invoice title endpoints (part of the
 * server stand-in, see ShopServer): each user's addresses (one of them the default) and invoice
 * titles (general or special VAT), listed by pages counted from 0 ("start").
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

class MineApi {

    private static final String[] ADDRESS = {"name", "telephone", "postcode", "provinceName", "cityName", "countyName", "detailAddress"};
    private static final String[] INVOICE = {"title", "taxpayerID", "address", "mobile", "bankName", "bankAccount", "email"};

    private final ShopServer s;

    private MineApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        MineApi m = new MineApi(s);
        s.route("/api/getAddressList", m::getAddressList);
        s.route("/api/getAddressDetail", m::getAddressDetail);
        s.route("/api/getAddressDefault", m::getAddressDefault);
        s.route("/api/AddAddressDetail", m::addAddress);
        s.route("/api/UpdateAddressDetail", m::updateAddress);
        s.route("/api/DeleteAddressDetail", req -> m.delete(req, "addresses", "addressId", "地址"));
        s.route("/api/DefaultAddressDetail", m::defaultAddress);
        s.route("/api/getInvoiceList", m::getInvoiceList);
        s.route("/api/getInvoiceDetail", m::getInvoiceDetail);
        s.route("/api/AddInvoiceDetail", m::addInvoice);
        s.route("/api/UpdataInvoiceDetail", m::updateInvoice);
        s.route("/api/DeleteInvoiceDetail", req -> m.delete(req, "invoiceTitles", "invoiceTitleId", "发票抬头"));
    }

    private static JsonObject shown(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("uid");
        return c;
    }

    private void list(ShopServer.Req req, String array) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        List<JsonObject> rows = s.mine(array, user);
        rows.replaceAll(MineApi::shown);
        req.ok(null, ShopServer.page(rows, req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    private void detail(ShopServer.Req req, String array, String idField, String label) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject o = s.mine(array, user, idField, req.param(idField));
        if (o == null) {
            req.fail(label + "不存在");
            return;
        }
        req.ok(null, shown(o));
    }

    private void delete(ShopServer.Req req, String array, String idField, String label) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject o = s.mine(array, user, idField, req.param(idField));
        if (o == null) {
            req.fail(label + "不存在");
            return;
        }
        s.db.getAsJsonArray(array).remove(o);
        req.ok("删除成功", null);
    }

    // ---- addresses ----

    private void getAddressList(ShopServer.Req req) throws IOException {
        list(req, "addresses");
    }

    private void getAddressDetail(ShopServer.Req req) throws IOException {
        detail(req, "addresses", "addressId", "地址");
    }

    /** The user's default address (BeanAddressDefault), data absent when there is none. */
    private void getAddressDefault(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        for (JsonObject a : s.mine("addresses", user)) {
            if (a.get("defaultAddress").getAsBoolean()) {
                req.ok(null, shown(a));
                return;
            }
        }
        req.ok(null, null);
    }

    /** Makes the address the only default one of the user's, or not default. */
    private void setDefault(JsonObject user, JsonObject address, boolean on) {
        if (on) {
            for (JsonObject a : s.mine("addresses", user)) {
                a.addProperty("defaultAddress", false);
            }
        }
        address.addProperty("defaultAddress", on);
    }

    private void fillAddress(ShopServer.Req req, JsonObject user, JsonObject a) {
        for (String f : ADDRESS) {
            a.addProperty(f, req.param(f));
        }
        setDefault(user, a, "true".equals(req.param("defaultAddress")));
    }

    private void addAddress(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject a = new JsonObject();
        a.addProperty("addressId", ShopServer.nextId(s.db.getAsJsonArray("addresses"), "addressId"));
        a.add("uid", user.get("uid"));
        fillAddress(req, user, a);
        s.db.getAsJsonArray("addresses").add(a);
        req.ok("保存成功", null);
    }

    private void updateAddress(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject a = s.mine("addresses", user, "addressId", req.param("addressId"));
        if (a == null) {
            req.fail("地址不存在");
            return;
        }
        fillAddress(req, user, a);
        req.ok("保存成功", null);
    }

    private void defaultAddress(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject a = s.mine("addresses", user, "addressId", req.param("addressId"));
        if (a == null) {
            req.fail("地址不存在");
            return;
        }
        setDefault(user, a, "true".equals(req.param("defaultAddress")));
        req.ok("设置成功", null);
    }

    // ---- invoice titles ----

    private void getInvoiceList(ShopServer.Req req) throws IOException {
        list(req, "invoiceTitles");
    }

    private void getInvoiceDetail(ShopServer.Req req) throws IOException {
        detail(req, "invoiceTitles", "invoiceTitleId", "发票抬头");
    }

    /** Takes the posted title (BeanInvoiceTitleAddPost / UpadtePost); special ones keep their bank details. */
    private String fillInvoice(ShopServer.Req req, JsonObject t) {
        JsonObject body = req.body();
        JsonElement type = body.get("type");
        String key = type != null && type.isJsonObject() ? ShopServer.str(type.getAsJsonObject(), "key") : "general";
        if (req.param("title") == null || req.param("taxpayerID") == null) {
            return "请填写发票抬头和税号";
        }
        for (String f : INVOICE) {
            t.addProperty(f, req.param(f));
        }
        t.add("type", "special".equals(key) ? ShopServer.keyDesc("special", "增值税专用发票") : ShopServer.keyDesc("general", "普通发票"));
        t.addProperty("lmodify", System.currentTimeMillis());
        return null;
    }

    private void addInvoice(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject t = new JsonObject();
        t.addProperty("invoiceTitleId", ShopServer.nextId(s.db.getAsJsonArray("invoiceTitles"), "invoiceTitleId"));
        t.add("uid", user.get("uid"));
        t.addProperty("posttime", System.currentTimeMillis());
        String wrong = fillInvoice(req, t);
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        s.db.getAsJsonArray("invoiceTitles").add(t);
        req.ok("保存成功", null);
    }

    private void updateInvoice(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject t = s.mine("invoiceTitles", user, "invoiceTitleId", req.param("invoiceTitleId"));
        if (t == null) {
            req.fail("发票抬头不存在");
            return;
        }
        String wrong = fillInvoice(req, t.deepCopy());
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        fillInvoice(req, t);
        req.ok("保存成功", null);
    }
}
