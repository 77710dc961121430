/*
 * Part of the shop API server stand-in (see ShopServer): the catalogue (products, packages, gift
 * activities) and the commodity lines that the cart, confirm orders and orders share. A line is
 * stored as an item: {type: product, productId, quantity}, {type: packet, packetId, quantity,
 * groupList: [{groupId, productList: [{productId, quantity}]}]} or {type: activity, activityId,
 * productList: [{productId, quantity}]}; an order's items also keep the prices paid. Members pay
 * the member price; a package costs its own price plus each chosen product's package price.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Goods {

    private final ShopServer s;

    Goods(ShopServer s) {
        this.s = s;
    }

    JsonObject product(String productId) {
        return s.find("products", "productId", productId);
    }

    JsonObject packet(String packetId) {
        return s.find("packets", "packetId", packetId);
    }

    JsonObject activity(String activityId) {
        return s.find("activities", "activityId", activityId);
    }

    static boolean member(JsonObject user) {
        return ShopServer.num(user, "memberExpiryTime") > System.currentTimeMillis();
    }

    /** What one unit of the product costs this user now. */
    static double unitPrice(JsonObject product, JsonObject user) {
        return ShopServer.num(product, member(user) ? "memberPrice" : "price");
    }

    /** The activity's products include this one and it is running now. */
    static String activityClosed(JsonObject activity, String productId) {
        boolean has = false;
        for (JsonElement e : activity.getAsJsonArray("productIds")) {
            has |= e.getAsString().equals(productId);
        }
        if (!has) {
            return "该商品不参加此活动";
        }
        long now = System.currentTimeMillis();
        boolean permanent = activity.get("availablePermanent").getAsBoolean();
        if (ShopServer.num(activity, "availableStartTime") > now
                || !permanent && ShopServer.num(activity, "availableEndTime") < now) {
            return "活动未开始或已结束";
        }
        return null;
    }

    /** The product fields the app's product beans read (cart, detail, order and member lists). */
    JsonObject productFields(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"productId", "productNo", "name", "price", "memberPrice", "place", "note", "oemCode",
                "supplyMode", "unit", "inventoryQuantity", "salesVolume", "guaranteePeriod", "refundPayFreight", "trademarkId"}) {
            o.add(f, p.get(f));
        }
        o.add("imageUrl", p.getAsJsonArray("imageList").get(0));
        o.addProperty("salesQuantity", p.get("salesVolume").getAsInt());
        o.addProperty("soldOut", p.get("inventoryQuantity").getAsInt() <= 0);
        o.addProperty("guarantee", p.get("guaranteePeriod").getAsInt() > 0);
        JsonObject tm = s.find("trademarks", "trademarkId", ShopServer.str(p, "trademarkId"));
        JsonObject brand = new JsonObject();
        brand.add("brandId", tm.get("trademarkId"));
        brand.add("name", tm.get("name"));
        o.add("brandId", tm.get("trademarkId"));
        o.add("brand", brand);
        o.add("trademark", tm);
        JsonObject wh = s.find("warehouses", "warehouseId", ShopServer.str(p, "warehouseId"));
        JsonObject warehouse = new JsonObject();
        warehouse.add("name", wh.get("name"));
        warehouse.add("headquarters", wh.get("headquarters"));
        o.add("warehouse", warehouse);
        return o;
    }

    /** The unit price of an item (product or packet) or of one product of an activity. */
    private double price(JsonObject stored, JsonObject product, JsonObject user) {
        return stored.has("price") ? ShopServer.num(stored, "price") : unitPrice(product, user);
    }

    /** A package line's unit price: its price plus the chosen products' package prices. */
    double packetUnit(JsonObject item) {
        if (item.has("price")) {
            return ShopServer.num(item, "price");
        }
        JsonObject packet = packet(ShopServer.str(item, "packetId"));
        double unit = ShopServer.num(packet, "price");
        for (JsonObject[] pick : picks(packet, item)) {
            unit += ShopServer.num(pick[1], "raisePrice") * pick[0].get("quantity").getAsInt();
        }
        return unit;
    }

    /** Each chosen product of a package item with its package entry: {chosen, entry, group}. */
    private Iterable<JsonObject[]> picks(JsonObject packet, JsonObject item) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement g : item.getAsJsonArray("groupList")) {
            JsonObject group = group(packet, ShopServer.str(g.getAsJsonObject(), "groupId"));
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("productList")) {
                out.add(new JsonObject[]{c.getAsJsonObject(), entry(group, ShopServer.str(c.getAsJsonObject(), "productId")), group});
            }
        }
        return out;
    }

    private static JsonObject group(JsonObject packet, String groupId) {
        for (JsonElement g : packet.getAsJsonArray("groupList")) {
            if (g.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject entry(JsonObject group, String productId) {
        for (JsonElement e : group.getAsJsonArray("productList")) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Checks a package choice as the app posts it (groupList of groupId and productList of
     * productId/quantity) and returns it in stored form, or the message to show.
     */
    Object packetChoice(JsonObject packet, JsonArray posted) {
        JsonArray out = new JsonArray();
        for (JsonElement ge : packet.getAsJsonArray("groupList")) {
            JsonObject group = ge.getAsJsonObject();
            JsonObject chosen = new JsonObject();
            chosen.add("groupId", group.get("groupId"));
            JsonArray products = new JsonArray();
            int count = 0;
            for (JsonElement pe : posted == null ? new JsonArray() : posted) {
                JsonObject pg = pe.getAsJsonObject();
                if (!group.get("groupId").getAsString().equals(ShopServer.str(pg, "groupId")) || pg.get("productList") == null) {
                    continue;
                }
                for (JsonElement c : pg.getAsJsonArray("productList")) {
                    JsonObject pick = c.getAsJsonObject();
                    int q = pick.get("quantity") == null ? 0 : pick.get("quantity").getAsInt();
                    if (q <= 0) {
                        continue;
                    }
                    if (entry(group, ShopServer.str(pick, "productId")) == null) {
                        return "套餐中没有所选商品";
                    }
                    JsonObject p = new JsonObject();
                    p.add("productId", pick.get("productId"));
                    p.addProperty("quantity", q);
                    products.add(p);
                    count += q;
                }
            }
            for (JsonElement e : group.getAsJsonArray("productList")) {
                JsonObject en = e.getAsJsonObject();
                if (en.get("required").getAsBoolean() && !contains(products, en.get("productId").getAsString())) {
                    return "「" + ShopServer.str(group, "name") + "」中有必选商品未选";
                }
            }
            if (count != group.get("chooseQuantity").getAsInt()) {
                return "「" + ShopServer.str(group, "name") + "」请选择" + group.get("chooseQuantity").getAsInt() + "件";
            }
            chosen.add("productList", products);
            out.add(chosen);
        }
        return out;
    }

    private static boolean contains(JsonArray products, String productId) {
        for (JsonElement e : products) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** What the item costs in all. */
    double amount(JsonObject item, JsonObject user) {
        switch (ShopServer.str(item, "type")) {
            case "product":
                return price(item, product(ShopServer.str(item, "productId")), user) * item.get("quantity").getAsInt();
            case "packet":
                return packetUnit(item) * item.get("quantity").getAsInt();
            default:
                double sum = 0;
                for (JsonElement e : item.getAsJsonArray("productList")) {
                    JsonObject ap = e.getAsJsonObject();
                    sum += price(ap, product(ShopServer.str(ap, "productId")), user) * ap.get("quantity").getAsInt();
                }
                return sum;
        }
    }

    /** How many pieces the item counts for (a package counts once per copy). */
    static int units(JsonObject item) {
        if (!"activity".equals(ShopServer.str(item, "type"))) {
            return item.get("quantity").getAsInt();
        }
        int n = 0;
        for (JsonElement e : item.getAsJsonArray("productList")) {
            n += e.getAsJsonObject().get("quantity").getAsInt();
        }
        return n;
    }

    /** Units of each product the item takes from stock. */
    Map<String, Integer> stockNeeds(JsonObject item, Map<String, Integer> needs) {
        switch (ShopServer.str(item, "type")) {
            case "product":
                needs.merge(ShopServer.str(item, "productId"), item.get("quantity").getAsInt(), Integer::sum);
                break;
            case "packet":
                for (JsonObject[] pick : picks(packet(ShopServer.str(item, "packetId")), item)) {
                    needs.merge(ShopServer.str(pick[0], "productId"), pick[0].get("quantity").getAsInt() * item.get("quantity").getAsInt(), Integer::sum);
                }
                break;
            default:
                for (JsonElement e : item.getAsJsonArray("productList")) {
                    needs.merge(ShopServer.str(e.getAsJsonObject(), "productId"), e.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
                }
        }
        return needs;
    }

    Map<String, Integer> stockNeeds(JsonObject item) {
        return stockNeeds(item, new LinkedHashMap<>());
    }

    /** The activity's gift for so many pieces worth so much: once per threshold reached. */
    static JsonObject gift(JsonObject activity, int units, double amount) {
        boolean byQuantity = "quantity".equals(ShopServer.str(activity.getAsJsonObject("thresholdType"), "key"));
        double threshold = ShopServer.num(activity, byQuantity ? "quantity" : "amount");
        int times = threshold <= 0 ? 0 : (int) Math.floor((byQuantity ? units : amount) / threshold + 1e-9);
        if (times <= 0) {
            return null;
        }
        JsonObject gift = activity.getAsJsonObject("gift").deepCopy();
        gift.addProperty("price", 0);
        gift.addProperty("quantity", times);
        return gift;
    }

    /** A copy of the item as it is to be stored in an order, with the prices the user pays now. */
    JsonObject priced(JsonObject item, JsonObject user) {
        JsonObject o = item.deepCopy();
        o.remove("cartId");
        o.remove("uid");
        switch (ShopServer.str(item, "type")) {
            case "product":
                o.addProperty("price", unitPrice(product(ShopServer.str(item, "productId")), user));
                break;
            case "packet":
                o.addProperty("price", packetUnit(item));
                break;
            default:
                for (JsonElement e : o.getAsJsonArray("productList")) {
                    JsonObject ap = e.getAsJsonObject();
                    ap.addProperty("price", unitPrice(product(ShopServer.str(ap, "productId")), user));
                }
                JsonObject gift = gift(activity(ShopServer.str(item, "activityId")), units(item), amount(o, user));
                if (gift != null) {
                    o.add("gift", gift);
                }
        }
        return o;
    }

    /**
     * The line the app's commodity beans read (BeanConfirmOrder.CommodityDTO, and
     * BeanOrderList.CommodityDTO for an order's priced items).
     */
    JsonObject line(JsonObject item, JsonObject user) {
        String type = ShopServer.str(item, "type");
        JsonObject o;
        int quantity = units(item);
        switch (type) {
            case "product": {
                JsonObject p = product(ShopServer.str(item, "productId"));
                o = productFields(p);
                o.addProperty("price", price(item, p, user));
                o.add("originalPrice", p.get("price"));
                o.addProperty("commodityId", "product_" + ShopServer.str(p, "productId"));
                break;
            }
            case "packet": {
                JsonObject packet = packet(ShopServer.str(item, "packetId"));
                o = new JsonObject();
                o.add("packetId", packet.get("packetId"));
                o.add("packetNo", packet.get("packetNo"));
                o.add("name", packet.get("name"));
                o.add("imageUrl", packet.getAsJsonArray("imageList").get(0));
                o.addProperty("commodityId", "packet_" + ShopServer.str(packet, "packetId"));
                o.addProperty("price", packetUnit(item));
                double original = 0;
                int stock = Integer.MAX_VALUE;
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject[] pick : picks(packet, item)) {
                    JsonObject p = product(ShopServer.str(pick[0], "productId"));
                    int q = pick[0].get("quantity").getAsInt();
                    original += ShopServer.num(p, "price") * q;
                    stock = Math.min(stock, p.get("inventoryQuantity").getAsInt() / q);
                    JsonObject g = groups.computeIfAbsent(ShopServer.str(pick[2], "groupId"), k -> {
                        JsonObject ng = new JsonObject();
                        ng.add("groupId", pick[2].get("groupId"));
                        ng.add("productList", new JsonArray());
                        return ng;
                    });
                    JsonObject gp = new JsonObject();
                    gp.add("productId", p.get("productId"));
                    gp.add("packetProductId", pick[1].get("packetProductId"));
                    gp.add("packetId", packet.get("packetId"));
                    gp.add("name", p.get("name"));
                    gp.add("imageUrl", p.getAsJsonArray("imageList").get(0));
                    gp.add("price", pick[1].get("raisePrice"));
                    gp.addProperty("quantity", q);
                    g.getAsJsonArray("productList").add(gp);
                }
                o.addProperty("originalPrice", ShopServer.money(original + ShopServer.num(packet, "price")));
                JsonArray groupList = new JsonArray();
                groups.values().forEach(groupList::add);
                o.add("groupList", groupList);
                o.addProperty("inventoryQuantity", stock == Integer.MAX_VALUE ? 0 : stock);
                o.addProperty("soldOut", stock <= 0);
                o.addProperty("guarantee", false);
                break;
            }
            default: {
                JsonObject activity = activity(ShopServer.str(item, "activityId"));
                o = new JsonObject();
                o.add("activityId", activity.get("activityId"));
                o.add("name", activity.get("name"));
                o.addProperty("commodityId", "activity_" + ShopServer.str(activity, "activityId"));
                JsonArray products = new JsonArray();
                for (JsonElement e : item.getAsJsonArray("productList")) {
                    JsonObject ap = e.getAsJsonObject();
                    JsonObject p = product(ShopServer.str(ap, "productId"));
                    JsonObject f = productFields(p);
                    f.addProperty("price", price(ap, p, user));
                    f.add("quantity", ap.get("quantity"));
                    products.add(f);
                }
                o.add("productList", products);
                o.add("imageUrl", activity.getAsJsonObject("gift").get("imageUrl"));
                double amount = amount(item, user);
                o.addProperty("price", ShopServer.money(amount));
                JsonObject gift = item.has("gift") ? item.getAsJsonObject("gift") : gift(activity, quantity, amount);
                if (gift != null) {
                    o.add("gift", gift);
                }
            }
        }
        o.addProperty("commodityType", type);
        o.addProperty("quantity", quantity);
        o.addProperty("addedQuantity", quantity);
        if (item.has("cartId")) {
            o.add("cartId", item.get("cartId"));
        }
        return o;
    }
}
