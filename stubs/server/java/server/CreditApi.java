/*
 * Stand-in for the shop API server's points endpoints (part of the server stand-in, see
 * ShopServer). A user's points are the sum of their points records (in and out); a received order
 * earns one point per yuan paid, and what paid orders not yet received will earn shows as pending.
 * The points mall sells goods in SKUs (one per existing combination of spec values, each with its
 * own price in points and stock); an exchange takes the points and the stock and, as there are
 * no warehouse staff here, ships at once; the user then confirms receipt.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CreditApi {

    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put("undelivered", "待发货");
        STATES.put("receiving", "待收货");
        STATES.put("completed", "已完成");
        STATES.put("closed", "已关闭");
    }

    private final ShopServer s;

    private CreditApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        CreditApi c = new CreditApi(s);
        s.route("/api/getCreditAccount", c::getCreditAccount);
        s.route("/api/getCreditList", c::getCreditList);
        s.route("/api/getExchangeList", c::getExchangeList);
        s.route("/api/getCreditProductList", c::getCreditProductList);
        s.route("/api/getCreditProductDetail", c::getCreditProductDetail);
        s.route("/api/getCreditProductOrder", c::getCreditProductOrder);
        s.route("/api/getCreditOrderDetail", c::getCreditOrderDetail);
        s.route("/api/getCreditOrderReceive", c::getCreditOrderReceive);
    }

    // ---- the points account ----

    /** The points the user can spend now: records in less records out. */
    static double balance(ShopServer s, JsonObject user) {
        double b = 0;
        for (JsonObject l : s.mine("creditLogs", user)) {
            b += (l.get("out").getAsBoolean() ? -1 : 1) * ShopServer.num(l, "amount");
        }
        return b;
    }

    /** Adds a points record for the user. */
    static void log(ShopServer s, JsonObject user, double amount, boolean out, String key, String desc, String content, String orderId) {
        JsonArray logs = s.db.getAsJsonArray("creditLogs");
        JsonObject l = new JsonObject();
        l.addProperty("creditLogId", Long.parseLong(ShopServer.nextId(logs, "creditLogId")));
        l.add("uid", user.get("uid"));
        l.addProperty("amount", amount);
        l.addProperty("out", out);
        l.add("type", ShopServer.keyDesc(key, desc));
        l.addProperty("content", content);
        l.addProperty("orderId", orderId);
        l.addProperty("posttime", System.currentTimeMillis());
        logs.add(l);
    }

    /** Points a paid order earns: one per whole yuan paid. */
    private static double earned(JsonObject order) {
        return Math.floor(ShopServer.num(order, "paymentAmount"));
    }

    /** Gives the user the points a received order earns (OrderApi calls it on receipt). */
    static void award(ShopServer s, JsonObject order) {
        JsonObject user = s.find("users", "uid", ShopServer.str(order, "uid"));
        if (user != null && earned(order) > 0) {
            log(s, user, earned(order), false, "order", "订单奖励", "订单" + ShopServer.str(order, "orderNo") + "完成奖励", ShopServer.str(order, "orderId"));
        }
    }

    /** Total earned, balance, and pending (BeanMyCreditAccount). */
    private void getCreditAccount(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        double total = 0;
        for (JsonObject l : s.mine("creditLogs", user)) {
            if (!l.get("out").getAsBoolean()) {
                total += ShopServer.num(l, "amount");
            }
        }
        OrderApi.expire(s);
        double pending = 0;
        for (JsonObject o : s.mine("orders", user)) {
            String st = ShopServer.str(o, "status");
            if ("undelivered".equals(st) || "receiving".equals(st)) {
                pending += earned(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", total);
        d.addProperty("balance", balance(s, user));
        d.addProperty("unbalanced", pending);
        req.ok(null, d);
    }

    /** Newest first. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingDouble((JsonObject o) -> ShopServer.num(o, "posttime")).reversed());
        return rows;
    }

    private void getCreditList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : s.mine("creditLogs", user)) {
            JsonObject o = l.deepCopy();
            o.addProperty("uid", Long.parseLong(ShopServer.str(l, "uid")));
            rows.add(o);
        }
        req.ok(null, ShopServer.page(newest(rows), req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    private void getExchangeList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : s.mine("creditOrders", user)) {
            JsonObject g = goods(ShopServer.str(order, "goodsId"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"orderId", "orderNo", "amount", "goodsId", "posttime"}) {
                o.add(f, order.get(f));
            }
            o.add("name", g.get("name"));
            o.add("imageUrl", g.getAsJsonArray("imageList").get(0));
            rows.add(o);
        }
        req.ok(null, ShopServer.page(newest(rows), req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    // ---- the points mall ----

    private JsonObject goods(String goodsId) {
        return s.find("creditGoods", "goodsId", goodsId);
    }

    /** The SKU's spec values as text ("24寸 /U型接口"), from its attribute ids. */
    private static String skuName(JsonObject g, JsonObject sku) {
        StringBuilder sb = new StringBuilder();
        for (String id : ShopServer.str(sku, "attributes").split(",")) {
            for (JsonElement spec : g.getAsJsonArray("specList")) {
                for (JsonElement a : spec.getAsJsonObject().getAsJsonArray("attributeList")) {
                    if (id.equals(ShopServer.str(a.getAsJsonObject(), "id"))) {
                        sb.append(sb.length() == 0 ? "" : " /").append(ShopServer.str(a.getAsJsonObject(), "name"));
                    }
                }
            }
        }
        return sb.toString();
    }

    /** The goods' SKUs as the beans read them: id, goods, price, stock, attribute ids and their text. */
    private static JsonArray skus(JsonObject g) {
        JsonArray list = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skuList")) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            sku.add("goodsId", g.get("goodsId"));
            sku.addProperty("specResult", skuName(g, sku));
            list.add(sku);
        }
        return list;
    }

    /** The lowest price in points of the goods' SKUs. */
    private static double credit(JsonObject g) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : g.getAsJsonArray("skuList")) {
            min = Math.min(min, ShopServer.num(e.getAsJsonObject(), "credit"));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    /** The names of the goods' specs ("尺寸 /接口"). */
    private static String specNames(JsonObject g) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement spec : g.getAsJsonArray("specList")) {
            sb.append(sb.length() == 0 ? "" : " /").append(ShopServer.str(spec.getAsJsonObject(), "name"));
        }
        return sb.toString();
    }

    private static int stock(JsonObject g) {
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("skuList")) {
            n += e.getAsJsonObject().get("inventoryQuantity").getAsInt();
        }
        return n;
    }

    /** Goods fields shared by the list (BeanPointsMallList) and the detail (BeanCreditProductDetail). */
    private static JsonObject goodsFields(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"goodsId", "goodsNo", "name", "unit", "guaranteePeriod"}) {
            o.add(f, g.get(f));
        }
        o.add("imageUrl", g.getAsJsonArray("imageList").get(0));
        o.addProperty("credit", credit(g));
        o.add("skuList", skus(g));
        return o;
    }

    /** The goods by pages from 0 ("start"), sorted by sort: -posttime (newest), -credit or +credit. */
    private void getCreditProductList(ShopServer.Req req) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("creditGoods")) {
            rows.add(e.getAsJsonObject());
        }
        String sort = req.param("sort");
        Comparator<JsonObject> by = "+credit".equals(sort) || "-credit".equals(sort)
                ? Comparator.comparingDouble(CreditApi::credit) : Comparator.comparingDouble(g -> ShopServer.num(g, "posttime"));
        rows.sort(sort != null && sort.startsWith("+") ? by : by.reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : rows) {
            JsonObject o = goodsFields(g);
            o.addProperty("sku", specNames(g));
            list.add(o);
        }
        req.ok(null, ShopServer.page(list, req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    private void getCreditProductDetail(ShopServer.Req req) throws IOException {
        JsonObject g = goods(req.param("goodsId"));
        if (g == null) {
            req.fail("商品不存在");
            return;
        }
        JsonObject d = goodsFields(g);
        d.add("imageList", g.get("imageList"));
        d.add("content", g.get("content"));
        d.add("specList", g.get("specList"));
        d.add("salesVolume", g.get("salesVolume"));
        d.add("salesQuantity", g.get("salesVolume"));
        d.addProperty("inventoryQuantity", stock(g));
        d.addProperty("skuName", specNames(g));
        req.ok(null, d);
    }

    /**
     * Exchanges goods for points (BeanConfirmOrderPointsMallPost: goodsId, goodsSkuId, amount, the
     * address and a remark). The app sends no quantity: it is the amount over the SKU's price.
     */
    private void getCreditProductOrder(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject g = goods(req.param("goodsId"));
        if (g == null) {
            req.fail("商品不存在");
            return;
        }
        JsonObject sku = null;
        for (JsonElement e : g.getAsJsonArray("skuList")) {
            if (ShopServer.str(e.getAsJsonObject(), "goodsSkuId").equals(req.param("goodsSkuId"))) {
                sku = e.getAsJsonObject();
            }
        }
        if (sku == null) {
            req.fail("请选择规格");
            return;
        }
        double credit = ShopServer.num(sku, "credit");
        double amount = ShopServer.num(req.body(), "amount");
        long quantity = Math.round(amount / credit);
        if (quantity < 1 || Math.abs(quantity * credit - amount) > 0.001) {
            req.fail("兑换积分有误，请重新选择");
            return;
        }
        int stock = sku.get("inventoryQuantity").getAsInt();
        if (quantity > stock) {
            req.fail(stock == 0 ? "该规格已兑完" : "库存不足，仅剩" + stock + "件");
            return;
        }
        JsonObject address = address(req, user);
        if (address == null) {
            req.fail("请选择收货地址");
            return;
        }
        double balance = balance(s, user);
        if (amount > balance) {
            req.fail("积分不足，可用积分" + ShopServer.money(balance));
            return;
        }
        sku.addProperty("inventoryQuantity", stock - quantity);
        g.addProperty("salesVolume", g.get("salesVolume").getAsInt() + quantity);
        JsonArray orders = s.db.getAsJsonArray("creditOrders");
        String orderId = String.valueOf(Math.max(950001, Long.parseLong(ShopServer.nextId(orders, "orderId"))));
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("orderNo", "JF" + orderId);
        o.add("uid", user.get("uid"));
        o.add("goodsId", g.get("goodsId"));
        o.add("goodsSkuId", sku.get("goodsSkuId"));
        o.addProperty("skuName", skuName(g, sku));
        o.addProperty("quantity", quantity);
        o.addProperty("credit", credit);
        o.addProperty("amount", amount);
        // the stand-in has no warehouse staff: an exchange ships at once
        o.addProperty("status", "receiving");
        o.addProperty("remark", req.param("remark"));
        o.addProperty("posttime", now);
        o.addProperty("deliveryTime", now);
        o.addProperty("receiptTime", 0);
        o.add("address", address);
        orders.add(o);
        log(s, user, amount, true, "exchange", "积分兑换", "兑换 " + ShopServer.str(g, "name") + " x" + quantity, orderId);
        req.ok("兑换成功", orderId);
    }

    /** The delivery address of the order: the user's own address by its id, or the one sent whole. */
    private JsonObject address(ShopServer.Req req, JsonObject user) {
        JsonElement a = req.body().get("address");
        if (a == null || !a.isJsonObject()) {
            return null;
        }
        JsonObject sent = a.getAsJsonObject();
        JsonObject stored = s.mine("addresses", user, "addressId", ShopServer.str(sent, "addressId"));
        JsonObject from = stored != null ? stored : sent;
        if (ShopServer.str(from, "name") == null || ShopServer.str(from, "telephone") == null || ShopServer.str(from, "detailAddress") == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (String f : new String[]{"name", "telephone", "postcode", "provinceName", "cityName", "countyName", "detailAddress"}) {
            o.add(f, from.get(f));
        }
        return o;
    }

    /** The user's points-mall order named by orderId, or null after answering. */
    private JsonObject orderOf(ShopServer.Req req, JsonObject user) throws IOException {
        JsonObject o = s.mine("creditOrders", user, "orderId", req.param("orderId"));
        if (o == null) {
            req.fail("订单不存在");
        }
        return o;
    }

    private void getCreditOrderDetail(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject order = user == null ? null : orderOf(req, user);
        if (order == null) {
            return;
        }
        JsonObject g = goods(ShopServer.str(order, "goodsId"));
        JsonObject d = new JsonObject();
        for (String f : new String[]{"orderId", "orderNo", "amount", "posttime", "deliveryTime", "receiptTime", "address", "remark"}) {
            d.add(f, order.get(f));
        }
        d.add("completeTime", order.get("receiptTime"));
        String st = ShopServer.str(order, "status");
        d.add("status", ShopServer.keyDesc(st, STATES.get(st)));
        JsonObject line = new JsonObject();
        line.add("goodsId", g.get("goodsId"));
        line.add("goodsNo", g.get("goodsNo"));
        line.add("name", g.get("name"));
        line.add("imageUrl", g.getAsJsonArray("imageList").get(0));
        line.add("unit", g.get("unit"));
        line.add("guaranteePeriod", g.get("guaranteePeriod"));
        line.addProperty("guarantee", g.get("guaranteePeriod").getAsInt() > 0);
        line.add("skuName", order.get("skuName"));
        line.add("quantity", order.get("quantity"));
        line.addProperty("price", (long) ShopServer.num(order, "credit"));
        JsonArray lines = new JsonArray();
        lines.add(line);
        d.add("goodsList", lines);
        req.ok(null, d);
    }

    private void getCreditOrderReceive(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject order = user == null ? null : orderOf(req, user);
        if (order == null) {
            return;
        }
        if (!"receiving".equals(ShopServer.str(order, "status"))) {
            req.fail("只有待收货的订单可以确认收货");
            return;
        }
        order.addProperty("status", "completed");
        order.addProperty("receiptTime", System.currentTimeMillis());
        req.ok("已确认收货", null);
    }
}
