/*
 * Stand-in for the shop API server's home page endpoint (part of the server stand-in, see
 * ShopServer): getHome answers the BeanMain shape from the seeded home data and catalogue.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

class HomeApi {

    private final ShopServer s;

    private HomeApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        HomeApi h = new HomeApi(s);
        s.route("/api/getHome", h::getHome);
    }

    /**
     * Home data for the brand sent as brandId (entries marked with brandIds show only for those
     * brands; no brand or an unknown one gets the general entries). The message count is the
     * signed-in user's unread messages, 0 without a valid token.
     */
    private void getHome(ShopServer.Req req) throws IOException {
        String brandId = req.param("brandId");
        if (s.find("brands", "brandId", brandId) == null) {
            brandId = null;
        }
        JsonObject home = s.db.getAsJsonObject("home");
        JsonObject d = new JsonObject();
        d.add("appSetting", home.get("appSetting"));
        JsonObject user = req.optionalUser();
        d.addProperty("newMessageCount", user == null ? 0 : NoticeApi.unreadMessages(s, user));
        d.add("bannerList", forBrand(home.getAsJsonArray("bannerList"), brandId));
        d.add("banner2", home.get("banner2"));
        JsonArray categories = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (ShopServer.str(c, "parentId") == null) {
                JsonObject item = new JsonObject();
                item.add("categoryId", c.get("categoryId"));
                item.add("name", c.get("name"));
                item.add("imageUrl", c.get("imageUrl"));
                categories.add(item);
            }
        }
        d.add("categoryList", categories);
        d.add("category2List", home.get("category2List"));
        d.add("hotwordList", forBrand(home.getAsJsonArray("hotwordList"), brandId));
        req.ok(null, d);
    }

    private static JsonArray forBrand(JsonArray items, String brandId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonArray brands = item.getAsJsonArray("brandIds");
            boolean shown = brands == null;
            if (brands != null && brandId != null) {
                for (JsonElement b : brands) {
                    shown |= brandId.equals(b.getAsString());
                }
            }
            if (shown) {
                JsonObject copy = item.deepCopy();
                copy.remove("brandIds");
                out.add(copy);
            }
        }
        return out;
    }
}
