/*
 * Stand-in for the shop API server's cart endpoints (part of the server stand-in, see
 * ShopServer): each user's cart of products, packages and gift activity goods with their
 * quantities; the totals of what the app has selected; and the confirm orders made from the cart
 * or from "buy now", which ActivityConfirmOrder opens by their id.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CartApi {

    private final ShopServer s;
    private final Goods goods;

    private CartApi(ShopServer s) {
        this.s = s;
        this.goods = new Goods(s);
    }

    static void register(ShopServer s) {
        CartApi c = new CartApi(s);
        s.route("/api/getCartList", c::getCartList);
        s.route("/api/cartChangeProductQuantity", c::cartChangeProductQuantity);
        s.route("/api/cartChangePacketQuantity", c::cartChangePacketQuantity);
        s.route("/api/cartChangeActivityQuantity", c::cartChangeActivityQuantity);
        s.route("/api/deleteCart", c::deleteCart);
        s.route("/api/confirmCart", c::confirmCart);
        s.route("/api/getAddProduct", c::getAddProduct);
        s.route("/api/getCartAddPacket", c::getCartAddPacket);
        s.route("/api/getAddActivityProduct", c::getAddActivityProduct);
        s.route("/api/getAddConfirmProduct", c::getAddConfirmProduct);
        s.route("/api/getAddConfirmActivityProduct", c::getAddConfirmActivityProduct);
    }

    // ---- putting things in the cart ----

    /** Adds a product (or, with activityId, a gift activity's product) to the user's cart. */
    static void addProduct(ShopServer s, JsonObject user, String productId, String activityId, int quantity) {
        String type = activityId == null ? "product" : "activity";
        for (JsonObject c : s.mine("carts", user)) {
            if (!type.equals(ShopServer.str(c, "type"))) {
                continue;
            }
            if (activityId == null && productId.equals(ShopServer.str(c, "productId"))) {
                c.addProperty("quantity", c.get("quantity").getAsInt() + quantity);
                return;
            }
            if (activityId != null && activityId.equals(ShopServer.str(c, "activityId"))) {
                for (JsonElement e : c.getAsJsonArray("productList")) {
                    if (productId.equals(ShopServer.str(e.getAsJsonObject(), "productId"))) {
                        e.getAsJsonObject().addProperty("quantity", e.getAsJsonObject().get("quantity").getAsInt() + quantity);
                        return;
                    }
                }
                c.getAsJsonArray("productList").add(pick(productId, quantity));
                return;
            }
        }
        JsonObject c = newEntry(s, user, type);
        if (activityId == null) {
            c.addProperty("productId", Long.parseLong(productId));
            c.addProperty("quantity", quantity);
        } else {
            c.addProperty("activityId", Long.parseLong(activityId));
            JsonArray list = new JsonArray();
            list.add(pick(productId, quantity));
            c.add("productList", list);
        }
    }

    /** Adds copies of a package with the given (checked) choice; the same choice adds up. */
    static void addPacket(ShopServer s, JsonObject user, String packetId, JsonArray groupList, int quantity) {
        for (JsonObject c : s.mine("carts", user)) {
            if ("packet".equals(ShopServer.str(c, "type")) && packetId.equals(ShopServer.str(c, "packetId"))
                    && groupList.toString().equals(String.valueOf(c.get("groupList")))) {
                c.addProperty("quantity", c.get("quantity").getAsInt() + quantity);
                return;
            }
        }
        JsonObject c = newEntry(s, user, "packet");
        c.addProperty("packetId", Long.parseLong(packetId));
        c.addProperty("quantity", quantity);
        c.add("groupList", groupList);
    }

    private static JsonObject newEntry(ShopServer s, JsonObject user, String type) {
        JsonArray carts = s.db.getAsJsonArray("carts");
        JsonObject c = new JsonObject();
        c.addProperty("cartId", ShopServer.nextId(carts, "cartId"));
        c.add("uid", user.get("uid"));
        c.addProperty("type", type);
        carts.add(c);
        return c;
    }

    static JsonObject pick(String productId, int quantity) {
        JsonObject p = new JsonObject();
        p.addProperty("productId", Long.parseLong(productId));
        p.addProperty("quantity", quantity);
        return p;
    }

    /** The product to add if it can be had in that many (counting what the cart already holds). */
    private JsonObject stocked(ShopServer.Req req, JsonObject user, String productId, int quantity) throws IOException {
        JsonObject p = goods.product(productId);
        if (p == null) {
            req.fail("商品不存在或已下架");
            return null;
        }
        int held = 0;
        for (JsonObject c : s.mine("carts", user)) {
            held += goods.stockNeeds(c).getOrDefault(productId, 0);
        }
        if (quantity < 1 || held + quantity > p.get("inventoryQuantity").getAsInt()) {
            req.fail(quantity < 1 ? "请选择购买数量" : "库存不足");
            return null;
        }
        return p;
    }

    private void getAddProduct(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        int quantity = req.intParam("quantity", 1);
        if (stocked(req, user, req.param("productId"), quantity) == null) {
            return;
        }
        addProduct(s, user, req.param("productId"), null, quantity);
        req.ok("已加入购物车", null);
    }

    private void getAddActivityProduct(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String activityId = req.param("activityId");
        String productId = req.param("productId");
        int quantity = req.intParam("quantity", 1);
        if (!activityOpen(req, activityId, productId) || stocked(req, user, productId, quantity) == null) {
            return;
        }
        addProduct(s, user, productId, activityId, quantity);
        req.ok("已加入购物车", null);
    }

    private boolean activityOpen(ShopServer.Req req, String activityId, String productId) throws IOException {
        JsonObject activity = goods.activity(activityId);
        String closed = activity == null ? "活动不存在" : goods.product(productId) == null ? "商品不存在或已下架"
                : Goods.activityClosed(activity, productId);
        if (closed != null) {
            req.fail(closed);
        }
        return closed == null;
    }

    private void getCartAddPacket(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject packet = goods.packet(req.param("packetId"));
        if (packet == null) {
            req.fail("套餐不存在或已下架");
            return;
        }
        Object choice = goods.packetChoice(packet, req.body().getAsJsonArray("groupList"));
        if (choice instanceof String) {
            req.fail((String) choice);
            return;
        }
        addPacket(s, user, req.param("packetId"), (JsonArray) choice, Math.max(1, req.intParam("quantity", 1)));
        req.ok("已加入购物车", null);
    }

    // ---- the cart ----

    /** The selection the app posts as commodityList: cartId -> chosen activity products (or null). */
    private static Map<String, JsonArray> selection(ShopServer.Req req) {
        Map<String, JsonArray> chosen = new LinkedHashMap<>();
        JsonElement list = req.body().get("commodityList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonElement ids = c.get("productIdList");
                chosen.put(ShopServer.str(c, "cartId"), ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0 ? ids.getAsJsonArray() : null);
            }
        }
        return chosen;
    }

    /** The part of a cart entry that is selected: an activity's chosen products only. */
    private static JsonObject chosenPart(JsonObject entry, JsonArray productIds) {
        JsonObject part = entry.deepCopy();
        if (productIds != null && "activity".equals(ShopServer.str(entry, "type"))) {
            JsonArray kept = new JsonArray();
            for (JsonElement e : entry.getAsJsonArray("productList")) {
                if (hasId(productIds, ShopServer.str(e.getAsJsonObject(), "productId"))) {
                    kept.add(e.deepCopy());
                }
            }
            part.add("productList", kept);
        }
        return part;
    }

    private static boolean hasId(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Answers the whole cart (BeanCartList), newest first, with the totals of the selection. */
    private void cart(ShopServer.Req req, JsonObject user, String message) throws IOException {
        Map<String, JsonArray> chosen = selection(req);
        List<JsonObject> entries = s.mine("carts", user);
        JsonArray list = new JsonArray();
        double amount = 0;
        int units = 0;
        int lines = 0;
        for (int i = entries.size() - 1; i >= 0; i--) {
            JsonObject entry = entries.get(i);
            String cartId = ShopServer.str(entry, "cartId");
            JsonObject line = goods.line(entry, user);
            boolean checked = chosen.containsKey(cartId);
            line.addProperty("checked", checked);
            if (checked) {
                JsonObject part = chosenPart(entry, chosen.get(cartId));
                amount += goods.amount(part, user);
                units += Goods.units(part);
                lines++;
                if (line.has("productList")) {
                    for (JsonElement e : line.getAsJsonArray("productList")) {
                        JsonObject lp = e.getAsJsonObject();
                        lp.addProperty("checked", chosen.get(cartId) == null || hasId(chosen.get(cartId), ShopServer.str(lp, "productId")));
                    }
                }
            }
            list.add(line);
        }
        JsonObject d = new JsonObject();
        d.add("commodityList", list);
        d.addProperty("commodityAmount", ShopServer.money(amount));
        d.addProperty("commodityCount", units);
        d.addProperty("selectedCount", units);
        d.addProperty("settlementCount", lines);
        req.ok(message, d);
    }

    private void getCartList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user != null) {
            cart(req, user, null);
        }
    }

    private void cartChangeProductQuantity(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        int quantity = req.intParam("quantity", 0);
        for (JsonObject c : s.mine("carts", user)) {
            if ("product".equals(ShopServer.str(c, "type")) && ShopServer.str(c, "productId").equals(req.param("productId"))) {
                if (quantity < 1 || quantity > goods.product(req.param("productId")).get("inventoryQuantity").getAsInt()) {
                    req.fail(quantity < 1 ? "数量不能少于1" : "库存不足");
                    return;
                }
                c.addProperty("quantity", quantity);
                cart(req, user, "修改成功");
                return;
            }
        }
        req.fail("购物车中没有该商品");
    }

    private void cartChangePacketQuantity(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject c = s.mine("carts", user, "cartId", req.param("cartId"));
        int quantity = req.intParam("quantity", 0);
        if (c == null || quantity < 1) {
            req.fail(c == null ? "购物车中没有该套餐" : "数量不能少于1");
            return;
        }
        c.addProperty("quantity", quantity);
        cart(req, user, "修改成功");
    }

    private void cartChangeActivityQuantity(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject c = s.mine("carts", user, "cartId", req.param("cartId"));
        if (c == null) {
            req.fail("购物车中没有该活动商品");
            return;
        }
        String wrong = setActivityQuantities(c, req.body().getAsJsonArray("productList"));
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        cart(req, user, "修改成功");
    }

    /** Sets an activity item's product quantities from the productList the app posts. */
    static String setActivityQuantities(JsonObject item, JsonArray posted) {
        for (JsonElement pe : posted == null ? new JsonArray() : posted) {
            JsonObject p = pe.getAsJsonObject();
            int quantity = p.get("quantity") == null ? 0 : p.get("quantity").getAsInt();
            if (quantity < 1) {
                return "数量不能少于1";
            }
            for (JsonElement e : item.getAsJsonArray("productList")) {
                if (ShopServer.str(e.getAsJsonObject(), "productId").equals(ShopServer.str(p, "productId"))) {
                    e.getAsJsonObject().addProperty("quantity", quantity);
                }
            }
        }
        return null;
    }

    private void deleteCart(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonElement ids = req.body().get("cartIdList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            req.fail("请选择要删除的商品");
            return;
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject c = s.mine("carts", user, "cartId", id.getAsString());
            if (c != null) {
                s.db.getAsJsonArray("carts").remove(c);
            }
        }
        req.ok("删除成功", null);
    }

    // ---- confirm orders ----

    /** Opens a confirm order of these items and answers its id (the app's "orderId" extra). */
    private void confirm(ShopServer.Req req, JsonObject user, JsonArray items) throws IOException {
        JsonObject confirm = new JsonObject();
        confirm.addProperty("confirmId", s.newToken());
        confirm.add("uid", user.get("uid"));
        confirm.add("items", items);
        s.db.getAsJsonArray("confirms").add(confirm);
        req.ok(null, ShopServer.str(confirm, "confirmId"));
    }

    private void confirmCart(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonArray> e : selection(req).entrySet()) {
            JsonObject c = s.mine("carts", user, "cartId", e.getKey());
            if (c != null) {
                JsonObject part = chosenPart(c, e.getValue());
                part.remove("uid");
                if (Goods.units(part) > 0) {
                    items.add(part);
                }
            }
        }
        if (items.size() == 0) {
            req.fail("请选择要结算的商品");
            return;
        }
        confirm(req, user, items);
    }

    private void getAddConfirmProduct(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject p = goods.product(req.param("productId"));
        int quantity = req.intParam("quantity", 1);
        if (p == null || quantity > p.get("inventoryQuantity").getAsInt()) {
            req.fail(p == null ? "商品不存在或已下架" : "库存不足");
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("type", "product");
        item.add("productId", p.get("productId"));
        item.addProperty("quantity", Math.max(1, quantity));
        JsonArray items = new JsonArray();
        items.add(item);
        confirm(req, user, items);
    }

    private void getAddConfirmActivityProduct(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String activityId = req.param("activityId");
        String productId = req.param("productId");
        if (!activityOpen(req, activityId, productId)) {
            return;
        }
        int quantity = Math.max(1, req.intParam("quantity", 1));
        if (quantity > goods.product(productId).get("inventoryQuantity").getAsInt()) {
            req.fail("库存不足");
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("type", "activity");
        item.addProperty("activityId", Long.parseLong(activityId));
        JsonArray list = new JsonArray();
        list.add(pick(productId, quantity));
        item.add("productList", list);
        JsonArray items = new JsonArray();
        items.add(item);
        confirm(req, user, items);
    }
}
