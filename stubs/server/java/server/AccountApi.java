/*
 * Stand-in for the shop API server's account endpoints (part of the server stand-in, see
 * ShopServer): SMS codes, login by password, by code and by WeChat with phone binding,
 * registration with area and business licence, forgotten password, uploads, agreements.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Inflater;

/**
 * Serves the account routes from the shared ShopServer's in-memory state rather than from any
 * outside service: register wires each path to a handler, the users, depots and areas are rows of
 * its db JSON, and codes, tokens, sessions, WeChat tokens and uploads live in its maps. No text
 * message is sent: sendCode writes each six-digit code to standard output and into lastCodes, and
 * keeps it for five minutes under the key "purpose:mobile", where useCode checks it and removes it
 * once it matches or has expired. A new registration, a changed password or a WeChat binding
 * changes only that memory.
 */
class AccountApi {

    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final long MAX_UPLOAD = 10L * 1024 * 1024;

    private final ShopServer s;

    private AccountApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        AccountApi a = new AccountApi(s);
        s.route("/api/getLoginCode", a::getLoginCode);
        s.route("/api/getRegisterCode", a::getRegisterCode);
        s.route("/api/getForgetPasswordCode", a::getForgetPasswordCode);
        s.route("/api/getWeixinPhoneCode", a::getWeixinPhoneCode);
        s.route("/api/login", a::login);
        s.route("/api/loginBySecurityCode", a::loginBySecurityCode);
        s.route("/api/setNewPassword", a::setNewPassword);
        s.route("/api/register", a::register);
        s.route("/api/uploadImage", a::uploadImage);
        s.route("/api/businessLicense", a::businessLicense);
        s.route("/api/getAreaList", a::getAreaList);
        s.route("/api/getLoginWeixin", a::getLoginWeixin);
        s.route("/api/getWeixinPhone", a::getWeixinPhone);
        s.route("/api/agreement/registration", req -> req.ok(null, s.db.getAsJsonObject("documents").get("registration")));
        s.route("/api/agreement/privacy", req -> req.ok(null, s.db.getAsJsonObject("documents").get("privacy")));
        s.route("/api/users/", a::user);
    }

    // ---- SMS codes ----

    /** The mobile parameter if it is a phone number; otherwise answers and returns null. */
    private String mobile(ShopServer.Req req) throws IOException {
        String mobile = req.param("mobile");
        if (mobile == null) {
            req.fail("请输入手机号");
            return null;
        }
        if (!mobile.matches("1\\d{10}")) {
            req.fail("请输入正确的手机号");
            return null;
        }
        return mobile;
    }

    private void sendCode(ShopServer.Req req, String purpose, String mobile, String label) throws IOException {
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.codes.put(purpose + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        s.lastCodes.put(mobile, code);
        System.out.println("[短信] 发往 " + mobile + " 的" + label + "：" + code + "，5分钟内有效");
        req.ok("验证码已发送", null);
    }

    /** Checks and uses up a code; returns the message to show when it is not right. */
    private String useCode(String purpose, String mobile, String code) {
        if (code == null) {
            return "请输入验证码";
        }
        String[] sent = s.codes.get(purpose + ":" + mobile);
        if (sent == null) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            s.codes.remove(purpose + ":" + mobile);
            return "验证码已过期，请重新获取";
        }
        if (!sent[0].equals(code)) {
            return "验证码错误";
        }
        s.codes.remove(purpose + ":" + mobile);
        return null;
    }

    private void getLoginCode(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        if (s.find("users", "mobile", mobile) == null) {
            req.fail("该手机号未注册，请先注册");
            return;
        }
        sendCode(req, "login", mobile, "登录验证码");
    }

    private void getRegisterCode(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        if (s.find("users", "mobile", mobile) != null) {
            req.fail("该手机号已注册，请直接登录");
            return;
        }
        sendCode(req, "register", mobile, "注册验证码");
    }

    private void getForgetPasswordCode(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        if (s.find("users", "mobile", mobile) == null) {
            req.fail("该手机号未注册");
            return;
        }
        sendCode(req, "forget", mobile, "找回密码验证码");
    }

    private void getWeixinPhoneCode(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        String weixinToken = req.param("weixinToken");
        if (weixinToken != null && !s.weixinTokens.containsKey(weixinToken)) {
            req.fail("微信授权已失效，请重新登录");
            return;
        }
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            req.fail("该手机号未注册，请先注册");
            return;
        }
        String bound = ShopServer.str(user, "weixinOpenid");
        if (weixinToken != null && bound != null && !bound.equals(s.weixinTokens.get(weixinToken))) {
            req.fail("该手机号已绑定其他微信");
            return;
        }
        sendCode(req, "weixin", mobile, "绑定手机验证码");
    }

    // ---- sessions ----

    /** Opens a session for the user: the login data BeanLogin reads, with a new token. */
    private JsonObject session(JsonObject user) {
        String token = s.newToken();
        String sessionId = s.newToken();
        s.tokens.put(token, ShopServer.str(user, "uid"));
        s.sessions.put(token, sessionId);
        JsonObject d = new JsonObject();
        d.addProperty("uid", ShopServer.str(user, "uid"));
        d.addProperty("name", ShopServer.str(user, "name"));
        d.addProperty("depotId", ShopServer.str(user, "depotId"));
        d.addProperty("token", token);
        d.addProperty("sessionId", sessionId);
        return d;
    }

    private void login(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        String password = req.param("password");
        if (password == null) {
            req.fail("请输入密码");
            return;
        }
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            req.fail("该手机号未注册");
            return;
        }
        String stored = ShopServer.str(user, "password");
        if (stored == null) {
            req.fail("该账号未设置密码，请使用验证码登录");
            return;
        }
        if (!stored.equals(password)) {
            req.fail("密码错误");
            return;
        }
        req.ok("登录成功", session(user));
    }

    private void loginBySecurityCode(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            req.fail("该手机号未注册");
            return;
        }
        String wrong = useCode("login", mobile, req.param("securityCode"));
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        req.ok("登录成功", session(user));
    }

    private void setNewPassword(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        String password = req.param("password") != null ? req.param("password") : req.param("newPassword");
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
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            req.fail("该手机号未注册");
            return;
        }
        String wrong = useCode("forget", mobile, req.param("securityCode"));
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        user.addProperty("password", password);
        // the old password's sessions end with it
        String uid = ShopServer.str(user, "uid");
        s.tokens.values().removeIf(uid::equals);
        s.sessions.keySet().retainAll(s.tokens.keySet());
        req.ok("密码设置成功，请重新登录", null);
    }

    // ---- registration ----

    private void register(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        String name = req.param("name");
        String businessLicense = req.param("businessLicense");
        String legalPerson = req.param("legalPerson");
        String areaId = req.param("areaId");
        String detailAddress = req.param("detailAddress");
        String businessLicenseUrl = req.param("businessLicenseUrl");
        String missing = name == null ? "请输入企业名称"
                : businessLicense == null ? "请输入营业执照号"
                : legalPerson == null ? "请输入法定代表人"
                : areaId == null ? "请选择所在地区"
                : detailAddress == null ? "请输入详细地址"
                : businessLicenseUrl == null ? "请上传营业执照" : null;
        if (missing != null) {
            req.fail(missing);
            return;
        }
        if (s.find("areas", "areaId", areaId) == null) {
            req.fail("所在地区不存在，请重新选择");
            return;
        }
        if (s.find("users", "mobile", mobile) != null) {
            req.fail("该手机号已注册，请直接登录");
            return;
        }
        if (s.find("depots", "businessLicense", businessLicense) != null) {
            req.fail("该营业执照已注册");
            return;
        }
        String wrong = useCode("register", mobile, req.param("securityCode"));
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        JsonArray depots = s.db.getAsJsonArray("depots");
        JsonObject depot = new JsonObject();
        depot.addProperty("depotId", ShopServer.nextId(depots, "depotId"));
        depot.addProperty("name", name);
        depot.addProperty("businessLicense", businessLicense);
        depot.addProperty("legalPerson", legalPerson);
        depot.addProperty("areaId", areaId);
        depot.addProperty("detailAddress", detailAddress);
        depot.addProperty("businessLicenseUrl", req.local(businessLicenseUrl));
        depot.addProperty("shopFrontUrl", req.local(req.param("shopFrontUrl")));
        depot.addProperty("mobile", mobile);
        depots.add(depot);

        JsonArray users = s.db.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("uid", ShopServer.nextId(users, "uid"));
        user.addProperty("mobile", mobile);
        // the app sends no password and no contact name: the account is named after the
        // workshop, and signs in by SMS code until a password is set
        user.add("password", null);
        user.addProperty("name", name);
        user.addProperty("depotId", ShopServer.str(depot, "depotId"));
        user.add("weixinOpenid", null);
        users.add(user);
        System.out.println("[server] 新门店注册: " + name + " (" + mobile + ")");
        req.ok("注册成功", session(user));
    }

    private void getAreaList(ShopServer.Req req) throws IOException {
        String parentId = req.param("parentId");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray("areas")) {
            String p = ShopServer.str(e.getAsJsonObject(), "parentId");
            if (parentId == null ? p == null : parentId.equals(p)) {
                list.add(e);
            }
        }
        req.ok(null, list);
    }

    private void uploadImage(ShopServer.Req req) throws IOException {
        ShopServer.Upload u = req.files.get("image");
        if (u == null) {
            req.fail("请选择要上传的图片");
            return;
        }
        String type = u.contentType.toLowerCase();
        if (!type.startsWith("image/") && !type.startsWith("application/octet-stream")) {
            req.fail("只能上传图片");
            return;
        }
        if (u.bytes.length == 0) {
            req.fail("图片内容为空");
            return;
        }
        if (u.bytes.length > MAX_UPLOAD) {
            req.fail("图片不能超过10M");
            return;
        }
        u.id = String.valueOf(s.uploads.size() + 1);
        if (u.name == null || u.name.isEmpty()) {
            u.name = "image" + (type.contains("png") ? ".png" : ".jpg");
        }
        s.uploads.put(u.id, u);
        req.ok("上传成功", req.base + "/api/uploads/" + u.id + "/" + ShopServer.Req.urlEncode(u.name));
    }

    /**
     * Reads a business licence photo. The stand-in has no OCR: it reads the text the photo
     * carries (PNG tEXt/iTXt/zTXt chunks or a JPEG comment), lines such as "名称：..." as a
     * recogniser would give them, and takes the licence's fields from it.
     */
    private void businessLicense(ShopServer.Req req) throws IOException {
        ShopServer.Upload u = s.uploadOf(req.param("businessLicenseUrl"));
        if (u == null) {
            req.fail("营业执照图片不存在，请重新上传");
            return;
        }
        String text = imageText(u.bytes);
        JsonObject d = new JsonObject();
        d.addProperty("name", field(text, "名称"));
        d.addProperty("regNum", field(text, "统一社会信用代码", "注册号"));
        d.addProperty("person", field(text, "法定代表人", "经营者", "负责人"));
        d.addProperty("address", field(text, "住所", "经营场所", "营业场所"));
        d.addProperty("establishDate", field(text, "成立日期", "注册日期"));
        if (ShopServer.str(d, "name") == null || ShopServer.str(d, "regNum") == null) {
            req.fail("未能识别营业执照，请上传清晰的营业执照照片");
            return;
        }
        req.ok("识别成功", d);
    }

    private static String field(String text, String... keys) {
        for (String line : text.split("[\r\n]+")) {
            line = line.trim();
            for (String k : keys) {
                if (line.startsWith(k)) {
                    String v = line.substring(k.length()).replaceFirst("^[\\s:：]+", "").trim();
                    if (!v.isEmpty()) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    /** The text a PNG (tEXt, zTXt, iTXt) or JPEG (COM) file carries, one block per line. */
    static String imageText(byte[] b) {
        StringBuilder out = new StringBuilder();
        try {
            if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
                int p = 8;
                while (p + 8 <= b.length) {
                    int len = ((b[p] & 0xff) << 24) | ((b[p + 1] & 0xff) << 16) | ((b[p + 2] & 0xff) << 8) | (b[p + 3] & 0xff);
                    String type = new String(b, p + 4, 4, StandardCharsets.ISO_8859_1);
                    int d = p + 8;
                    if (len < 0 || d + len > b.length) {
                        break;
                    }
                    int kwEnd = zero(b, d, d + len);
                    if ("tEXt".equals(type) && kwEnd >= 0) {
                        out.append(new String(b, kwEnd + 1, d + len - kwEnd - 1, StandardCharsets.UTF_8)).append('\n');
                    } else if ("zTXt".equals(type) && kwEnd >= 0) {
                        out.append(new String(inflate(b, kwEnd + 2, d + len), StandardCharsets.UTF_8)).append('\n');
                    } else if ("iTXt".equals(type) && kwEnd >= 0) {
                        boolean compressed = b[kwEnd + 1] == 1;
                        int langEnd = zero(b, kwEnd + 3, d + len);
                        int transEnd = zero(b, langEnd + 1, d + len);
                        int t = transEnd + 1;
                        byte[] text = compressed ? inflate(b, t, d + len) : Arrays.copyOfRange(b, t, d + len);
                        out.append(new String(text, StandardCharsets.UTF_8)).append('\n');
                    } else if ("IEND".equals(type)) {
                        break;
                    }
                    p = d + len + 4;
                }
            } else if (b.length > 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
                int p = 2;
                while (p + 4 <= b.length && (b[p] & 0xff) == 0xFF) {
                    int marker = b[p + 1] & 0xff;
                    int len = ((b[p + 2] & 0xff) << 8) | (b[p + 3] & 0xff);
                    if (marker == 0xDA) {
                        break;
                    }
                    if (marker == 0xFE) {
                        out.append(new String(b, p + 4, len - 2, StandardCharsets.UTF_8)).append('\n');
                    }
                    p += 2 + len;
                }
            }
        } catch (Exception e) {
            System.out.println("[server] 图片文字读取失败: " + e);
        }
        return out.toString();
    }

    private static int zero(byte[] b, int from, int to) {
        for (int i = Math.max(from, 0); i < to; i++) {
            if (b[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] inflate(byte[] b, int from, int to) throws Exception {
        Inflater inf = new Inflater();
        inf.setInput(b, from, to - from);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!inf.finished()) {
            int n = inf.inflate(buf);
            if (n == 0 && (inf.needsInput() || inf.needsDictionary())) {
                break;
            }
            out.write(buf, 0, n);
        }
        inf.end();
        return out.toByteArray();
    }

    // ---- WeChat ----

    /**
     * WeChat login by the SendAuth code. WeChat's own code-to-account exchange is not here, so the
     * stand-in takes the code as the WeChat account's id (openid). A bound account signs in; an
     * unbound one gets a weixinToken to bind a phone with.
     */
    private void getLoginWeixin(ShopServer.Req req) throws IOException {
        String openid = req.param("code");
        if (openid == null) {
            req.fail("微信授权失败，请重试");
            return;
        }
        JsonObject user = s.find("users", "weixinOpenid", openid);
        JsonObject d;
        if (user != null) {
            d = session(user);
            d.addProperty("mobileExisted", true);
        } else {
            d = new JsonObject();
            String weixinToken = s.newToken();
            s.weixinTokens.put(weixinToken, openid);
            d.addProperty("mobileExisted", false);
            d.addProperty("weixinToken", weixinToken);
        }
        req.ok(null, d);
    }

    /** Binds a phone (by SMS code) to the WeChat account the weixinToken stands for, and signs in. */
    private void getWeixinPhone(ShopServer.Req req) throws IOException {
        String mobile = mobile(req);
        if (mobile == null) {
            return;
        }
        String weixinToken = req.param("weixinToken");
        String openid = weixinToken == null ? null : s.weixinTokens.get(weixinToken);
        if (openid == null) {
            req.fail("微信授权已失效，请重新登录");
            return;
        }
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            req.fail("该手机号未注册，请先注册");
            return;
        }
        String bound = ShopServer.str(user, "weixinOpenid");
        if (bound != null && !bound.equals(openid)) {
            req.fail("该手机号已绑定其他微信");
            return;
        }
        String code = req.param("securityCode") != null ? req.param("securityCode") : req.param("code");
        String wrong = useCode("weixin", mobile, code);
        if (wrong != null) {
            req.fail(wrong);
            return;
        }
        user.addProperty("weixinOpenid", openid);
        s.weixinTokens.remove(weixinToken);
        JsonObject d = session(user);
        d.addProperty("mobileExisted", true);
        d.addProperty("weixinToken", weixinToken);
        req.ok("绑定成功", d);
    }

    // ---- users ----

    /** GET /api/users/<uid>: the signed-in user's own login values, at the top level (BeanUserInformation). */
    private void user(ShopServer.Req req) throws IOException {
        JsonObject me = req.user();
        if (me == null) {
            return;
        }
        String uid = req.path.substring("/api/users/".length());
        if (!uid.equals(ShopServer.str(me, "uid"))) {
            req.fail("无权查看该用户信息");
            return;
        }
        JsonObject o = ShopServer.reply(ShopServer.OK, null, null);
        o.addProperty("uid", uid);
        o.addProperty("name", ShopServer.str(me, "name"));
        o.addProperty("depotId", ShopServer.str(me, "depotId"));
        o.addProperty("token", req.token);
        o.addProperty("sessionId", s.sessions.get(req.token));
        req.json(o);
    }
}
