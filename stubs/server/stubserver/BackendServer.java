/*
 * Stand-in for the borrower app's backend, written for this project (not the real service). It
 * answers the loan API under api/, the update file (appupdate.txt, GBK) and the APK it names, the
 * four-element bank-card check (app/antiFraud/unionpayFourElement), the GZT ID-card checks
 * (api/gzt/...), the placeholder pictures its data names (img/, one PNG per kind in
 * stubs/server-data/img) and the app's web pages (wap/, plain HTML made from what it holds). Users, SMS codes, loans, uploads and reports live in memory; the fixed
 * content is /backend-data.json (stubs/server-data). Replies are flat JSON: code 1 ok, 2 error with msg,
 * 3 session taken over.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    private static final String STALE = "您在另一台设备已登录，请重新登录！";
    private static final int PAGE_SIZE = 10;
    private static final int HOME_ENTERPRISES = 6;
    private static final String[] PROFILE_FIELDS = {"regions", "address", "urgentName", "urgentPhone", "urgentRelation", "photoUrl"};
    private static final String[] LOAN_FIELDS = {"enterpriseId", "equipmentPower", "roofType", "equipmentTotal", "applyAmount",
            "applyTerm", "rate", "bodyCardFace", "bodyCardBack", "householdBook", "marriageCertificate", "gridLicense",
            "creditPermission", "others", "bankId"};

    /** A user as the app's UserInfo reads it; the transient fields stay on the server. */
    static class User {
        String id, userName, nickname, name, bodyCard, bankName, bankNo, bankPhone, bankType, cardType,
                urgentName, urgentPhone, urgentRelation, userStatus = "1", address, regions, photoUrl;
        transient String password, token, openId, salesmanId;
        transient List<String> notices = new ArrayList<>();
        transient JsonObject loan;
    }

    static class Sms {
        final String phone, captcha;
        final int type;
        boolean used;

        Sms(String phone, int type, String captcha) {
            this.phone = phone;
            this.type = type;
            this.captcha = captcha;
        }
    }

    record Upload(String filename, byte[] bytes) {
    }

    /** A web page under wap/: HTTP status, title and paragraphs (plain text, escaped when sent). */
    record Page(int status, String title, List<String> lines) {
    }

    /** Ends a request early with the given reply. */
    static class Reply extends Exception {
        final JsonObject body;

        Reply(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, Sms> smsCodes = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> breakdowns = new ArrayList<>();
    private int nextUserId = 10001, nextKeyId = 1, nextUpload = 1, nextLoan = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = new String(BackendServer.class.getResourceAsStream("/backend-data.json").readAllBytes(), UTF_8);
        data = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The code of the last SMS sent to {@code phone}, as its owner reads it; null if none was sent. */
    public synchronized String sms(String phone) {
        String code = null;
        for (Sms s : smsCodes.values()) if (s.phone.equals(phone)) code = s.captcha;
        return code;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = new HashMap<>();
            Map<String, Upload> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, p, files);
            } else {
                parseForm(new String(body, ISO_8859_1), p);
            }
            JsonObject reply = null;
            if (path.startsWith("api/")) {
                try {
                    reply = api(path.substring(4), p, files);
                } catch (Reply r) {
                    reply = r.body;
                }
            } else if (path.equals("app/antiFraud/unionpayFourElement")) {
                reply = fourElement(p);
            } else if (path.equals("appupdate.txt")) {
                send(ex, 200, "text/plain;charset=GBK", data.get("update").getAsString().getBytes(Charset.forName("GBK")));
                return;
            } else if (path.equals("app.apk")) {
                // The body is the text of the apk entry in backend-data.json, encoded as UTF-8,
                // rather than a real package file, even though it is sent with the APK media type.
                send(ex, 200, "application/vnd.android.package-archive", data.get("apk").getAsString().getBytes(UTF_8));
                return;
            } else if (path.matches("img/[a-z]+\\d*\\.png")) {
                // Placeholder pictures: one solid-colour PNG per kind (banner, ent, news), and one
                // per default avatar (avatar1-4) so that the choices differ.
                InputStream in = BackendServer.class.getResourceAsStream("/" + path);
                if (in == null) in = BackendServer.class.getResourceAsStream("/" + path.replaceAll("\\d+\\.png$", ".png"));
                if (in != null) {
                    send(ex, 200, "image/png", in.readAllBytes());
                    return;
                }
            } else if (path.startsWith("wap/")) {
                Page page = wap(path.substring(4), p);
                if (page != null) {
                    StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>")
                            .append(escape(page.title())).append("</title></head><body><h1>").append(escape(page.title())).append("</h1>");
                    for (String line : page.lines()) html.append("<p>").append(escape(line)).append("</p>");
                    send(ex, page.status(), "text/html;charset=UTF-8", html.append("</body></html>").toString().getBytes(UTF_8));
                    return;
                }
            } else if (uploads.containsKey(path)) {
                send(ex, 200, "application/octet-stream", uploads.get(path));
                return;
            }
            if (reply == null) {
                send(ex, 404, "application/json;charset=UTF-8", gson.toJson(code(2, "接口不存在")).getBytes(UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", gson.toJson(code(2, "服务器错误")).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, Upload> files) {
        byte[] delim = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') return;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) return;
            String headers = new String(body, start, headerEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name"), filename = attribute(headers, "filename");
            if (filename != null) {
                files.put(name, new Upload(filename, content));
            } else if (name != null) {
                p.put(name, new String(content, UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ API

    private JsonObject api(String path, Map<String, String> p, Map<String, Upload> files) throws Reply {
        switch (path) {
            case "common/index": {
                JsonObject o = ok();
                o.add("bannerList", banners("1"));
                JsonArray all = enterpriseList(), home = new JsonArray();
                for (int i = 0; i < Math.min(HOME_ENTERPRISES, all.size()); i++) home.add(all.get(i));
                o.add("enterpriseList", home);
                return o;
            }
            case "common/bannerList": {
                if (!empty(p.get("userId"))) user(p);
                JsonObject o = ok();
                o.add("bannerList", banners(p.get("bannerType")));
                return o;
            }
            case "common/listEnterprisePage":
                return page(p, enterpriseList());
            case "news/listNewsPage":
                return page(p, data.getAsJsonArray("news"));
            case "common/listRelation": {
                user(p);
                JsonObject o = ok();
                o.add("urList", data.get("relations"));
                return o;
            }
            case "common/listDefaultPhoto": {
                JsonObject o = ok();
                o.add("photoList", data.get("defaultPhotos"));
                return o;
            }
            case "common/uploadImg":
                return upload(files.get("upFile"));
            case "common/sendSms":
                return sendSms(p);
            case "user/checkPhone":
                if (byPhone(phone(p)) != null) throw fail("该手机号已注册");
                return ok();
            case "user/register":
                return register(p);
            case "user/login": {
                User u = byPhone(phone(p));
                if (u == null || u.password == null || !u.password.equals(p.get("password"))) throw fail("账号或密码错误");
                return session(u);
            }
            case "user/loginSms": {
                User u = registered(phone(p));
                checkSms(p, u.userName, 4);
                return session(u);
            }
            case "user/getBack": {
                User u = registered(phone(p));
                String password = password(p.get("password"));
                checkSms(p, u.userName, 2);
                u.password = password;
                return ok();
            }
            case "user/thirdPartyLogin":
                return thirdPartyLogin(p);
            case "user/bindPhone":
                return bindPhone(p);
            case "user/getUserInfo": {
                JsonObject o = ok();
                o.add("user", gson.toJsonTree(user(p)));
                return o;
            }
            case "user/updateUser":
                return updateUser(p);
            case "user/updatePassword": {
                User u = user(p);
                if (u.password == null || !u.password.equals(p.get("oldPassword"))) throw fail("原密码错误");
                u.password = password(p.get("newPassword"));
                return ok();
            }
            case "user/realNameAuth":
                return realNameAuth(p);
            case "user/updateBindBank":
                return updateBindBank(p);
            case "feedback/save": {
                User u = user(p);
                if (empty(p.get("feedBackContent"))) throw fail("请输入反馈意见！");
                feedbacks.add(record(u, p, "feedBackContent"));
                return ok();
            }
            case "breakdown/saveBreakdown": {
                User u = user(p);
                if (empty(p.get("content"))) throw fail("请填写故障描述");
                if (!"1".equals(p.get("breakDownType")) && !"2".equals(p.get("breakDownType"))) throw fail("故障类型错误");
                breakdowns.add(record(u, p, "content", "breakDownType", "picture1", "picture2", "picture3", "picture4"));
                return ok();
            }
            case "salesmanUser/bind": {
                User u = user(p);
                if (salesman(p.get("salesmanId")) == null) throw fail("业务员不存在");
                u.salesmanId = p.get("salesmanId");
                return ok();
            }
            case "salesmanUser/findESInfoByUserId": {
                JsonObject o = ok();
                o.add("esInfo", salesman(user(p).salesmanId));
                return o;
            }
            case "loan/findLoanByUserId": {
                JsonObject o = ok();
                o.add("loan", user(p).loan);
                return o;
            }
            case "loan/saveLoan":
                return saveLoan(p);
            case "loan/updateLoanStatus": {
                User u = user(p);
                if (u.loan == null) throw fail("暂无贷款");
                u.loan.addProperty("loanStatus", number(p.get("loanStatus"), "贷款状态错误"));
                u.notices.add("贷款" + u.loan.get("loanCode").getAsString() + "状态变更为：" + loanStatus(u.loan));
                return ok();
            }
            case "loan/checkBankCardNo": {
                user(p);
                JsonObject bin = card(p.get("cardNo"), p.get("bankType"));
                JsonObject o = ok();
                o.add("bankName", bin.get("bankName"));
                o.add("cardType", bin.get("cardType"));
                o.add("bankType", bin.get("bankType"));
                return o;
            }
            case "loan/findPhdnKey": {
                user(p);
                JsonObject o = ok();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("phdnKey").entrySet()) o.add(e.getKey(), e.getValue());
                return o;
            }
            case "enterprise/getAgents": {
                JsonObject top = enterprise(p.get("topEnterpriseId"));
                if (top == null) throw fail("企业不存在");
                JsonObject o = ok();
                o.add("agentList", inRegion(top.getAsJsonArray("agents"), p.get("regionId"), "id", "name"));
                return o;
            }
            case "enterprise/getBanks": {
                JsonObject e = enterprise(p.get("enterpriseId"));
                if (e == null) throw fail("企业不存在");
                JsonObject o = ok();
                o.add("bankList", inRegion(e.getAsJsonArray("banks"), p.get("regionId"), "id", "bankName", "bankType"));
                return o;
            }
            case "gzt/idOcr":
                return idOcr(p);
            case "gzt/faceCheck":
                return faceCheck(p);
            default:
                return null;
        }
    }

    private JsonObject sendSms(Map<String, String> p) throws Reply {
        String phone = phone(p);
        int type = number(p.get("smsType"), "短信类型错误");
        boolean known = byPhone(phone) != null;
        if (type < 1 || type > 5) throw fail("短信类型错误");
        if ((type == 1 || type == 3) && known) throw fail("该手机号已注册");
        if ((type == 2 || type == 4 || type == 5) && !known) throw fail("该手机号未注册");
        String captcha = String.format("%04d", random.nextInt(10000));
        int keyId = nextKeyId++;
        smsCodes.put(keyId, new Sms(phone, type, captcha));
        // No text message is sent. The four-digit code is only printed to standard output and kept
        // in smsCodes, where sms(phone) lets a test read it back, so it never reaches a real
        // phone.
        System.out.println("SMS to " + phone + " (type " + type + ", keyId " + keyId + "): " + captcha);
        JsonObject o = ok();
        o.addProperty("keyId", keyId);
        return o;
    }

    private JsonObject register(Map<String, String> p) throws Reply {
        String phone = phone(p);
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        String password = password(p.get("password"));
        checkSms(p, phone, 1);
        User u = newUser();
        u.userName = phone;
        u.password = password;
        return session(u);
    }

    private JsonObject thirdPartyLogin(Map<String, String> p) throws Reply {
        String openId = p.get("openId");
        if (empty(openId)) throw fail("授权失败");
        User u = null;
        for (User x : users.values()) if (openId.equals(x.openId)) u = x;
        if (u == null) {
            u = newUser();
            u.openId = openId;
            u.nickname = p.get("nickname");
            u.photoUrl = p.get("photoUrl");
        }
        JsonObject o = session(u);
        o.addProperty("userFlag", u.userName == null ? 1 : 2);
        return o;
    }

    private JsonObject bindPhone(Map<String, String> p) throws Reply {
        User u = user(p);
        if (u.userName != null) throw fail("该账号已绑定手机号");
        String phone = phone(p);
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        String password = password(p.get("password"));
        checkSms(p, phone, 3);
        u.userName = phone;
        u.password = password;
        JsonObject o = ok();
        o.addProperty("userId", u.id);
        o.addProperty("token", u.token);
        return o;
    }

    private JsonObject updateUser(Map<String, String> p) throws Reply {
        User u = user(p);
        try {
            for (String key : PROFILE_FIELDS) if (p.containsKey(key)) User.class.getDeclaredField(key).set(u, p.get(key));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return ok();
    }

    private JsonObject realNameAuth(Map<String, String> p) throws Reply {
        User u = user(p);
        if (empty(p.get("name"))) throw fail("请填写姓名");
        if (!validId(p.get("idCard"))) throw fail("身份证号无效");
        u.name = p.get("name");
        u.bodyCard = p.get("idCard").toUpperCase();
        u.userStatus = "2";
        return ok();
    }

    private JsonObject updateBindBank(Map<String, String> p) throws Reply {
        User u = user(p);
        if (u.userName == null || !u.userName.equals(p.get("userName"))) throw fail("手机号与账号不符");
        JsonObject bin = card(p.get("bankNo"), p.get("bankType"));
        checkSms(p, u.userName, 5);
        u.bankNo = p.get("bankNo");
        u.bankName = bin.get("bankName").getAsString();
        u.bankType = bin.get("bankType").getAsString();
        u.cardType = bin.get("cardType").getAsString();
        u.bankPhone = u.userName;
        return ok();
    }

    private JsonObject saveLoan(Map<String, String> p) throws Reply {
        User u = user(p);
        if (u.loan != null && !(u.loan.get("loanStatus").getAsInt() == 1 && u.loan.get("auditStatus").getAsInt() == 3)) {
            throw fail("您已有进行中的贷款申请");
        }
        JsonObject e = enterprise(p.get("enterpriseId"));
        if (e == null) throw fail("所选企业不存在");
        try {
            if (Double.parseDouble(p.get("applyAmount")) <= 0) throw fail("申请金额无效");
        } catch (NumberFormatException | NullPointerException x) {
            throw fail("申请金额无效");
        }
        JsonObject loan = record(u, p, LOAN_FIELDS);
        int id = nextLoan++;
        loan.addProperty("id", String.valueOf(id));
        loan.addProperty("enterpriseName", e.get("name").getAsString());
        loan.addProperty("loanCode", "L" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        loan.addProperty("applyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        loan.addProperty("loanStatus", 1);
        loan.addProperty("auditStatus", 1);
        u.loan = loan;
        u.notices.add("贷款" + loan.get("loanCode").getAsString() + "已提交申请，" + loanStatus(loan));
        return ok();
    }

    private JsonObject upload(Upload f) throws Reply {
        if (f == null || f.bytes().length == 0) throw fail("请选择要上传的文件");
        String name = f.filename();
        int dot = name.lastIndexOf('.');
        String key = "upload/" + nextUpload++ + (dot >= 0 ? name.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "");
        uploads.put(key, f.bytes());
        JsonObject o = ok();
        o.addProperty("path", baseUrl + key);
        return o;
    }

    // ------------------------------------------------------------------ web pages

    /** The page for a wap/ path, made from the item or user that the query names; null for an unknown path. */
    private Page wap(String path, Map<String, String> p) {
        switch (path) {
            case "protocol":
                return text(data.getAsJsonObject("agreement"));
            case "borrower/shouquanshu":
                return text(data.getAsJsonObject("authorisation"));
            case "borrower/newsInfo":
                for (JsonElement e : data.getAsJsonArray("news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.get("id").getAsString().equals(p.get("id"))) {
                        return new Page(200, n.get("title").getAsString(), List.of(n.get("content").getAsString()));
                    }
                }
                return new Page(404, "资讯不存在", List.of("没有编号为" + p.get("id") + "的资讯"));
            case "borrower/enterpriseInfo": {
                JsonObject e = enterprise(p.get("id"));
                if (e == null) return new Page(404, "企业不存在", List.of("没有编号为" + p.get("id") + "的企业"));
                return new Page(200, e.get("name").getAsString(), List.of(e.get("introduction").getAsString()));
            }
            case "borrower/loanInfo":
            case "borrower/repaymentPlan":
            case "borrower/powerStation":
            case "borrower/noticesInfo":
                break;
            default:
                return null;
        }
        User u = users.get(p.get("userId"));
        if (u == null) return new Page(404, "用户不存在", List.of("没有编号为" + p.get("userId") + "的用户"));
        if (p.containsKey("token") && !p.get("token").equals(u.token)) return new Page(401, "登录已失效", List.of(STALE));
        List<String> lines = new ArrayList<>();
        JsonObject loan = u.loan;
        switch (path) {
            case "borrower/loanInfo":
                if (loan == null) return new Page(200, "贷款进度", List.of("暂无贷款申请"));
                lines.add("贷款编号：" + loan.get("loanCode").getAsString());
                lines.add("光伏企业：" + loan.get("enterpriseName").getAsString());
                lines.add("申请金额：" + loan.get("applyAmount").getAsString() + "元");
                lines.add("申请时间：" + loan.get("applyDate").getAsString());
                lines.add("贷款状态：" + loanStatus(loan));
                return new Page(200, "贷款进度", lines);
            case "borrower/repaymentPlan":
                return new Page(200, "还款计划", repaymentPlan(loan));
            case "borrower/powerStation":
                if (loan == null) return new Page(200, "我的电站", List.of("暂无电站"));
                JsonArray roofs = data.getAsJsonArray("roofTypes");
                int roof = loan.has("roofType") ? loan.get("roofType").getAsInt() : 0;
                lines.add("光伏企业：" + loan.get("enterpriseName").getAsString());
                lines.add("装机功率：" + (loan.has("equipmentPower") ? loan.get("equipmentPower").getAsString() + "kW" : "未填写"));
                lines.add("屋顶类型：" + (roof >= 1 && roof <= roofs.size() ? roofs.get(roof - 1).getAsString() : "未填写"));
                return new Page(200, "我的电站", lines);
            default:
                if (u.notices.isEmpty()) return new Page(200, "通知", List.of("暂无通知"));
                return new Page(200, "通知", u.notices);
        }
    }

    private static Page text(JsonObject o) {
        List<String> lines = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("paragraphs")) lines.add(e.getAsString());
        return new Page(200, o.get("title").getAsString(), lines);
    }

    private static String loanStatus(JsonObject loan) {
        int status = loan.get("loanStatus").getAsInt();
        if (status == 1) return loan.get("auditStatus").getAsInt() == 3 ? "银行驳回" : "审核中";
        return status == 7 ? "还款中" : "处理中（状态" + status + "）";
    }

    /** Equal monthly instalments of the loan's amount over its term (months) at its yearly rate (%), once it is repaying. */
    private static List<String> repaymentPlan(JsonObject loan) {
        List<String> lines = new ArrayList<>();
        if (loan == null || loan.get("loanStatus").getAsInt() != 7 || !loan.has("applyTerm")) {
            lines.add("暂无还款计划");
            return lines;
        }
        double left = loan.get("applyAmount").getAsDouble(), r = (loan.has("rate") ? loan.get("rate").getAsDouble() : 0) / 1200;
        int n = loan.get("applyTerm").getAsInt();
        double pay = r == 0 ? left / n : left * r / (1 - Math.pow(1 + r, -n));
        for (int i = 1; i <= n; i++) {
            double interest = left * r, principal = i == n ? left : pay - interest;
            left -= principal;
            lines.add(String.format("第%d期：应还%.2f元（本金%.2f元，利息%.2f元）", i, principal + interest, principal, interest));
        }
        return lines;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ third parties

    /** The PHDN four-element check: a valid card number, with the name and ID number held for that phone (no code: a third party). */
    private JsonObject fourElement(Map<String, String> p) {
        JsonObject o = new JsonObject();
        JsonObject key = data.getAsJsonObject("phdnKey");
        User u = byPhone(p.get("mobilePhone"));
        String name = p.get("name"), id = p.get("idNumber"), card = p.get("accountNO");
        if (!key.get("appKey").getAsString().equals(p.get("appKey")) || !key.get("appSecret").getAsString().equals(p.get("appSecret"))) {
            return status(o, "-LJS1001", "appKey或appSecret错误");
        }
        if (u == null) return status(o, "-LJS1404", "手机号码无效");
        if (!validId(id)) return status(o, "-LJS1308", "身份证号无效");
        // A real four-element check asks the card's bank whether the card, name, ID number and
        // phone belong together. Here the card only has to pass the Luhn check, and the name and
        // ID number are compared only with what realNameAuth stored. A user with no real-name data
        // therefore matches any non-empty name.
        boolean same = !empty(name) && luhn(card)
                && (u.name == null || (u.name.equals(name) && u.bodyCard.equalsIgnoreCase(id)));
        JsonObject item = new JsonObject();
        item.addProperty("accountNO", card);
        item.addProperty("name", name);
        item.addProperty("idCard", id);
        item.addProperty("bankPreMobile", u.userName);
        item.addProperty("checkStatus", same ? "SAME" : "DIFFERENT");
        item.addProperty("result", same ? "四要素一致" : "四要素不一致");
        JsonArray list = new JsonArray();
        list.add(item);
        o.add("data", list);
        return status(o, "0", "查询成功");
    }

    private static JsonObject status(JsonObject o, String status, String msg) {
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** GZT ID-card OCR: a picture cannot be read here, so it answers from the real-name data held for the user. */
    private JsonObject idOcr(Map<String, String> p) {
        if (!gztAccount(p)) return gzt("-1", "账户验证失败");
        if (image(p.get("image")) == 0) return gzt("-2", "图片无效");
        User u = sessionUser(p);
        if (u == null || u.bodyCard == null) return gzt("1", "无法识别身份证信息，请手动输入");
        JsonObject o = gzt("0", "识别成功");
        o.addProperty("id_code", u.bodyCard);
        o.addProperty("real_name", URLEncoder.encode(u.name, UTF_8));
        return o;
    }

    /** GZT face/ID check: the ID number must be valid and agree with the user's held real-name data. */
    private JsonObject faceCheck(Map<String, String> p) {
        if (!gztAccount(p)) return gzt("-1", "账户验证失败");
        User u = sessionUser(p);
        String check;
        // Nothing in the picture is compared with an ID photo, unlike a real face check. Any image
        // that decodes to at least one byte of base64 moves on to the ID number and name checks.
        if (image(p.get("image")) == 0) {
            check = "4";
        } else if (!validId(p.get("idCard"))) {
            check = "1";
        } else if (empty(p.get("name")) || (u != null && u.name != null
                && !(u.name.equals(p.get("name")) && u.bodyCard.equalsIgnoreCase(p.get("idCard"))))) {
            check = "2";
        } else {
            check = "3";
        }
        JsonObject o = gzt("0", "核查完成");
        o.addProperty("user_check_result", check);
        o.addProperty("verify_result", "3".equals(check) ? "0" : "1");
        return o;
    }

    private boolean gztAccount(Map<String, String> p) {
        JsonObject key = data.getAsJsonObject("phdnKey");
        return key.get("accessId").getAsString().equals(p.get("accessId")) && key.get("accessKey").getAsString().equals(p.get("accessKey"));
    }

    private static int image(String base64) {
        try {
            return base64 == null ? 0 : Base64.getDecoder().decode(base64).length;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static JsonObject gzt(String result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", URLEncoder.encode(message, UTF_8));
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject code(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject ok() {
        return code(1, "操作成功");
    }

    private static Reply fail(String msg) {
        return new Reply(code(2, msg));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private static int number(String s, String msg) throws Reply {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw fail(msg);
        }
    }

    /** The logged-in user named by userId and token: code 2 without a user, code 3 with a stale token. */
    private User user(Map<String, String> p) throws Reply {
        if (empty(p.get("userId"))) throw fail("请先登录");
        User u = users.get(p.get("userId"));
        if (u == null || u.token == null || !u.token.equals(p.get("token"))) throw new Reply(code(3, STALE));
        return u;
    }

    private User sessionUser(Map<String, String> p) {
        try {
            return user(p);
        } catch (Reply r) {
            return null;
        }
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        users.put(u.id, u);
        return u;
    }

    private JsonObject session(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject o = ok();
        o.addProperty("userId", u.id);
        o.addProperty("token", u.token);
        return o;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.userName != null && u.userName.equals(phone)) return u;
        return null;
    }

    private User registered(String phone) throws Reply {
        User u = byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        return u;
    }

    private static String phone(Map<String, String> p) throws Reply {
        String phone = p.get("userName");
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号！");
        return phone;
    }

    private static String password(String password) throws Reply {
        if (password == null || password.length() < 6 || password.length() > 20) throw fail("密码长度为6-20位");
        return password;
    }

    private void checkSms(Map<String, String> p, String phone, int type) throws Reply {
        Sms s = null;
        try {
            s = smsCodes.get(Integer.parseInt(p.get("keyId")));
        } catch (NumberFormatException ignored) {
        }
        if (s == null || s.used || s.type != type || !s.phone.equals(phone) || !s.captcha.equals(p.get("captcha"))) {
            throw fail("验证码错误");
        }
        s.used = true;
    }

    /** The card's BIN entry; the card must pass the Luhn check and match bankType when one is given. */
    private JsonObject card(String cardNo, String bankType) throws Reply {
        if (!luhn(cardNo)) throw fail("银行卡号无效");
        for (JsonElement e : data.getAsJsonArray("cardBins")) {
            JsonObject bin = e.getAsJsonObject();
            if (cardNo.startsWith(bin.get("prefix").getAsString())) {
                if (!empty(bankType) && !bankType.equals(bin.get("bankType").getAsString())) throw fail("卡号与所选银行不符");
                return bin;
            }
        }
        throw fail("暂不支持该银行卡");
    }

    static boolean luhn(String card) {
        if (card == null || !card.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** An 18-character resident ID number with a valid check character. */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static JsonObject record(User u, Map<String, String> p, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        for (String key : keys) if (!empty(p.get(key))) o.addProperty(key, p.get(key));
        return o;
    }

    private JsonObject page(Map<String, String> p, JsonArray all) throws Reply {
        int page = p.containsKey("page") ? number(p.get("page"), "页码错误") : 1;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(all.size(), page * PAGE_SIZE); i++) list.add(all.get(i));
        JsonObject o = ok();
        o.addProperty("page", page);
        o.addProperty("totalResult", all.size());
        o.addProperty("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.add("pdList", list);
        return o;
    }

    private JsonArray banners(String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("bannerType").getAsString().equals(type)) list.add(project(e.getAsJsonObject(), "id", "picture"));
        }
        return list;
    }

    private JsonArray enterpriseList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("enterprises")) list.add(project(e.getAsJsonObject(), "id", "name", "logo"));
        return list;
    }

    /** An enterprise by id; an agent's id gives its enterprise. */
    private JsonObject enterprise(String id) {
        for (JsonElement e : data.getAsJsonArray("enterprises")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) return o;
            for (JsonElement a : o.getAsJsonArray("agents")) if (a.getAsJsonObject().get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    private JsonObject salesman(String id) {
        for (JsonElement e : data.getAsJsonArray("salesmen")) {
            if (e.getAsJsonObject().get("salesmanId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray inRegion(JsonArray items, String regionId, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            JsonElement region = e.getAsJsonObject().get("regionId");
            if (region == null || empty(regionId) || regionId.startsWith(region.getAsString())) list.add(project(e.getAsJsonObject(), keys));
        }
        return list;
    }

    private static JsonObject project(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.add(key, from.get(key));
        return o;
    }
}
