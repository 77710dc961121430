/*
 * Stand-in for the shop API server's "my page" endpoints (part of the server stand-in, see
 * ShopServer): the account summary (workshop, grade, membership and its savings, the turnover
 * task, the upstream supplier), personal info and its changes (contact name, detailed address,
 * avatar), changing the password, the coupons by state with their products, the workshop's staff,
 * the customer-service chat account and the share QR image.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class MyApi {

    private static final String[] COUPON_STATES = {"unused", "used", "expired"};
    private static final String[] COUPON_DESCS = {"未使用", "已使用", "已过期"};

    private final ShopServer s;
    private final Goods goods;

    private MyApi(ShopServer s) {
        this.s = s;
        this.goods = new Goods(s);
    }

    static void register(ShopServer s) {
        MyApi m = new MyApi(s);
        s.route("/api/AccountDetail", m::accountDetail);
        s.route("/api/getPersonalInfo", m::getPersonalInfo);
        s.route("/api/modifyName", m::modifyName);
        s.route("/api/modifyAddress", m::modifyAddress);
        s.route("/api/modifyAvartar", m::modifyAvartar);
        s.route("/api/changePassword", m::changePassword);
        s.route("/api/getCouponList", m::getCouponList);
        s.route("/api/getCouponProductList", m::getCouponProductList);
        s.route("/api/getEmployeeList", m::getEmployeeList);
        s.route("/api/getAddEmployee", m::getAddEmployee);
        s.route("/api/getUpdateEmployee", m::getUpdateEmployee);
        s.route("/api/getIm", m::getIm);
        s.route("/api/share/qrcode.png", req -> req.send(200, "image/png", s.placeholder("share_qrcode.png")));
    }

    private JsonObject depot(JsonObject user) {
        return s.find("depots", "depotId", ShopServer.str(user, "depotId"));
    }

    /** The workshop's grade; a workshop without one has the first (lowest). */
    private JsonObject grade(JsonObject depot) {
        JsonObject g = s.find("grades", "gradeId", ShopServer.str(depot, "gradeId"));
        return g != null ? g : s.db.getAsJsonArray("grades").get(0).getAsJsonObject();
    }

    /** Certification is done by the shop's staff, not in the app: new workshops wait for it. */
    private static JsonObject certifyStatus(JsonObject depot) {
        return "passed".equals(ShopServer.str(depot, "certifyStatus"))
                ? ShopServer.keyDesc("passed", "已认证") : ShopServer.keyDesc("unverified", "待认证");
    }

    /** The user's orders that are paid (shipped or received). */
    private List<JsonObject> paidOrders(JsonObject user) {
        OrderApi.expire(s);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.mine("orders", user)) {
            String st = ShopServer.str(o, "status");
            if ("undelivered".equals(st) || "receiving".equals(st) || "completed".equals(st)) {
                out.add(o);
            }
        }
        return out;
    }

    /** What the user saved on paid orders: list price less the price paid, over their products. */
    private double savings(JsonObject user) {
        double saved = 0;
        for (JsonObject o : paidOrders(user)) {
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if ("product".equals(ShopServer.str(item, "type"))) {
                    JsonObject p = goods.product(ShopServer.str(item, "productId"));
                    saved += Math.max(0, ShopServer.num(p, "price") - ShopServer.num(item, "price")) * item.get("quantity").getAsInt();
                }
            }
        }
        return ShopServer.money(saved);
    }

    /** The user's turnover task with its progress: paid orders paid within the task's time. */
    private JsonObject task(JsonObject user) {
        JsonElement t = user.get("task");
        if (t == null || !t.isJsonObject()) {
            return null;
        }
        JsonObject task = t.getAsJsonObject().deepCopy();
        double amount = ShopServer.num(task, "amount");
        double done = 0;
        for (JsonObject o : paidOrders(user)) {
            double paid = ShopServer.num(o, "paymentTime");
            if (paid >= ShopServer.num(task, "availableStartTime") && paid <= ShopServer.num(task, "availableEndTime")) {
                done += ShopServer.num(o, "paymentAmount");
            }
        }
        task.addProperty("completedAmount", ShopServer.money(done));
        task.addProperty("uncompletedAmount", ShopServer.money(Math.max(0, amount - done)));
        task.addProperty("percentage", amount <= 0 ? 100 : Math.round(Math.min(100, done * 100 / amount) * 10) / 10.0);
        return task;
    }

    /** The signed-in workshop as my page shows it (BeanAccountDetail). */
    private void accountDetail(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject depot = depot(user);
        JsonObject grade = grade(depot);
        JsonObject m = s.db.getAsJsonObject("membership");
        JsonObject d = new JsonObject();
        d.add("name", depot.get("name"));
        d.add("personName", user.get("name"));
        d.add("avatar", user.get("avatar"));
        d.add("gradeId", grade.get("gradeId"));
        d.add("grade", grade);
        d.addProperty("vinCount", (int) ShopServer.num(user, "vinCount"));
        d.add("certifyStatus", certifyStatus(depot));
        JsonObject member = new JsonObject();
        member.add("name", m.get("name"));
        member.addProperty("member", Goods.member(user));
        member.add("expiryTime", user.get("memberExpiryTime"));
        member.addProperty("discountAmount", Goods.member(user) ? savings(user) : 0);
        d.add("member", member);
        JsonObject card = new JsonObject();
        for (String f : new String[]{"discountRate", "discountType", "price", "couponList"}) {
            card.add(f, m.get(f));
        }
        d.add("memberCard", card);
        d.add("task", task(user));
        d.add("upstream", depot.get("upstream"));
        d.add("customerTelephone", s.db.getAsJsonObject("service").get("customerTelephone"));
        req.ok(null, d);
    }

    // ---- personal info ----

    /** An area's {areaId, name}, or null. */
    private static JsonObject area(JsonObject a) {
        if (a == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("areaId", a.get("areaId"));
        o.add("name", a.get("name"));
        return o;
    }

    private void getPersonalInfo(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject depot = depot(user);
        JsonObject d = new JsonObject();
        d.add("name", depot.get("name"));
        d.add("personName", user.get("name"));
        d.add("avatar", user.get("avatar"));
        d.add("mobile", user.get("mobile"));
        for (String f : new String[]{"businessLicenseUrl", "shopFrontUrl", "businessLicense", "legalPerson"}) {
            d.add(f, depot.get(f));
        }
        d.add("address", depot.get("detailAddress"));
        // the workshop's area and the areas above it, by their level
        String[] levels = {null, "province", "city", "county", "street"};
        JsonObject a = s.find("areas", "areaId", ShopServer.str(depot, "areaId"));
        while (a != null) {
            int level = Integer.parseInt(ShopServer.str(a, "level"));
            if (level >= 1 && level <= 4) {
                d.add(levels[level], area(a));
                d.add(levels[level] + "Id", a.get("areaId"));
            }
            a = s.find("areas", "areaId", ShopServer.str(a, "parentId"));
        }
        JsonObject grade = grade(depot);
        JsonObject g = new JsonObject();
        g.add("areaId", grade.get("gradeId"));
        g.add("name", grade.get("name"));
        d.add("grade", g);
        d.add("gradeId", grade.get("gradeId"));
        req.ok(null, d);
    }

    private void modifyName(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String name = req.param("personName");
        if (name == null) {
            req.fail("请输入姓名");
            return;
        }
        user.addProperty("name", name);
        req.ok("修改成功", null);
    }

    private void modifyAddress(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String address = req.param("address");
        if (address == null) {
            req.fail("请输入详细地址");
            return;
        }
        depot(user).addProperty("detailAddress", address);
        req.ok("修改成功", null);
    }

    private void modifyAvartar(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String avatar = req.param("avatar");
        if (avatar == null) {
            req.fail("请上传头像");
            return;
        }
        user.addProperty("avatar", req.local(avatar));
        req.ok("修改成功", null);
    }

    /**
     * Changes the signed-in user's password after checking the old one (oldPassword, and the new
     * one as newPassword or password, confirmPassword if sent). The user's other sessions end.
     */
    private void changePassword(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String old = req.param("oldPassword");
        String password = req.param("newPassword") != null ? req.param("newPassword") : req.param("password");
        String stored = ShopServer.str(user, "password");
        if (stored == null) {
            req.fail("该账号未设置密码，请通过忘记密码设置");
            return;
        }
        if (old == null) {
            req.fail("请输入原密码");
            return;
        }
        if (password == null) {
            req.fail("请输入新密码");
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            req.fail("密码长度为6-20位");
            return;
        }
        String confirm = req.param("confirmPassword");
        if (confirm != null && !confirm.equals(password)) {
            req.fail("两次输入的密码不一致");
            return;
        }
        if (!stored.equals(old)) {
            req.fail("原密码错误");
            return;
        }
        if (old.equals(password)) {
            req.fail("新密码不能与原密码相同");
            return;
        }
        user.addProperty("password", password);
        String uid = ShopServer.str(user, "uid");
        s.tokens.entrySet().removeIf(e -> uid.equals(e.getValue()) && !e.getKey().equals(req.token));
        s.sessions.keySet().retainAll(s.tokens.keySet());
        req.ok("密码修改成功", null);
    }

    // ---- coupons ----

    /** The user's coupons in a state (unused, used, expired; all when none is sent), with the count of each state. */
    private void getCouponList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String status = req.param("status");
        long[] counts = new long[COUPON_STATES.length];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.mine("coupons", user)) {
            String st = OrderApi.couponStatus(c);
            for (int i = 0; i < COUPON_STATES.length; i++) {
                if (COUPON_STATES[i].equals(st)) {
                    counts[i]++;
                    if (status == null || status.equals(st)) {
                        JsonObject o = c.deepCopy();
                        o.remove("uid");
                        o.add("status", ShopServer.keyDesc(st, COUPON_DESCS[i]));
                        o.addProperty("available", OrderApi.usable(c, Double.MAX_VALUE));
                        rows.add(o);
                    }
                }
            }
        }
        JsonArray stat = new JsonArray();
        for (int i = 0; i < COUPON_STATES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("count", counts[i]);
            o.add("status", ShopServer.keyDesc(COUPON_STATES[i], COUPON_DESCS[i]));
            stat.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", ShopServer.page(rows, req.intParam("start", 0), OrderApi.PAGE_SIZE));
        d.add("statList", stat);
        req.ok(null, d);
    }

    /** The products a coupon of the user's can be used on: the whole catalogue (the coupons are for any goods). */
    private void getCouponProductList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject c = s.mine("coupons", user, "couponId", req.param("couponId"));
        if (c == null) {
            req.fail("优惠券不存在");
            return;
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"couponId", "couponPackId", "name", "amount", "enough"}) {
            d.add(f, c.get(f));
        }
        JsonArray list = new JsonArray();
        for (JsonElement p : s.db.getAsJsonArray("products")) {
            list.add(goods.productFields(p.getAsJsonObject()));
        }
        d.add("list", list);
        req.ok(null, d);
    }

    // ---- staff ----

    private static JsonObject employeeView(JsonObject e) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"employeeId", "name", "mobile", "credit"}) {
            o.add(f, e.get(f));
        }
        String st = ShopServer.str(e, "status");
        o.add("status", "quitted".equals(st) ? ShopServer.keyDesc("quitted", "离职") : ShopServer.keyDesc("default", "在职"));
        return o;
    }

    /** The workshop's staff in a state (default: on the job, quitted), by pages from 0 ("start"). */
    private void getEmployeeList(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String status = req.param("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : s.mine("employees", user)) {
            if (status == null || status.equals(ShopServer.str(e, "status"))) {
                rows.add(employeeView(e));
            }
        }
        req.ok(null, ShopServer.page(rows, req.intParam("start", 0), OrderApi.PAGE_SIZE));
    }

    /** What is wrong with the sent name and mobile for this employee (null for a new one), or null. */
    private String checkEmployee(ShopServer.Req req, JsonObject user, JsonObject self) {
        String mobile = req.param("mobile");
        if (req.param("name") == null) {
            return "请输入员工姓名";
        }
        if (mobile == null) {
            return "请输入手机号";
        }
        if (!mobile.matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        for (JsonObject other : s.mine("employees", user)) {
            if (other != self && mobile.equals(ShopServer.str(other, "mobile"))) {
                return "该手机号已添加为员工";
            }
        }
        return null;
    }

    /** Takes name, mobile and status (default: on the job, quitted) into the employee. */
    private static void fillEmployee(ShopServer.Req req, JsonObject e) {
        e.addProperty("name", req.param("name"));
        e.addProperty("mobile", req.param("mobile"));
        e.addProperty("status", "quitted".equals(req.param("status")) ? "quitted" : "default");
    }

    private void getAddEmployee(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        String wrong = checkEmployee(req, user, null);
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        JsonArray all = s.db.getAsJsonArray("employees");
        JsonObject e = new JsonObject();
        e.addProperty("employeeId", Long.parseLong(ShopServer.nextId(all, "employeeId")));
        e.add("uid", user.get("uid"));
        e.addProperty("credit", 0);
        fillEmployee(req, e);
        all.add(e);
        req.ok("添加成功", null);
    }

    private void getUpdateEmployee(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject e = s.mine("employees", user, "employeeId", req.param("employeeId"));
        if (e == null) {
            req.fail("员工不存在");
            return;
        }
        String wrong = checkEmployee(req, user, e);
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        fillEmployee(req, e);
        req.ok("保存成功", null);
    }

    // ---- customer service ----

    /**
     * The user's account on the chat service (BeanLoginIm): its identifier, a signature made with
     * the chat service's key (the TLS signature's form: HMAC-SHA256 over the identifier, app id,
     * time and expiry, wrapped in Base64 JSON), and the headquarters account to talk to.
     */
    private void getIm(ShopServer.Req req) throws IOException {
        JsonObject user = req.user();
        if (user == null) {
            return;
        }
        JsonObject im = s.db.getAsJsonObject("service").getAsJsonObject("im");
        String identifier = "user_" + ShopServer.str(user, "uid");
        long appId = im.get("sdkAppId").getAsLong();
        long time = System.currentTimeMillis() / 1000;
        long expire = im.get("expireSeconds").getAsLong();
        String content = "TLS.identifier:" + identifier + "\nTLS.sdkappid:" + appId + "\nTLS.time:" + time + "\nTLS.expire:" + expire + "\n";
        JsonObject sig = new JsonObject();
        sig.addProperty("TLS.ver", "2.0");
        sig.addProperty("TLS.identifier", identifier);
        sig.addProperty("TLS.sdkappid", appId);
        sig.addProperty("TLS.expire", expire);
        sig.addProperty("TLS.time", time);
        sig.addProperty("TLS.sig", Base64.getEncoder().encodeToString(hmac(ShopServer.str(im, "secretKey"), content)));
        JsonObject d = new JsonObject();
        d.addProperty("identifier", identifier);
        d.addProperty("userSig", Base64.getUrlEncoder().withoutPadding().encodeToString(sig.toString().getBytes(StandardCharsets.UTF_8)));
        d.add("headquartersId", im.get("headquartersId"));
        req.ok(null, d);
    }

    private static byte[] hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
