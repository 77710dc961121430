/*
 * Stand-in for the shop API server's detail endpoints (part of the server stand-in, see
 * ShopServer): product detail (with the signed-in user's usable coupons), package detail with its
 * groups, and a gift activity's product.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

class GoodsApi {

    private final ShopServer s;
    private final Goods goods;

    private GoodsApi(ShopServer s) {
        this.s = s;
        this.goods = new Goods(s);
    }

    static void register(ShopServer s) {
        GoodsApi g = new GoodsApi(s);
        s.route("/api/getProductDetail", g::getProductDetail);
        s.route("/api/getPacketDetail", g::getPacketDetail);
        s.route("/api/getActivityDetailProduct", g::getActivityDetailProduct);
    }

    /** A product's detail fields (BeanProductDetail / BeanGiftActivitiesDetail data). */
    private JsonObject detail(JsonObject p) {
        JsonObject d = goods.productFields(p);
        d.add("imageList", p.get("imageList"));
        d.add("content", p.get("content"));
        d.add("content2", d.getAsJsonObject("trademark").get("content"));
        d.add("parameterList", p.get("parameterList"));
        JsonArray cars = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("carIds")) {
            JsonObject car = s.find("cars", "carId", id.getAsString());
            JsonObject c = new JsonObject();
            c.add("carId", car.get("carId"));
            c.add("name", car.get("name"));
            cars.add(c);
        }
        d.add("carList", cars);
        d.add("carIdList", p.get("carIds"));
        return d;
    }

    private void getProductDetail(ShopServer.Req req) throws IOException {
        JsonObject p = goods.product(req.param("productId"));
        if (p == null) {
            req.fail("商品不存在或已下架");
            return;
        }
        JsonObject d = detail(p);
        JsonObject user = req.optionalUser();
        if (user != null) {
            d.add("couponList", OrderApi.coupons(s, user, -1));
        }
        req.ok(null, d);
    }

    private void getPacketDetail(ShopServer.Req req) throws IOException {
        JsonObject packet = goods.packet(req.param("packetId"));
        if (packet == null) {
            req.fail("套餐不存在或已下架");
            return;
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"packetId", "packetNo", "name", "price", "originalPrice", "everyQuantity", "content", "imageList"}) {
            d.add(f, packet.get(f));
        }
        d.add("imageUrl", packet.getAsJsonArray("imageList").get(0));
        JsonArray groups = new JsonArray();
        for (JsonElement ge : packet.getAsJsonArray("groupList")) {
            JsonObject group = ge.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.add("groupId", group.get("groupId"));
            g.add("name", group.get("name"));
            g.add("chooseQuantity", group.get("chooseQuantity"));
            JsonArray products = new JsonArray();
            for (JsonElement e : group.getAsJsonArray("productList")) {
                JsonObject en = e.getAsJsonObject();
                JsonObject p = goods.product(en.get("productId").getAsString());
                JsonObject gp = new JsonObject();
                gp.add("productId", p.get("productId"));
                gp.add("name", p.get("name"));
                gp.add("imageUrl", p.getAsJsonArray("imageList").get(0));
                gp.add("price", p.get("price"));
                for (String f : new String[]{"raisePrice", "required", "minQuantity", "maxQuantity"}) {
                    gp.add(f, en.get(f));
                }
                gp.add("supplyMode", p.get("supplyMode"));
                products.add(gp);
            }
            g.add("productList", products);
            groups.add(g);
        }
        d.add("groupList", groups);
        req.ok(null, d);
    }

    private void getActivityDetailProduct(ShopServer.Req req) throws IOException {
        JsonObject activity = goods.activity(req.param("activityId"));
        JsonObject p = goods.product(req.param("productId"));
        if (activity == null || p == null || Goods.activityClosed(activity, req.param("productId")) != null) {
            req.fail(activity == null || p == null ? "活动商品不存在" : Goods.activityClosed(activity, req.param("productId")));
            return;
        }
        JsonObject d = detail(p);
        JsonObject a = new JsonObject();
        for (String f : new String[]{"activityId", "name", "amount", "quantity", "thresholdType", "gift",
                "availableStartTime", "availableEndTime", "availablePermanent"}) {
            a.add(f, activity.get(f));
        }
        d.add("activity", a);
        req.ok(null, d);
    }
}
