/*
 * Stand-in for the shop API server's message centre endpoints (part of the server stand-in, see
 * ShopServer): the shop's announcements, each read or unread per user (reading the detail marks
 * it read), and each user's business notifications (new coupon, coupon about to expire,
 * membership about to expire), with the unread counts of both.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class NoticeApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final ShopServer s;

    private NoticeApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        NoticeApi n = new NoticeApi(s);
        s.route("/api/getNoticeList", n::getNoticeList);
        s.route("/api/getNoticeDetail", n::getNoticeDetail);
        s.route("/api/getMessageNum", n::getMessageNum);
        s.route("/api/getMessageList", n::getMessageList);
        s.route("/api/getMessageRead", n::getMessageRead);
        s.route("/api/getMessageInfo", n::getMessageInfo);
    }

    /** The user's unread business notifications. */
    static int unreadMessages(ShopServer s, JsonObject user) {
        int n = 0;
        for (JsonObject m : s.mine("messages", user)) {
            if (!m.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    // ---- announcements ----

    private boolean read(JsonObject user, String noticeId) {
        return s.mine("noticeReads", user, "noticeId", noticeId) != null;
    }

    /** An announcement as the user sees it; myNoticeId is the announcement's id. */
    private JsonObject notice(JsonObject n, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("myNoticeId", Long.parseLong(ShopServer.str(n, "noticeId")));
        for (String f : new String[]{"noticeId", "title", "content", "posttime", "imageList"}) {
            o.add(f, n.get(f));
        }
        o.addProperty("read", read(user, ShopServer.str(n, "noticeId")));
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingDouble((JsonObject o) -> ShopServer.num(o, "posttime")).reversed());
        return rows;
    }

    /** Announcements, newest first, by pages counted from 1 ("page"). */
    private void getNoticeList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("notices")) {
            notices.add(e.getAsJsonObject());
        }
        for (JsonObject n : newest(notices)) {
            rows.add(notice(n, user));
        }
        req.ok(null, ShopServer.page(rows, req.intParam("page", 1) - 1, OrderApi.PAGE_SIZE));
    }

    /** One announcement (myNoticeId), now read by the user. */
    private void getNoticeDetail(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject n = s.find("notices", "noticeId", req.param("myNoticeId"));
        if (n == null) {
            req.fail("公告不存在");
            return;
        }
        if (!read(user, ShopServer.str(n, "noticeId"))) {
            JsonObject r = new JsonObject();
            r.add("uid", user.get("uid"));
            r.add("noticeId", n.get("noticeId"));
            s.db.getAsJsonArray("noticeReads").add(r);
        }
        req.ok(null, notice(n, user));
    }

    // ---- business notifications ----

    /** Unread business notifications and unread announcements (BeanMeassgeNum). */
    private void getMessageNum(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        int notices = 0;
        for (JsonElement e : s.db.getAsJsonArray("notices")) {
            if (!read(user, ShopServer.str(e.getAsJsonObject(), "noticeId"))) {
                notices++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("newMessageCount", unreadMessages(s, user));
        d.addProperty("newNoticeCount", notices);
        req.ok(null, d);
    }

    /** Whole days from now until a time, none when it has passed. */
    private static long daysLeft(double time) {
        return Math.max(0, (long) Math.ceil((time - System.currentTimeMillis()) / DAY));
    }

    /** A notification with its detail: the coupon's name and the days left on it or on the membership. */
    private JsonObject message(JsonObject m, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("messageId", m.get("messageId"));
        o.add("posttime", m.get("posttime"));
        o.add("read", m.get("read"));
        JsonObject stored = m.getAsJsonObject("detail");
        JsonObject detail = new JsonObject();
        detail.add("type", stored.get("type"));
        if (stored.has("couponId")) {
            JsonObject coupon = s.find("coupons", "couponId", ShopServer.str(stored, "couponId"));
            detail.add("couponId", stored.get("couponId"));
            detail.add("name", coupon.get("name"));
            detail.addProperty("dueDay", daysLeft(ShopServer.num(coupon, "endTime")));
        } else {
            detail.addProperty("dueDay", daysLeft(ShopServer.num(user, "memberExpiryTime")));
        }
        o.add("detail", detail);
        return o;
    }

    /** The user's notifications, newest first, by pages counted from 1 ("page"). */
    private void getMessageList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : newest(s.mine("messages", user))) {
            rows.add(message(m, user));
        }
        req.ok(null, ShopServer.page(rows, req.intParam("page", 1) - 1, OrderApi.PAGE_SIZE));
    }

    private JsonObject ownMessage(ShopServer.Req req, JsonObject user) throws IOException {
        JsonObject m = s.mine("messages", user, "messageId", req.param("messageId"));
        if (m == null) {
            req.fail("消息不存在");
        }
        return m;
    }

    /** Marks one of the user's notifications (messageId) read. */
    private void getMessageRead(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject m = ownMessage(req, user);
        if (m == null) {
            return;
        }
        m.addProperty("read", true);
        req.ok(null, null);
    }

    /** One of the user's notifications (BeanBusinessNotificationDetails). */
    private void getMessageInfo(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject m = ownMessage(req, user);
        if (m == null) {
            return;
        }
        req.ok(null, message(m, user));
    }
}
