/*
 * Stand-in for the shop API server's after-sales endpoints (part of the server stand-in, see
 * ShopServer): what one ordered product can be refunded (its share of the amount paid), applying
 * with a reason, remark and uploaded images, the list by state, the detail, and withdrawing an
 * application still waiting for review. Reviewing and paying refunds is the shop staff's work,
 * which is not here: new applications stay waiting for review.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class RefundApi {

    private final ShopServer s;
    private final Goods goods;

    private RefundApi(ShopServer s) {
        this.s = s;
        this.goods = new Goods(s);
    }

    static void register(ShopServer s) {
        RefundApi r = new RefundApi(s);
        s.route("/api/getOrderRefund", r::getOrderRefund);
        s.route("/api/getActivityOrderRefund", r::getOrderRefund);
        s.route("/api/getOrderRefundAdd", r::getOrderRefundAdd);
        s.route("/api/getRefundList", r::getRefundList);
        s.route("/api/getRefundDetail", r::getRefundDetail);
        s.route("/api/getCancelRefund", r::getCancelRefund);
    }

    /** The refund's state (status key): default while in review or waiting for the money, then succeeded or defeated. */
    static JsonObject state(JsonObject r) {
        String audit = ShopServer.str(r, "auditStatus");
        if ("nopass".equals(audit)) {
            return ShopServer.keyDesc("defeated", "售后失败");
        }
        if ("passed".equals(audit)) {
            return r.get("refunded").getAsBoolean() ? ShopServer.keyDesc("succeeded", "售后成功") : ShopServer.keyDesc("default", "待退款");
        }
        return ShopServer.keyDesc("default", "待审核");
    }

    private static JsonObject auditState(JsonObject r) {
        String audit = ShopServer.str(r, "auditStatus");
        return ShopServer.keyDesc(audit, "passed".equals(audit) ? "审核通过" : "nopass".equals(audit) ? "审核不通过" : "待审核");
    }

    /**
     * The product of the order the request names (productId, activityId when it came with a gift
     * activity) as {order, item, bought product with its price}, or null after answering.
     */
    private JsonObject[] ordered(ShopServer.Req req, JsonObject user) throws IOException {
        JsonObject order = OrderApi.orderOf(s, req, user);
        if (order == null) {
            return null;
        }
        String status = ShopServer.str(order, "status");
        if (!"undelivered".equals(status) && !"receiving".equals(status) && !"completed".equals(status)) {
            req.fail("该订单不能申请售后");
            return null;
        }
        String productId = req.param("productId");
        String activityId = req.param("activityId");
        activityId = "0".equals(activityId) ? null : activityId;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (activityId == null && "product".equals(ShopServer.str(item, "type")) && productId.equals(ShopServer.str(item, "productId"))) {
                return new JsonObject[]{order, item, item};
            }
            if (activityId != null && "activity".equals(ShopServer.str(item, "type")) && activityId.equals(ShopServer.str(item, "activityId"))) {
                for (JsonElement p : item.getAsJsonArray("productList")) {
                    if (productId.equals(ShopServer.str(p.getAsJsonObject(), "productId"))) {
                        return new JsonObject[]{order, item, p.getAsJsonObject()};
                    }
                }
            }
        }
        req.fail("订单中没有该商品");
        return null;
    }

    /** What the bought product can be refunded: its price times quantity, less its share of the discount. */
    private static double refundable(JsonObject order, JsonObject bought) {
        double line = ShopServer.num(bought, "price") * bought.get("quantity").getAsInt();
        double goodsAmount = ShopServer.num(order, "commodityAmount");
        return ShopServer.money(goodsAmount <= 0 ? 0 : line * (1 - ShopServer.num(order, "discountAmount") / goodsAmount));
    }

    /** What can be refunded for one ordered product (BeanOrderReorder). */
    private void getOrderRefund(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject[] o = user == null ? null : ordered(req, user);
        if (o == null) {
            return;
        }
        JsonObject order = o[0];
        String status = ShopServer.str(order, "status");
        boolean delivered = !"undelivered".equals(status);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"orderId", "orderNo", "posttime"}) {
            d.add(f, order.get(f));
        }
        d.addProperty("delivered", delivered);
        d.add("status", OrderApi.state(order));
        d.addProperty("productQuantity", o[2].get("quantity").getAsInt());
        JsonObject item = o[1];
        if (o[1] != o[2]) {
            // an activity's line with only this product in it
            item = o[1].deepCopy();
            JsonArray only = new JsonArray();
            only.add(o[2].deepCopy());
            item.add("productList", only);
            item.remove("gift");
        }
        JsonObject commodity = goods.line(item, user);
        commodity.addProperty("delivered", delivered);
        d.add("commodity", commodity);
        d.addProperty("refundableAmount", refundable(order, o[2]));
        d.add("refundableType", delivered ? ShopServer.keyDesc("sendback", "退货退款") : ShopServer.keyDesc("default", "仅退款"));
        req.ok(null, d);
    }

    private void getOrderRefundAdd(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        JsonObject[] o = user == null ? null : ordered(req, user);
        if (o == null) {
            return;
        }
        String activityId = req.param("activityId") == null ? "0" : req.param("activityId");
        if (OrderApi.refundOf(s, o[0], req.param("productId"), activityId) != null) {
            req.fail("该商品已申请售后");
            return;
        }
        if (req.param("reason") == null) {
            req.fail("请选择申请原因");
            return;
        }
        JsonObject type = req.body().getAsJsonObject("type");
        JsonArray images = new JsonArray();
        JsonElement posted = req.body().get("imageList");
        for (JsonElement e : posted != null && posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray()) {
            images.add(req.local(e.getAsString()));
        }
        JsonArray refunds = s.db.getAsJsonArray("refunds");
        JsonObject r = new JsonObject();
        String refundId = ShopServer.nextId(refunds, "refundId");
        r.addProperty("refundId", refundId);
        r.addProperty("refundNo", "SH" + refundId);
        r.add("uid", user.get("uid"));
        r.add("orderId", o[0].get("orderId"));
        r.addProperty("productId", Long.parseLong(req.param("productId")));
        r.addProperty("activityId", Long.parseLong(activityId));
        r.add("quantity", o[2].get("quantity"));
        r.addProperty("amount", Math.min(ShopServer.num(req.body(), "amount"), refundable(o[0], o[2])));
        r.add("type", type != null ? type : ShopServer.keyDesc("default", "仅退款"));
        r.addProperty("reason", req.param("reason"));
        r.addProperty("remark", req.param("remark"));
        r.add("imageList", images);
        r.addProperty("posttime", System.currentTimeMillis());
        r.addProperty("auditStatus", "default");
        r.add("auditReason", null);
        r.addProperty("auditTime", 0);
        r.addProperty("refunded", false);
        refunds.add(r);
        req.ok("售后申请已提交，请等待审核", null);
    }

    /** The refunded product as the after-sales beans read it. */
    private JsonObject product(JsonObject r, JsonObject order) {
        JsonObject bought = null;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if ("product".equals(ShopServer.str(item, "type")) && "0".equals(ShopServer.str(r, "activityId"))
                    && ShopServer.str(item, "productId").equals(ShopServer.str(r, "productId"))) {
                bought = item;
            }
            if ("activity".equals(ShopServer.str(item, "type")) && ShopServer.str(item, "activityId").equals(ShopServer.str(r, "activityId"))) {
                for (JsonElement p : item.getAsJsonArray("productList")) {
                    if (ShopServer.str(p.getAsJsonObject(), "productId").equals(ShopServer.str(r, "productId"))) {
                        bought = p.getAsJsonObject();
                    }
                }
            }
        }
        JsonObject f = goods.productFields(goods.product(ShopServer.str(r, "productId")));
        JsonObject p = new JsonObject();
        for (String k : new String[]{"productId", "productNo", "name", "imageUrl", "guaranteePeriod", "brandId", "brand", "place", "note", "supplyMode"}) {
            p.add(k, f.get(k));
        }
        p.add("price", bought.get("price"));
        p.add("quantity", bought.get("quantity"));
        return p;
    }

    private JsonObject view(JsonObject r, boolean detail) {
        JsonObject order = s.find("orders", "orderId", ShopServer.str(r, "orderId"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"refundId", "orderId", "posttime", "type", "refunded", "auditReason", "amount"}) {
            o.add(f, r.get(f));
        }
        o.add("orderNo", order.get("orderNo"));
        o.add("status", state(r));
        o.add("auditStatus", auditState(r));
        o.add("product", product(r, order));
        if (detail) {
            for (String f : new String[]{"refundNo", "productId", "quantity", "reason", "auditTime", "remark", "imageList"}) {
                o.add(f, r.get(f));
            }
            o.add("name", o.getAsJsonObject("product").get("name"));
        } else {
            for (String f : new String[]{"paymentAmount", "totalAmount", "discountAmount", "paymentTime"}) {
                o.add(f, order.get(f));
            }
        }
        return o;
    }

    /** The user's after-sales, newest first, of one state (status) or all; pages count from 1. */
    private void getRefundList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String status = req.param("status");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> refunds = s.mine("refunds", user);
        for (int i = refunds.size() - 1; i >= 0; i--) {
            JsonObject r = refunds.get(i);
            if (status == null || status.equals(ShopServer.str(state(r), "key"))) {
                rows.add(view(r, false));
            }
        }
        req.ok(null, ShopServer.page(rows, req.intParam("page", 1) - 1, OrderApi.PAGE_SIZE));
    }

    private void getRefundDetail(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject r = s.mine("refunds", user, "refundId", req.param("refundId"));
        if (r == null) {
            req.fail("售后单不存在");
            return;
        }
        req.ok(null, view(r, true));
    }

    /** Withdraws an application still in review: it is gone, and the product can be applied for again. */
    private void getCancelRefund(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject r = s.mine("refunds", user, "refundId", req.param("refundId"));
        if (r == null || !"default".equals(ShopServer.str(r, "auditStatus"))) {
            req.fail(r == null ? "售后单不存在" : "售后已审核，不能撤销");
            return;
        }
        s.db.getAsJsonArray("refunds").remove(r);
        req.ok("已撤销售后申请", null);
    }
}
