package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

/** The server stand-in's state for tests: copies of its rows, and rows put in place before a test. */
public final class ServerData {

    private ServerData() {
    }

    /** A copy of one of the server's arrays (carts, orders, refunds, memberOrders, ...). */
    public static JsonArray rows(ShopServer s, String array) {
        // Every method here locks the ShopServer, so these reads and edits never interleave with
        // other code that takes the same lock.
        synchronized (s) {
            // The deep copy means the test cannot change server rows, and later server changes do
            // not show in the result.
            return s.db.getAsJsonArray(array).deepCopy();
        }
    }

    /** A copy of the first row of the array whose field equals value, or null. */
    public static JsonObject row(ShopServer s, String array, String field, String value) {
        synchronized (s) {
            // find gives the live row, or null when no row matches.
            JsonObject o = s.find(array, field, value);
            return o == null ? null : o.deepCopy();
        }
    }

    /** Puts products in the user's cart, as adding them on a product page does. */
    public static void addToCart(ShopServer s, String uid, String productId, int quantity) {
        synchronized (s) {
            CartApi.addProduct(s, s.find("users", "uid", uid), productId, null, quantity);
        }
    }

    /** Opens a confirm order of one product for user 1001, as "buy now" does, and answers its id. */
    public static String addConfirm(ShopServer s, long productId, int quantity) {
        synchronized (s) {
            // The confirm always belongs to user 1001, whatever user the test is driving.
            JsonObject item = CartApi.pick(String.valueOf(productId), quantity);
            item.addProperty("type", "product");
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject confirm = new JsonObject();
            confirm.addProperty("confirmId", s.newToken());
            confirm.addProperty("uid", "1001");
            confirm.add("items", items);
            s.db.getAsJsonArray("confirms").add(confirm);
            return confirm.get("confirmId").getAsString();
        }
    }

    /** Adds an order of user 1001 like the seed's 700001 (101 x2 and 103 x1, ¥458) with this id and status. */
    public static void addOrder(ShopServer s, String orderId, String status) {
        addOrder(s, orderId, status, "1001");
    }

    public static void addOrder(ShopServer s, String orderId, String status, String uid) {
        synchronized (s) {
            // The seed's order 700001 must exist. Without it, find gives null and deepCopy throws
            // NullPointerException.
            JsonObject o = s.find("orders", "orderId", "700001").deepCopy();
            long now = System.currentTimeMillis();
            o.addProperty("uid", uid);
            o.addProperty("orderId", orderId);
            o.addProperty("orderNo", "DD" + orderId);
            o.addProperty("status", status);
            // The payment window is 1800000 ms, which is 30 minutes from now.
            o.addProperty("paymentExpiryTime", now + 1800000);
            // Unpaid and closed orders carry delivery time 0, and every other status gets now.
            o.addProperty("deliveryTime", "unpaid".equals(status) || "closed".equals(status) ? 0 : now);
            s.db.getAsJsonArray("orders").add(o);
        }
    }

    /** Adds an after-sales application waiting for review, on one product of an order. */
    public static void addRefund(ShopServer s, String refundId, String orderId, long productId) {
        synchronized (s) {
            // Refund 802 from the seed is the template, and it must exist.
            JsonObject r = s.find("refunds", "refundId", "802").deepCopy();
            r.addProperty("refundId", refundId);
            r.addProperty("refundNo", "SH" + refundId);
            r.addProperty("orderId", orderId);
            r.addProperty("productId", productId);
            r.addProperty("auditStatus", "default");
            // Gson stores a JsonNull here, so the auditReason key stays present.
            r.add("auditReason", null);
            s.db.getAsJsonArray("refunds").add(r);
        }
    }

    /** Changes the first row of the array whose field equals value, as the shop's staff would. */
    public static void change(ShopServer s, String array, String field, String value, Consumer<JsonObject> change) {
        synchronized (s) {
            // The consumer edits the live row, so its changes stay on the server. It gets null
            // when no row matches.
            change.accept(s.find(array, field, value));
        }
    }
}
