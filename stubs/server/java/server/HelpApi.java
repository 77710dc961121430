/*
 * Stand-in for the shop API server's help endpoints (part of the server stand-in, see ShopServer):
 * the help centre's questions by category and their answers (HTML with images), the points
 * description, and the user's feedback with its images and the shop's replies.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HelpApi {

    private static final int MAX_FEEDBACK_IMAGES = 3;

    private final ShopServer s;

    private HelpApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        HelpApi h = new HelpApi(s);
        s.route("/api/getFaqList", h::getFaqList);
        s.route("/api/getFaqDetail", h::getFaqDetail);
        s.route("/api/agreement/integral", req -> req.ok(null, s.db.getAsJsonObject("documents").get("integral")));
        s.route("/api/addFeedback", h::addFeedback);
        s.route("/api/getFeedbackList", h::getFeedbackList);
        s.route("/api/getFeedbackDetails", h::getFeedbackDetails);
    }

    // ---- help centre ----

    /** Every category with its questions in display order (BeanFaqList). */
    private void getFaqList(ShopServer.Req req) throws IOException {
        JsonArray categories = new JsonArray();
        for (JsonElement c : s.db.getAsJsonArray("faqCategories")) {
            String categoryId = ShopServer.str(c.getAsJsonObject(), "categoryId");
            List<JsonObject> faqs = new ArrayList<>();
            for (JsonElement f : s.db.getAsJsonArray("faqs")) {
                if (categoryId.equals(ShopServer.str(f.getAsJsonObject(), "categoryId"))) {
                    faqs.add(f.getAsJsonObject());
                }
            }
            faqs.sort(Comparator.comparingDouble(f -> ShopServer.num(f, "displayOrder")));
            JsonArray list = new JsonArray();
            for (JsonObject f : faqs) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"faqId", "title", "posttime"}) {
                    o.add(k, f.get(k));
                }
                list.add(o);
            }
            JsonObject o = c.getAsJsonObject().deepCopy();
            o.add("faqList", list);
            categories.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("categoryList", categories);
        req.ok(null, d);
    }

    private void getFaqDetail(ShopServer.Req req) throws IOException {
        JsonObject f = s.find("faqs", "faqId", req.param("faqId"));
        if (f == null) {
            req.fail("问题不存在");
            return;
        }
        JsonObject d = f.deepCopy();
        d.remove("categoryId");
        req.ok(null, d);
    }

    // ---- feedback ----

    private static JsonObject shown(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.addProperty("uid", Long.parseLong(ShopServer.str(f, "uid")));
        return o;
    }

    /** Takes the user's feedback (BeanAddFeedback: content and the URLs of uploaded images). */
    private void addFeedback(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String content = req.param("content");
        if (content == null) {
            req.fail("请输入反馈内容");
            return;
        }
        JsonArray images = new JsonArray();
        JsonElement sent = req.body().get("imageList");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) {
                    images.add(req.local(e.getAsString().trim()));
                }
            }
        }
        if (images.size() > MAX_FEEDBACK_IMAGES) {
            req.fail("最多上传" + MAX_FEEDBACK_IMAGES + "张图片");
            return;
        }
        JsonArray all = s.db.getAsJsonArray("feedbacks");
        JsonObject f = new JsonObject();
        f.addProperty("feedbackId", ShopServer.nextId(all, "feedbackId"));
        f.add("uid", user.get("uid"));
        f.addProperty("content", content);
        f.add("imageList", images);
        f.addProperty("posttime", System.currentTimeMillis());
        f.addProperty("replied", false);
        f.add("reply", null);
        f.addProperty("replyTime", 0);
        all.add(f);
        req.ok("提交成功", null);
    }

    /** The user's feedback, newest first, by pages from 0 ("start"). */
    private void getFeedbackList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = s.mine("feedbacks", user);
        for (int i = mine.size() - 1; i >= 0; i--) {
            rows.add(shown(mine.get(i)));
        }
        req.ok(null, ShopServer.page(rows, req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    private void getFeedbackDetails(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject f = s.mine("feedbacks", user, "feedbackId", req.param("feedbackId"));
        if (f == null) {
            req.fail("反馈不存在");
            return;
        }
        req.ok(null, shown(f));
    }
}
