/*
 * Stand-in for the shop API server's confirm order and order endpoints (part of the server
 * stand-in, see ShopServer). A confirm order is priced from its items: the goods, less the chosen
 * coupon (the user's own, unused, in date and over its threshold), plus tax when an invoice title
 * is chosen. Submitting it takes the stock and the coupon and makes an order waiting for payment
 * (unpaid); an unpaid order closes by itself when its payment time runs out. Paid orders are
 * shipped at once (receiving), the user confirms receipt (completed, earning points); unpaid orders can be
 * cancelled with a reason (closed, stock and coupon given back); closed and completed orders can
 * be deleted; "buy again" puts an order's goods back in the cart.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderApi {

    static final int PAGE_SIZE = 10;

    private final ShopServer s;
    private final Goods goods;

    private OrderApi(ShopServer s) {
        this.s = s;
        this.goods = new Goods(s);
    }

    static void register(ShopServer s) {
        OrderApi o = new OrderApi(s);
        s.route("/api/getConfirmOrder", o::getConfirmOrder);
        s.route("/api/getConfirmOrderCoupon", o::getConfirmOrderCoupon);
        s.route("/api/confirmOrderChangeProductQuantity", o::confirmOrderChangeProductQuantity);
        s.route("/api/confirmOrderChangePacketQuantity", o::confirmOrderChangePacketQuantity);
        s.route("/api/confirmOrderChangeActivityQuantity", o::confirmOrderChangeActivityQuantity);
        s.route("/api/confirmOrderConfirm", o::confirmOrderConfirm);
        s.route("/api/getOrderList", o::getOrderList);
        s.route("/api/getOrderDetail", o::getOrderDetail);
        s.route("/api/getCancelOrderReasonList", o::getCancelOrderReasonList);
        s.route("/api/getOrderCancel", o::getOrderCancel);
        s.route("/api/getOrderReceive", o::getOrderReceive);
        s.route("/api/getOrderdelete", o::getOrderdelete);
        s.route("/api/getOrderReorder", o::getOrderReorder);
    }

    // ---- coupons ----

    /** A coupon's status key now: a stored "unused" past its end time reads "expired". */
    static String couponStatus(JsonObject c) {
        String status = ShopServer.str(c, "status");
        return "unused".equals(status) && ShopServer.num(c, "endTime") < System.currentTimeMillis() ? "expired" : status;
    }

    /** The coupon takes off its amount from goods worth this much now. */
    static boolean usable(JsonObject c, double commodityAmount) {
        long now = System.currentTimeMillis();
        return "unused".equals(couponStatus(c)) && ShopServer.num(c, "startTime") <= now
                && ("none".equals(ShopServer.str(c.getAsJsonObject("thresholdType"), "key")) || commodityAmount >= ShopServer.num(c, "enough"));
    }

    /**
     * The user's unused coupons as the app's coupon beans read them (BeanCouponList.ListItemDTO),
     * each available if usable on goods worth amount (a negative amount: in date only).
     */
    static JsonArray coupons(ShopServer s, JsonObject user, double amount) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.mine("coupons", user)) {
            if (!"unused".equals(couponStatus(c))) {
                continue;
            }
            JsonObject o = c.deepCopy();
            o.remove("uid");
            o.add("status", ShopServer.keyDesc("unused", "未使用"));
            o.addProperty("available", amount < 0 ? usable(c, Double.MAX_VALUE) : usable(c, amount));
            list.add(o);
        }
        return list;
    }

    // ---- confirm orders ----

    private JsonObject confirmOf(ShopServer.Req req, JsonObject user) throws IOException {
        JsonObject confirm = s.mine("confirms", user, "confirmId", req.param("confirmId"));
        if (confirm == null) {
            req.fail("订单已失效，请重新下单");
        }
        return confirm;
    }

    /**
     * Prices items for the user (BeanConfirmOrder data), with the coupon and invoice title ids
     * the app sends ("0" and "" for none); a coupon that no longer applies takes nothing off.
     */
    private JsonObject quote(JsonArray items, JsonObject user, String couponId, String invoiceTitleId) {
        JsonArray lines = new JsonArray();
        double goodsAmount = 0;
        int quantity = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            lines.add(goods.line(item, user));
            goodsAmount += goods.amount(item, user);
            quantity += Goods.units(item);
        }
        goodsAmount = ShopServer.money(goodsAmount);
        JsonObject coupon = s.mine("coupons", user, "couponId", couponId);
        double discount = coupon != null && usable(coupon, goodsAmount) ? Math.min(ShopServer.num(coupon, "amount"), goodsAmount) : 0;
        boolean invoice = s.mine("invoiceTitles", user, "invoiceTitleId", invoiceTitleId) != null;
        double tax = invoice ? ShopServer.money((goodsAmount - discount) * ShopServer.num(s.db.getAsJsonObject("payment"), "invoiceTaxRate")) : 0;
        JsonObject d = new JsonObject();
        d.add("commodityList", lines);
        d.addProperty("commodityAmount", goodsAmount);
        d.addProperty("discountAmount", ShopServer.money(discount));
        d.addProperty("taxAmount", tax);
        d.addProperty("paymentAmount", ShopServer.money(goodsAmount - discount + tax));
        d.addProperty("totalAmount", ShopServer.money(goodsAmount + tax));
        d.addProperty("totalQuantity", quantity);
        d.add("memberExpiryTime", user.get("memberExpiryTime"));
        return d;
    }

    private void answerQuote(ShopServer.Req req, JsonObject user, JsonObject confirm) throws IOException {
        JsonObject d = quote(confirm.getAsJsonArray("items"), user, req.param("couponId"), req.param("invoiceTitleId"));
        d.add("confirmId", confirm.get("confirmId"));
        req.ok(null, d);
    }

    private void getConfirmOrder(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject confirm = user == null ? null : confirmOf(req, user);
        if (confirm != null) {
            answerQuote(req, user, confirm);
        }
    }

    private void getConfirmOrderCoupon(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject confirm = user == null ? null : confirmOf(req, user);
        if (confirm != null) {
            double amount = ShopServer.num(quote(confirm.getAsJsonArray("items"), user, null, null), "commodityAmount");
            req.ok(null, coupons(s, user, amount));
        }
    }

    /** The confirm order's item of this type whose field is value, or null. */
    private static JsonObject item(JsonObject confirm, String type, String field, String value) {
        for (JsonElement e : confirm.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (type.equals(ShopServer.str(item, "type")) && ShopServer.str(item, field).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private void confirmOrderChangeProductQuantity(ShopServer.Req req) throws IOException {
        changeQuantity(req, "product", "productId");
    }

    private void confirmOrderChangePacketQuantity(ShopServer.Req req) throws IOException {
        changeQuantity(req, "packet", "packetId");
    }

    private void changeQuantity(ShopServer.Req req, String type, String field) throws IOException {
        JsonObject user = req.user();
        JsonObject confirm = user == null ? null : confirmOf(req, user);
        if (confirm == null) {
            return;
        }
        JsonObject item = item(confirm, type, field, req.param(field));
        int quantity = req.intParam("quantity", 0);
        if (item == null || quantity < 1) {
            req.fail(item == null ? "订单中没有该商品" : "数量不能少于1");
            return;
        }
        if (type.equals("product") && quantity > goods.product(req.param(field)).get("inventoryQuantity").getAsInt()) {
            req.fail("库存不足");
            return;
        }
        item.addProperty("quantity", quantity);
        answerQuote(req, user, confirm);
    }

    private void confirmOrderChangeActivityQuantity(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject confirm = user == null ? null : confirmOf(req, user);
        if (confirm == null) {
            return;
        }
        JsonObject item = item(confirm, "activity", "activityId", req.param("activityId"));
        String wrong = item == null ? "订单中没有该活动商品" : CartApi.setActivityQuantities(item, req.body().getAsJsonArray("productList"));
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        answerQuote(req, user, confirm);
    }

    /** Submits the confirm order: a new unpaid order (BeanConfirm data: orderId, noPayment). */
    private void confirmOrderConfirm(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject confirm = user == null ? null : confirmOf(req, user);
        if (confirm == null) {
            return;
        }
        JsonElement address = req.body().get("address");
        if (address == null || !address.isJsonObject() || ShopServer.str(address.getAsJsonObject(), "name") == null) {
            req.fail("请选择收货地址");
            return;
        }
        JsonArray items = confirm.getAsJsonArray("items");
        String couponId = req.param("couponId");
        JsonObject q = quote(items, user, couponId, req.param("invoiceTitleId"));
        JsonObject coupon = s.mine("coupons", user, "couponId", couponId);
        if (coupon != null && !usable(coupon, ShopServer.num(q, "commodityAmount"))) {
            req.fail("优惠券不可用");
            return;
        }
        Map<String, Integer> needs = new LinkedHashMap<>();
        for (JsonElement e : items) {
            goods.stockNeeds(e.getAsJsonObject(), needs);
        }
        for (Map.Entry<String, Integer> n : needs.entrySet()) {
            JsonObject p = goods.product(n.getKey());
            if (p.get("inventoryQuantity").getAsInt() < n.getValue()) {
                req.fail(ShopServer.str(p, "name") + " 库存不足");
                return;
            }
        }
        takeStock(needs, -1);
        if (coupon != null) {
            coupon.addProperty("status", "used");
        }

        JsonArray orders = s.db.getAsJsonArray("orders");
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        String orderId = ShopServer.nextId(orders, "orderId");
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + orderId);
        order.add("uid", user.get("uid"));
        order.addProperty("status", "unpaid");
        order.addProperty("posttime", now);
        order.addProperty("paymentExpiryTime", now + s.db.getAsJsonObject("payment").get("paymentMinutes").getAsLong() * 60000);
        JsonArray stored = new JsonArray();
        for (JsonElement e : items) {
            stored.add(goods.priced(e.getAsJsonObject(), user));
        }
        order.add("items", stored);
        for (String f : new String[]{"commodityAmount", "discountAmount", "taxAmount", "paymentAmount", "totalAmount"}) {
            order.add(f, q.get(f));
        }
        order.add("couponId", coupon == null ? null : coupon.get("couponId"));
        JsonObject a = address.getAsJsonObject();
        JsonObject addr = new JsonObject();
        for (String f : new String[]{"name", "telephone", "postcode", "provinceName", "cityName", "countyName", "detailAddress"}) {
            addr.add(f, a.get(f));
        }
        order.add("address", addr);
        JsonObject invoice = s.mine("invoiceTitles", user, "invoiceTitleId", req.param("invoiceTitleId"));
        if (invoice != null) {
            invoice = invoice.deepCopy();
            invoice.remove("uid");
        }
        order.add("invoiceTitle", invoice);
        order.addProperty("note", req.param("remark"));
        order.addProperty("deleted", false);
        orders.add(order);

        // what came from the cart leaves it (of an activity, only the products bought)
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject c = s.mine("carts", user, "cartId", ShopServer.str(item, "cartId"));
            if (c == null) {
                continue;
            }
            if ("activity".equals(ShopServer.str(c, "type"))) {
                JsonArray left = new JsonArray();
                for (JsonElement cp : c.getAsJsonArray("productList")) {
                    if (item(item, ShopServer.str(cp.getAsJsonObject(), "productId")) == null) {
                        left.add(cp);
                    }
                }
                c.add("productList", left);
            }
            if (!"activity".equals(ShopServer.str(c, "type")) || c.getAsJsonArray("productList").size() == 0) {
                s.db.getAsJsonArray("carts").remove(c);
            }
        }
        s.db.getAsJsonArray("confirms").remove(confirm);

        boolean noPayment = ShopServer.num(order, "paymentAmount") <= 0;
        if (noPayment) {
            paid(order, null);
        }
        System.out.println("[server] 新订单 " + ShopServer.str(order, "orderNo") + " 应付 " + ShopServer.num(order, "paymentAmount"));
        JsonObject d = new JsonObject();
        d.addProperty("orderId", orderId);
        d.addProperty("noPayment", noPayment);
        req.ok("下单成功", d);
    }

    private static JsonObject item(JsonObject activityItem, String productId) {
        for (JsonElement e : activityItem.getAsJsonArray("productList")) {
            if (ShopServer.str(e.getAsJsonObject(), "productId").equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void takeStock(Map<String, Integer> needs, int sign) {
        for (Map.Entry<String, Integer> n : needs.entrySet()) {
            JsonObject p = goods.product(n.getKey());
            p.addProperty("inventoryQuantity", p.get("inventoryQuantity").getAsInt() + sign * n.getValue());
        }
    }

    // ---- order states ----

    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put("unpaid", "待付款");
        STATES.put("undelivered", "待发货");
        STATES.put("receiving", "待收货");
        STATES.put("completed", "已完成");
        STATES.put("closed", "已关闭");
    }

    /** Marks an order paid through the channel (a payment channel key, or null when nothing was due). */
    static void paid(JsonObject order, String channel) {
        long now = System.currentTimeMillis();
        order.addProperty("status", "receiving");
        order.addProperty("paymentChannel", channel);
        order.addProperty("paymentTime", now);
        // the stand-in has no warehouse staff: a paid order ships at once
        order.addProperty("deliveryTime", now);
    }

    private void close(JsonObject order, String reason) {
        Map<String, Integer> needs = new LinkedHashMap<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            goods.stockNeeds(e.getAsJsonObject(), needs);
        }
        takeStock(needs, 1);
        JsonObject coupon = s.find("coupons", "couponId", ShopServer.str(order, "couponId"));
        if (coupon != null) {
            coupon.addProperty("status", "unused");
        }
        order.addProperty("status", "closed");
        order.addProperty("closeReason", reason);
        order.addProperty("closeTime", System.currentTimeMillis());
    }

    /** Closes the unpaid orders whose payment time has run out. */
    static void expire(ShopServer s) {
        OrderApi o = new OrderApi(s);
        for (JsonElement e : s.db.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if ("unpaid".equals(ShopServer.str(order, "status")) && ShopServer.num(order, "paymentExpiryTime") < System.currentTimeMillis()) {
                o.close(order, "超时未支付，订单已自动关闭");
            }
        }
    }

    /** The user's order named by the orderId parameter (expired ones closed first), or null after answering. */
    static JsonObject orderOf(ShopServer s, ShopServer.Req req, JsonObject user) throws IOException {
        expire(s);
        JsonObject order = s.mine("orders", user, "orderId", req.param("orderId"));
        if (order == null || order.get("deleted").getAsBoolean()) {
            req.fail("订单不存在");
            return null;
        }
        return order;
    }

    /** The refund open on this product of the order (activityId 0 for a plain product), or null. */
    static JsonObject refundOf(ShopServer s, JsonObject order, String productId, String activityId) {
        for (JsonElement e : s.db.getAsJsonArray("refunds")) {
            JsonObject r = e.getAsJsonObject();
            if (ShopServer.str(r, "orderId").equals(ShopServer.str(order, "orderId")) && ShopServer.str(r, "productId").equals(productId)
                    && ShopServer.str(r, "activityId").equals(activityId == null ? "0" : activityId)) {
                return r;
            }
        }
        return null;
    }

    /** Refund and guarantee fields of an ordered product (BeanOrderList.CommodityDTO / ProductIO). */
    private void afterSale(JsonObject order, JsonObject line, String activityId) {
        JsonObject r = refundOf(s, order, ShopServer.str(line, "productId"), activityId);
        if (r != null) {
            line.add("refundId", r.get("refundId"));
            line.add("refundStatus", RefundApi.state(r));
        }
        long delivered = (long) ShopServer.num(order, "deliveryTime");
        long left = delivered == 0 ? 0 : line.get("guaranteePeriod").getAsInt() * 86400L - (System.currentTimeMillis() - delivered) / 1000;
        line.addProperty("guaranteeRemainingSeconds", Math.max(0, left));
    }

    /** An order's lines as BeanOrderList.CommodityDTO, with their after-sales state. */
    JsonArray lines(JsonObject order, JsonObject user) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line = goods.line(item, user);
            line.addProperty("discountPrice", line.get("price").getAsDouble());
            if ("product".equals(ShopServer.str(item, "type"))) {
                afterSale(order, line, null);
            } else if ("activity".equals(ShopServer.str(item, "type"))) {
                for (JsonElement p : line.getAsJsonArray("productList")) {
                    afterSale(order, p.getAsJsonObject(), ShopServer.str(item, "activityId"));
                }
            }
            lines.add(line);
        }
        return lines;
    }

    static JsonObject state(JsonObject order) {
        String key = ShopServer.str(order, "status");
        return ShopServer.keyDesc(key, STATES.get(key));
    }

    /** The order as BeanOrderList.ListDTO, and with detail as BeanOrderDetail data. */
    JsonObject view(JsonObject order, JsonObject user, boolean detail) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"orderId", "orderNo", "posttime", "paymentExpiryTime", "commodityAmount", "discountAmount",
                "taxAmount", "paymentAmount", "totalAmount"}) {
            o.add(f, order.get(f));
        }
        o.add("amount", order.get("paymentAmount"));
        o.add("status", state(order));
        o.addProperty("close", "closed".equals(ShopServer.str(order, "status")));
        int quantity = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            quantity += Goods.units(e.getAsJsonObject());
        }
        o.addProperty("productQuantity", quantity);
        o.add("commodityList", lines(order, user));
        if (detail) {
            for (String f : new String[]{"address", "closeReason", "closeTime", "deliveryTime", "note", "paymentTime", "receiptTime", "invoiceTitle"}) {
                o.add(f, order.get(f));
            }
            o.add("completeTime", order.get("receiptTime"));
            o.addProperty("paymentRemainingSeconds", Math.max(0, ((long) ShopServer.num(order, "paymentExpiryTime") - System.currentTimeMillis()) / 1000));
            String channel = ShopServer.str(order, "paymentChannel");
            if (channel != null) {
                for (JsonElement c : s.db.getAsJsonObject("payment").getAsJsonArray("channelList")) {
                    if (channel.equals(ShopServer.str(c.getAsJsonObject(), "key"))) {
                        o.add("paymentChannel", c);
                    }
                }
            }
        }
        return o;
    }

    // ---- order endpoints ----

    private void getOrderList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        expire(s);
        String status = req.param("status");
        String keyword = req.param("keyword");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> orders = s.mine("orders", user);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if (order.get("deleted").getAsBoolean() || status != null && !status.equals(ShopServer.str(order, "status"))) {
                continue;
            }
            JsonObject v = view(order, user, false);
            if (keyword != null && !ShopServer.str(order, "orderNo").contains(keyword) && !names(v).contains(keyword)) {
                continue;
            }
            rows.add(v);
        }
        req.ok(null, ShopServer.page(rows, req.intParam("page", 1) - 1, PAGE_SIZE));
    }

    /** The names of an order view's goods (lines, an activity's products, a package's products). */
    private static String names(JsonObject view) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : view.getAsJsonArray("commodityList")) {
            JsonObject line = e.getAsJsonObject();
            sb.append(ShopServer.str(line, "name")).append('\n');
            for (JsonElement p : line.has("productList") ? line.getAsJsonArray("productList") : new JsonArray()) {
                sb.append(ShopServer.str(p.getAsJsonObject(), "name")).append('\n');
            }
            for (JsonElement g : line.has("groupList") ? line.getAsJsonArray("groupList") : new JsonArray()) {
                for (JsonElement p : g.getAsJsonObject().getAsJsonArray("productList")) {
                    sb.append(ShopServer.str(p.getAsJsonObject(), "name")).append('\n');
                }
            }
        }
        return sb.toString();
    }

    private void getOrderDetail(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject order = user == null ? null : orderOf(s, req, user);
        if (order != null) {
            req.ok(null, view(order, user, true));
        }
    }

    /** The reasons for cancelling an order, also offered for after-sales (the app asks the same address). */
    private void getCancelOrderReasonList(ShopServer.Req req) throws IOException {
        List<JsonObject> reasons = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("cancelReasons")) {
            reasons.add(e.getAsJsonObject());
        }
        req.ok(null, ShopServer.page(reasons, 0, req.intParam("size", reasons.size())));
    }

    /** The user's order in one of these states, or null after answering. */
    private JsonObject orderIn(ShopServer.Req req, String message, String... states) throws IOException {
        JsonObject user = req.user();
        JsonObject order = user == null ? null : orderOf(s, req, user);
        if (order == null) {
            return null;
        }
        for (String st : states) {
            if (st.equals(ShopServer.str(order, "status"))) {
                return order;
            }
        }
        req.fail(message);
        return null;
    }

    private void getOrderCancel(ShopServer.Req req) throws IOException {
        JsonObject order = orderIn(req, "只有待付款的订单可以取消", "unpaid");
        if (order == null) {
            return;
        }
        if (req.param("reason") == null) {
            req.fail("请选择取消原因");
            return;
        }
        close(order, req.param("reason"));
        req.ok("订单已取消", null);
    }

    private void getOrderReceive(ShopServer.Req req) throws IOException {
        JsonObject order = orderIn(req, "只有待收货的订单可以确认收货", "receiving");
        if (order != null) {
            order.addProperty("status", "completed");
            order.addProperty("receiptTime", System.currentTimeMillis());
            CreditApi.award(s, order);
            req.ok("已确认收货", null);
        }
    }

    private void getOrderdelete(ShopServer.Req req) throws IOException {
        JsonObject order = orderIn(req, "只有已完成或已关闭的订单可以删除", "completed", "closed");
        if (order != null) {
            order.addProperty("deleted", true);
            req.ok("订单已删除", null);
        }
    }

    private void getOrderReorder(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject order = user == null ? null : orderOf(s, req, user);
        if (order == null) {
            return;
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            switch (ShopServer.str(item, "type")) {
                case "product":
                    CartApi.addProduct(s, user, ShopServer.str(item, "productId"), null, item.get("quantity").getAsInt());
                    break;
                case "packet":
                    CartApi.addPacket(s, user, ShopServer.str(item, "packetId"), item.getAsJsonArray("groupList").deepCopy(), item.get("quantity").getAsInt());
                    break;
                default:
                    for (JsonElement p : item.getAsJsonArray("productList")) {
                        CartApi.addProduct(s, user, ShopServer.str(p.getAsJsonObject(), "productId"), ShopServer.str(item, "activityId"),
                                p.getAsJsonObject().get("quantity").getAsInt());
                    }
            }
        }
        req.ok("已加入购物车", null);
    }
}
