// Stand-in for the app's backend (API.BASE, https://www.carshop.example/app/) and its SMS gateway: every ApiInterface path, data in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Tests: {@code StubServer s = StubServer.start(); System.setProperty("api.base", s.baseUrl());}
 * then {@link #lastSmsCode}, {@link #tokenFor}, {@link #markPaid}, {@link #row}, {@link #rows}, {@link #stop}.
 */
public class StubServer {
    static final long TOKEN_SECONDS = 7200, CODE_MILLIS = 5 * 60_000, PAY_WINDOW_MILLIS = 30 * 60_000;
    static final Map<String, String> ID_KEYS = Map.ofEntries(
            Map.entry("users", "userId"), Map.entry("shops", "shopId"), Map.entry("cars", "carId"),
            Map.entry("library", "libraryId"), Map.entry("brands", "brandId"), Map.entry("banners", "bannerId"),
            Map.entry("carCollects", "id"), Map.entry("carFootprints", "id"), Map.entry("carOffers", "carOfferId"),
            Map.entry("carOrders", "carOrderId"), Map.entry("findCars", "poolId"),
            Map.entry("findCarOffers", "findCarOfferId"), Map.entry("findCarBrowses", "id"),
            Map.entry("knowledges", "knowledgeId"), Map.entry("knowledgeCollects", "id"),
            Map.entry("knowledgeFootprints", "id"), Map.entry("goods", "integralGoodsId"),
            Map.entry("moduleConfigs", "moduleConfigId"), Map.entry("integralOrders", "integralOrderId"),
            Map.entry("afterSales", "integralAfterSaleId"), Map.entry("integralRecords", "id"),
            Map.entry("addresses", "shippingAddressId"), Map.entry("contracts", "contractId"),
            Map.entry("payOrders", "payOrderId"), Map.entry("identities", "id"), Map.entry("companies", "id"),
            Map.entry("feedbacks", "id"));

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String verb, String[] parts, boolean auth, Handler handler) {
    }

    static class Req {
        final Map<String, String> q = new HashMap<>(), path = new HashMap<>();
        JsonObject body = new JsonObject(), user;
        String token, fileName;
        byte[] file;
    }

    /** Thrown to answer {code, msg, data}: a failure, or a success carrying its own msg. */
    static class Reply extends RuntimeException {
        final int code;
        final Object data;

        Reply(int code, String msg) {
            this(code, msg, null);
        }

        Reply(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final Map<String, Map<Integer, JsonObject>> db = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, Integer> payFailures = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private JsonObject config;
    private HttpServer http;
    private String base;
    private int seq;

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.baseUrl());
    }

    /** Starts on a free port. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/app/";
        s.load();
        s.routes();
        s.http.createContext("/app/", s::serve);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code the "SMS gateway" sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** Opens a session for a seed user, as a login would; returns its access token. */
    public synchronized String tokenFor(String phone) {
        return issueToken(userByPhone(phone), null);
    }

    /** Marks the WeChat payment with this orderNo (contract fee or car order) paid. */
    public synchronized void markPaid(String orderNo) {
        // In this stub no route ever sets a payment order's paid flag. A contract fee or car order
        // counts as paid only after a test calls this method, not through any notice from a
        // payment service.
        JsonObject p = find("payOrders", r -> orderNo.equals(s(r, "orderNo")));
        if (p != null && !p.get("paid").getAsBoolean()) {
            p.addProperty("paid", true);
            JsonObject c = get("contracts", i(p, "contractId"));
            c.addProperty("state", 3);
            String role = new String[]{"", "huiyuan", "jiamengshang", "dailishang"}[i(c, "contractType")];
            setRole(get("users", i(c, "userId")), role);
            return;
        }
        JsonObject co = find("carOrders", r -> orderNo.equals(s(r, "orderNo")));
        if (co != null && i(co, "payStatus") == 0) {
            co.addProperty("payStatus", 2);
            return;
        }
        throw new IllegalArgumentException("no unpaid order " + orderNo);
    }

    /** How many requests reached this path (without "/app/"). */
    public synchronized int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** The live row (changes made to it change the server's data). */
    public synchronized JsonObject row(String table, int id) {
        return db.get(table).get(id);
    }

    public synchronized List<JsonObject> rows(String table) {
        return new ArrayList<>(db.get(table).values());
    }

    // ---------------------------------------------------------------- data

    private void load() throws IOException {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        config = seed.remove("config").getAsJsonObject();
        seed.remove("_about");
        for (String t : ID_KEYS.keySet()) {
            db.put(t, new LinkedHashMap<>());
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject();
                int id = i(o, ID_KEYS.get(e.getKey()));
                db.get(e.getKey()).put(id, o);
                seq = Math.max(seq, id);
            }
        }
        db.get("contracts").values().forEach(this::contractPdf);
        // the points store's banner and market pages: a plain page with the entry's name
        db.get("moduleConfigs").values().stream().filter(c -> s(c, "url").startsWith(base + "files/")).forEach(c -> files.put(
                s(c, "url").substring(base.length() + 6), ("<html><body>" + s(c, "name") + "</body></html>").getBytes(StandardCharsets.UTF_8)));
        // the college's videos: a small MP4 (its file-type box) for each video a knowledge names
        db.get("knowledges").values().stream().filter(k -> s(k, "videoUrl").startsWith(base + "files/")).forEach(k -> files.put(
                s(k, "videoUrl").substring(base.length() + 6), ByteBuffer.allocate(24).putInt(24)
                        .put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII)).array()));
    }

    /** Adds a row under the table's next id (tests: data the app has no path for). */
    public synchronized JsonObject add(String table, JsonObject row) {
        row.addProperty(ID_KEYS.get(table), ++seq);
        db.get(table).put(seq, row);
        return row;
    }

    private JsonObject get(String table, int id) {
        JsonObject o = db.get(table).get(id);
        if (o == null) {
            throw new Reply(500, "记录不存在");
        }
        return o;
    }

    private JsonObject mine(String table, int id, Req r) {
        JsonObject o = get(table, id);
        if (i(o, "userId") != uid(r)) {
            throw new Reply(500, "记录不存在");
        }
        return o;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return db.get(table).values().stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject find(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = where(table, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject userByPhone(String phone) {
        return find("users", u -> phone.equals(s(u, "phone")));
    }

    private static int uid(Req r) {
        return i(r.user, "userId");
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    private static boolean flag(JsonObject o, String k) {
        return s(o, k).equals("true");
    }

    /** The number under k; 0 when missing or not a number. */
    private static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String q(Req r, String k) {
        return r.q.getOrDefault(k, "").trim();
    }

    private static String b(Req r, String k) {
        return s(r.body, k).trim();
    }

    private static int p(Req r, String k) {
        return num(r.path.get(k));
    }

    private static int num(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Object from key/value pairs; null values are left out. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] != null) {
                o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : gson.toJsonTree(kv[k + 1]));
            }
        }
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k));
            }
        }
        return o;
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private JsonObject page(List<JsonObject> all, Req r) {
        int num = Math.max(1, num(q(r, "pageNum")));
        int size = q(r, "pageSize").isEmpty() ? 10 : Math.max(1, num(q(r, "pageSize")));
        int from = Math.min(all.size(), (num - 1) * size);
        JsonArray rows = new JsonArray();
        all.subList(from, Math.min(all.size(), from + size)).forEach(rows::add);
        return obj("total", all.size(), "rows", rows);
    }

    /** Footprint rows (newest first) paged, then grouped by day as {fomTime, list}. */
    private JsonObject byDay(List<JsonObject> prints, Req r, java.util.function.Function<JsonObject, JsonObject> item) {
        prints.sort(Comparator.comparing((JsonObject f) -> s(f, "time")).reversed());
        JsonObject page = page(prints, r);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement f : page.getAsJsonArray("rows")) {
            days.computeIfAbsent(s(f.getAsJsonObject(), "time").substring(0, 10), k -> new JsonArray())
                    .add(item.apply(f.getAsJsonObject()));
        }
        JsonArray rows = new JsonArray();
        days.forEach((day, list) -> rows.add(obj("fomTime", day, "list", list)));
        page.add("rows", rows);
        return page;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private String issueToken(JsonObject user, String keyChain) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, obj("userId", i(user, "userId"), "keyChain", keyChain,
                "expires", System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        return t;
    }

    private JsonObject tokenData(String token) {
        return obj("access_token", token, "expires_in", TOKEN_SECONDS);
    }

    private JsonObject session(String token) {
        JsonObject t = token == null ? null : tokens.get(token);
        if (t != null && t.get("expires").getAsLong() < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return t;
    }

    private void checkCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_MILLIS) {
            throw new Reply(500, "验证码错误或已过期");
        }
    }

    private void setRole(JsonObject user, String role) {
        JsonArray roles = new JsonArray();
        roles.add(role);
        user.add("roles", roles);
    }

    private String role(JsonObject user) {
        return user.getAsJsonArray("roles").get(0).getAsString();
    }

    private String fileUrl(String name, byte[] bytes) {
        files.put(name, bytes);
        return base + "files/" + name;
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    private JsonObject userByInvitation(String code) {
        return find("users", x -> code.equals(s(x, "invitationCode")));
    }

    private JsonObject inviter(String code) {
        if (code.isEmpty()) {
            return null;
        }
        JsonObject u = userByInvitation(code);
        if (u == null) {
            throw new Reply(500, "邀请码无效");
        }
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    private void on(String verb, String path, boolean auth, Handler h) {
        routes.add(new Route(verb, path.split("/", -1), auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring("/app/".length());
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                out = file(path.substring(6));
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf" : "text/html";
                if (out == null) {
                    status = 404;
                    out = "{\"code\":404,\"msg\":\"未找到\"}".getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                }
            } else {
                Req r = request(ex);
                Object result;
                synchronized (this) {
                    hits.merge(path, 1, Integer::sum);
                    result = dispatch(ex.getRequestMethod(), path, r, ex.getRequestHeaders().getFirst("Authorization"));
                }
                if (result instanceof Integer) {
                    status = (Integer) result;
                    result = obj("code", status, "msg", status == 401 ? "请先登录" : "未找到");
                }
                out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(obj("code", 500, "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(String verb, String path, Req r, String auth) throws Exception {
        String[] parts = Arrays.stream(path.split("/", -1)).map(x -> URLDecoder.decode(x, StandardCharsets.UTF_8)).toArray(String[]::new);
        for (Route route : routes) {
            if (!route.verb.equals(verb) || route.parts.length != parts.length) {
                continue;
            }
            boolean match = true;
            for (int k = 0; k < parts.length && match; k++) {
                if (route.parts[k].startsWith("{")) {
                    r.path.put(route.parts[k].substring(1, route.parts[k].length() - 1), parts[k]);
                } else {
                    match = route.parts[k].equals(parts[k]);
                }
            }
            if (!match) {
                continue;
            }
            r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            JsonObject t = session(r.token);
            r.user = t == null ? null : db.get("users").get(i(t, "userId"));
            if (route.auth && r.user == null) {
                return 401;
            }
            try {
                Object data = route.handler.handle(r);
                JsonObject res = obj("code", 200, "msg", "操作成功");
                if (data != null) {
                    res.add("data", gson.toJsonTree(data));
                }
                return res;
            } catch (Reply f) {
                return obj("code", f.code, "msg", f.getMessage(), "data", f.data);
            }
        }
        return 404;
    }

    private Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    r.q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("json") && body.length > 0) {
            r.body = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (ct.startsWith("multipart/")) {
            // the one file part: its filename and bytes (ISO-8859-1 keeps bytes 1:1)
            String all = new String(body, StandardCharsets.ISO_8859_1);
            int name = all.indexOf("filename=\"");
            int start = all.indexOf("\r\n\r\n", name) + 4;
            int end = all.indexOf("\r\n--" + ct.substring(ct.indexOf("boundary=") + 9), start);
            if (name >= 0 && start > 3 && end > start) {
                r.fileName = all.substring(name + 10, all.indexOf('"', name + 10)).replaceAll("[^\\w.-]", "_");
                r.file = all.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return r;
    }

    /** Uploaded and generated files; any other .png name is a plain solid placeholder. */
    private synchronized byte[] file(String name) throws IOException {
        if (files.containsKey(name)) {
            return files.get(name);
        }
        if (!name.endsWith(".png")) {
            return null;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** A one-page PDF holding the given lines (ASCII text). */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td");
        for (String l : lines) {
            text.append(" (").append(l.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj 0 -18 Td");
        }
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objs.length; k++) {
            offsets.add(pdf.length());
            pdf.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 6\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        account();
        cars();
        college();
        user();
        certification();
        contracts();
        addresses();
        integral();
    }

    private void account() {
        on("POST", "sms/smsCode", false, r -> {
            String phone = q(r, "phoneNum"), type = q(r, "busiType");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new Reply(500, "请输入正确的手机号");
            }
            JsonObject u = userByPhone(phone);
            if (type.equals("2") && u != null) {
                throw new Reply(500, "该手机号已注册");
            }
            if ((type.equals("1") || type.equals("3")) && u == null) {
                throw new Reply(500, "该手机号未注册");
            }
            // In this stub the verification code is never texted: it is printed to standard output
            // and kept in smsCodes, where tests read it through lastSmsCode. A real SMS gateway
            // delivers the code to the phone as a message.
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis()), type});
            System.out.println("[SMS to " + phone + "] verification code " + code + " (busiType " + type + ")");
            return null;
        });
        on("POST", "auth/b_user/login", false, r -> {
            JsonObject u = userByPhone(b(r, "mobile"));
            if (u == null) {
                throw new Reply(500, "该手机号未注册");
            }
            if (u.has("cancelled")) {
                throw new Reply(500, "该账号已注销");
            }
            String keyChain = b(r, "keyChain").isEmpty() ? null : b(r, "keyChain");
            if (b(r, "grantType").equals("1")) {
                checkCode(b(r, "mobile"), b(r, "code"));
                boolean elsewhere = tokens.values().stream().anyMatch(t -> i(t, "userId") == i(u, "userId")
                        && !s(t, "keyChain").isEmpty() && !s(t, "keyChain").equals(keyChain)
                        && t.get("expires").getAsLong() > System.currentTimeMillis());
                if (elsewhere && !(r.body.has("reconfirmLogin") && r.body.get("reconfirmLogin").getAsBoolean())) {
                    throw new Reply(100021, "该账号已在其他设备登录");
                }
                tokens.values().removeIf(t -> i(t, "userId") == i(u, "userId") && !s(t, "keyChain").isEmpty());
                smsCodes.remove(b(r, "mobile"));
            } else if (b(r, "grantType").equals("2")) {
                if (s(u, "password").isEmpty() || !s(u, "password").equals(b(r, "password"))) {
                    throw new Reply(500, "手机号与密码不匹配");
                }
            } else {
                throw new Reply(500, "不支持的登录方式");
            }
            return tokenData(issueToken(u, keyChain));
        });
        on("DELETE", "auth/b_user/logout", true, r -> {
            tokens.remove(r.token);
            return null;
        });
        on("POST", "auth/b_user/refresh", true, r -> {
            JsonObject old = tokens.get(r.token);
            old.addProperty("expires", System.currentTimeMillis() + TOKEN_SECONDS * 1000);
            return tokenData(issueToken(r.user, old.has("keyChain") ? s(old, "keyChain") : null));
        });
        on("POST", "system/user/register", false, r -> {
            String phone = b(r, "phoneNum");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new Reply(500, "请输入正确的手机号");
            }
            if (userByPhone(phone) != null) {
                throw new Reply(500, "该手机号已注册");
            }
            checkCode(phone, b(r, "smsCode"));
            JsonObject inviter = inviter(b(r, "invitationCode"));
            String code;
            do {
                code = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase();
            } while (userByInvitation(code) != null);
            JsonObject u = add("users", obj("phone", phone, "userName", "User" + phone.substring(7),
                    "avatar", base + "files/avatar-" + phone + ".png", "invitationCode", code, "password", b(r, "password"),
                    "inviterId", inviter == null ? null : i(inviter, "userId"), "integral", 0, "wallet", 0,
                    "cityName", "", "createTime", now()));
            setRole(u, "regist_user");
            return null;
        });
        on("PUT", "system/user/loginPassword/reset", false, r -> {
            String phone = b(r, "phoneNum");
            String[] sent = smsCodes.get(phone);
            // only a code sent to retrieve the password (busiType 3) resets it
            checkCode(phone, sent != null && sent[2].equals("3") ? b(r, "smsCode") : null);
            userByPhone(phone).addProperty("password", b(r, "password"));
            smsCodes.remove(phone);
            return null;
        });
        on("GET", "system/user/getInfo", true, r -> obj("roles", r.user.get("roles"),
                "user", pick(r.user, "userId", "userName", "phone", "avatar")));
        on("GET", "system/version/newinfo", false, r -> {
            JsonObject v = config.getAsJsonObject("version");
            boolean update = older(q(r, "currentVersion"), s(v, "versionName"));
            return obj("versionName", s(v, "versionName"), "apkUrl", s(v, "apkUrl"), "updateDesc", s(v, "updateDesc"),
                    "update", update, "forceUpdate", older(q(r, "currentVersion"), s(v, "minVersion")));
        });
        on("GET", "system/onOff/", false, r -> {
            int bits = 0;
            for (JsonElement e : config.getAsJsonArray("switches")) {
                bits |= e.getAsJsonObject().get("on").getAsBoolean() ? i(e.getAsJsonObject(), "bit") : 0;
            }
            return bits;
        });
        on("GET", "system/banners", false, r -> arr(rows("banners")));
        on("GET", "system/user/customService", false, r -> s(config, "servicePhone"));
    }

    /** True when version a is a lower dotted number than b; a version that is not a number is not older. */
    private static boolean older(String a, String b) {
        if (!a.matches("\\d+(\\.\\d+)*") || !b.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int m = k < x.length ? Integer.parseInt(x[k]) : 0, n = k < y.length ? Integer.parseInt(y[k]) : 0;
            if (m != n) {
                return m < n;
            }
        }
        return false;
    }

    private JsonObject shopOf(JsonObject car) {
        return db.get("shops").get(i(car, "shopId"));
    }

    private static boolean onSale(JsonObject car) {
        return i(car, "status") == 1 && i(car, "audit") == 1;
    }

    private double price(JsonObject car) {
        return Math.round((d(car, "guidingPrice") - d(car, "preferentialPrice")) * 100) / 100.0;
    }

    private JsonObject carRow(JsonObject car) {
        JsonObject o = pick(car, "carId", "carName", "carSeries", "fixtureNumber", "guidingPrice", "preferentialPrice", "pubDate");
        o.addProperty("carUrl", car.getAsJsonArray("pics").get(0).getAsString());
        o.addProperty("shopAddress", s(shopOf(car), "shopAddress"));
        o.addProperty("timestamp", car.get("pubDate").getAsLong());
        o.addProperty("salePrice", price(car));
        return o;
    }

    private List<JsonObject> sortCars(List<JsonObject> cars, String type) {
        Comparator<JsonObject> c = Comparator.comparingInt(x -> i(x, "carId"));
        if (type.equals("2")) {
            c = Comparator.comparingLong((JsonObject x) -> x.get("pubDate").getAsLong()).reversed();
        } else if (type.equals("3")) {
            c = Comparator.comparingDouble(this::price);
        } else if (type.equals("4")) {
            c = Comparator.comparingInt((JsonObject x) -> i(x, "fixtureNumber")).reversed();
        }
        cars.sort(c);
        return cars;
    }

    private void cars() {
        on("GET", "car/carSources/brands", false, r -> {
            Map<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonObject br : rows("brands")) {
                groups.computeIfAbsent(s(br, "initial"), k -> new JsonArray()).add(pick(br, "brandId", "brandName", "logs"));
            }
            JsonArray out = new JsonArray();
            groups.forEach((g, l) -> out.add(obj("group", g, "brand", l)));
            return out;
        });
        on("GET", "car/hotCars/", false, r -> {
            String city = q(r, "cityName");
            List<JsonObject> cars = where("cars", c -> onSale(c) && (city.isEmpty() || s(c, "cityName").equals(city)));
            cars.sort(Comparator.comparingInt((JsonObject c) -> where("carCollects", x -> i(x, "carId") == i(c, "carId")).size()).reversed());
            return cars.stream().limit(10).map(c -> pick(c, "carId", "carName", "stock")).collect(Collectors.toList());
        });
        on("GET", "car/carSources/register", true, r -> page(where("cars", c -> i(c, "ownerId") == uid(r)
                        && (q(r, "audit").isEmpty() || s(c, "audit").equals(q(r, "audit")))).stream().map(this::carRow)
                .collect(Collectors.toList()), r));
        on("GET", "car/carSources/putaways", true, r -> {
            String kw = q(r, "keyWord"), model = q(r, "vehicleModel"), power = q(r, "powerType");
            return page(where("library", l -> s(l, "carName").contains(kw)
                    && (model.isEmpty() || Arrays.asList(model.split("\\s*,\\s*")).contains(s(l, "vehicleModel")))
                    && (power.isEmpty() || Arrays.asList(power.split("\\s*,\\s*")).contains(s(l, "powerType"))))
                    .stream().map(l -> pick(l, "libraryId", "carName", "carUrl", "purchasingPrice", "vehicleModel", "powerType"))
                    .collect(Collectors.toList()), r);
        });
        on("GET", "car/carSources/", false, r -> {
            String city = q(r, "cityName"), kw = q(r, "keyWord");
            List<String> tags = q(r, "tags").isEmpty() ? List.of() : Arrays.asList(q(r, "tags").split(","));
            List<JsonObject> cars = where("cars", c -> onSale(c)
                    && (city.isEmpty() || s(c, "cityName").equals(city))
                    && (kw.isEmpty() || (s(c, "carName") + s(c, "carSeries") + s(c, "brandName")).contains(kw))
                    && tags.stream().allMatch(t -> c.getAsJsonArray("tags").contains(new JsonPrimitive(num(t)))));
            return page(sortCars(cars, q(r, "type")).stream().map(this::carRow).collect(Collectors.toList()), r);
        });
        on("GET", "car/carSources/{carId}", false, r -> {
            JsonObject car = get("cars", p(r, "carId"));
            footprint("carFootprints", "carId", i(car, "carId"), r);
            List<JsonObject> deals = where("carOrders", o -> i(o, "carId") == i(car, "carId") && i(o, "payStatus") == 2);
            JsonObject o = pick(car, "carId", "carName", "carColor", "carSeries", "deposit", "guidingPrice", "isStock",
                    "procedures", "pubDate", "salesScope", "vehicleModel");
            o.add("carUrl", car.get("pics"));
            o.addProperty("preferentialPrice", s(car, "preferentialPrice"));
            o.addProperty("shop", s(shopOf(car), "shopName"));
            o.addProperty("collectNum", where("carCollects", x -> i(x, "carId") == i(car, "carId")).size());
            o.addProperty("bargain", deals.size());
            o.addProperty("bargainNum", deals.size());
            List<JsonObject> others = where("cars", c -> onSale(c) && i(c, "carId") != i(car, "carId"));
            others.sort(Comparator.comparing((JsonObject c) -> !s(c, "brandName").equals(s(car, "brandName"))));
            o.add("carRecommendList", arr(others.stream().limit(4).map(c -> {
                JsonObject x = carRow(c);
                x.addProperty("engine", s(c, "engine"));
                return x;
            }).collect(Collectors.toList())));
            return o;
        });
        on("GET", "car/carCollects/list", true, r -> {
            String type = q(r, "type");
            return page(where("carCollects", x -> i(x, "userId") == uid(r)).stream().map(x -> {
                JsonObject car = get("cars", i(x, "carId"));
                JsonObject o = carRow(car);
                o.addProperty("carPrice", price(car));
                o.addProperty("originalPrice", d(x, "originalPrice"));
                o.addProperty("collectNum", where("carCollects", y -> i(y, "carId") == i(car, "carId")).size());
                o.addProperty("status", i(car, "status"));
                return o;
            }).filter(o -> type.isEmpty() || type.equals("1") && i(o, "status") == 1 || type.equals("4") && i(o, "status") == 2
                    || type.equals("2") && i(o, "status") == 1 && d(o, "carPrice") < d(o, "originalPrice")
                    || type.equals("3") && i(o, "status") == 1 && d(o, "carPrice") > d(o, "originalPrice"))
                    .collect(Collectors.toList()), r);
        });
        on("GET", "car/car-footprints/", true, r -> byDay(where("carFootprints", f -> i(f, "userId") == uid(r)), r,
                f -> carRow(get("cars", i(f, "carId")))));
        on("GET", "car/carOffer/", true, r -> {
            List<JsonObject> l = where("carOffers", o -> i(get("cars", i(o, "carId")), "ownerId") == uid(r)
                    && (q(r, "pay").isEmpty() || s(o, "pay").equals(q(r, "pay")))
                    && (q(r, "mailing").isEmpty() || s(o, "mailing").equals(q(r, "mailing"))));
            return page(l.stream().map(o -> {
                JsonObject x = carRow(get("cars", i(o, "carId")));
                JsonObject buyer = get("users", i(o, "userId"));
                x.add("carOfferId", o.get("carOfferId"));
                x.add("offer", o.get("offer"));
                x.addProperty("avatar", s(buyer, "avatar"));
                x.addProperty("userName", s(buyer, "userName"));
                x.addProperty("userAddress", s(buyer, "cityName"));
                return x;
            }).collect(Collectors.toList()), r);
        });
        on("PUT", "car/carOffer/", true, r -> {
            JsonObject car = get("cars", (int) d(r.body, "carId"));
            double offer = offer(b(r, "offer"));
            if (i(car, "ownerId") == uid(r)) {
                throw new Reply(500, "不能对自己的车还价");
            }
            JsonObject o = find("carOffers", x -> i(x, "carId") == i(car, "carId") && i(x, "userId") == uid(r));
            if (o == null) {
                o = add("carOffers", obj("carId", i(car, "carId"), "userId", uid(r), "pay", 0, "mailing", 0));
            }
            o.addProperty("offer", offer);
            o.addProperty("createTime", now());
            return null;
        });
        on("GET", "car/shop", true, r -> {
            JsonObject shop = find("shops", x -> i(x, "ownerId") == uid(r));
            if (shop == null) {
                throw new Reply(500, "您还没有店铺");
            }
            List<JsonObject> cars = where("cars", c -> i(c, "shopId") == i(shop, "shopId"));
            JsonObject o = pick(shop, "shopId", "shopName", "shopAvatar", "shopPhone", "shopAddress");
            o.addProperty("vehicleModelNum", cars.stream().filter(StubServer::onSale).count());
            o.addProperty("quantitySaleNum", cars.stream().filter(StubServer::onSale).mapToInt(c -> i(c, "stock")).sum());
            int sold = where("carOrders", x -> i(x, "payStatus") == 2
                    && cars.stream().anyMatch(c -> i(c, "carId") == i(x, "carId"))).size();
            o.addProperty("bargainNum", sold);
            o.addProperty("tradingNum", sold);
            return o;
        });
        on("GET", "car/shop/myCars", true, r -> {
            JsonObject shop = find("shops", x -> i(x, "ownerId") == uid(r));
            if (shop == null) {
                throw new Reply(500, "您还没有店铺");
            }
            List<JsonObject> cars = where("cars", c -> i(c, "shopId") == i(shop, "shopId") && onSale(c));
            return page(sortCars(cars, q(r, "orderType")).stream().map(this::carRow).collect(Collectors.toList()), r);
        });
        on("GET", "order/carOrders/", true, r -> page(where("carOrders", o -> i(o, "userId") == uid(r)
                && (q(r, "payStatus").isEmpty() || s(o, "payStatus").equals(q(r, "payStatus")))).stream().map(o -> {
            JsonObject car = get("cars", i(o, "carId"));
            JsonObject x = pick(o, "carOrderId", "orderNo", "carId", "carPrice", "payStatus", "createTime");
            x.addProperty("carName", s(car, "carName"));
            x.addProperty("carUrl", car.getAsJsonArray("pics").get(0).getAsString());
            x.addProperty("userAvatar", s(shopOf(car), "shopAvatar"));
            x.addProperty("userName", s(shopOf(car), "shopName"));
            return x;
        }).collect(Collectors.toList()), r));
        on("GET", "order/findCar/", false, r -> {
            String city = q(r, "cityName");
            List<JsonObject> l = where("findCars", f -> city.isEmpty() || s(f, "cityName").equals(city));
            l.sort(Comparator.comparing((JsonObject f) -> s(f, "createTime")).reversed());
            return page(l.stream().map(this::poolRow).collect(Collectors.toList()), r);
        });
        on("GET", "order/findCar/{poolId}", false, r -> {
            JsonObject pool = get("findCars", p(r, "poolId"));
            if (r.user != null && i(pool, "userId") != uid(r) && find("findCarBrowses", x -> i(x, "poolId") == i(pool, "poolId") && i(x, "userId") == uid(r)) == null) {
                add("findCarBrowses", obj("poolId", i(pool, "poolId"), "userId", uid(r), "time", now()));
            }
            JsonObject o = poolRow(pool);
            o.add("findCarBrowseRespDtoList", arr(where("findCarBrowses", x -> i(x, "poolId") == i(pool, "poolId"))
                    .stream().map(x -> person(get("users", i(x, "userId")))).collect(Collectors.toList())));
            o.add("findCarOfferRespDtoList", arr(where("findCarOffers", x -> i(x, "poolId") == i(pool, "poolId")).stream().map(x -> {
                JsonObject y = person(get("users", i(x, "userId")));
                y.add("offer", x.get("offer"));
                return y;
            }).collect(Collectors.toList())));
            return o;
        });
        on("PUT", "order/Offer/", true, r -> {
            JsonObject pool = get("findCars", (int) d(r.body, "poolId"));
            double offer = offer(b(r, "offer"));
            if (i(pool, "userId") == uid(r)) {
                throw new Reply(500, "不能给自己的寻车报价");
            }
            JsonObject o = find("findCarOffers", x -> i(x, "poolId") == i(pool, "poolId") && i(x, "userId") == uid(r));
            if (o == null) {
                o = add("findCarOffers", obj("poolId", i(pool, "poolId"), "userId", uid(r), "isAccept", 0, "pay", 0));
            }
            o.addProperty("offer", offer);
            o.addProperty("createTime", now());
            return null;
        });
        on("GET", "order/Offer/", true, r -> {
            List<JsonObject> l = where("findCarOffers", x -> i(x, "userId") == uid(r)
                    && (q(r, "isAccept").isEmpty() || s(x, "isAccept").equals(q(r, "isAccept"))));
            return page(l.stream().map(x -> {
                JsonObject pool = get("findCars", i(x, "poolId"));
                JsonObject o = poolRow(pool);
                o.add("findCarOfferId", x.get("findCarOfferId"));
                o.add("offer", x.get("offer"));
                o.add("accept", x.get("isAccept"));
                o.add("pay", x.get("pay"));
                o.addProperty("userAvatar", s(get("users", i(pool, "userId")), "avatar"));
                return o;
            }).collect(Collectors.toList()), r);
        });
    }

    /** A logged-in user's view of an item: one footprint per item, at the latest view. */
    private void footprint(String table, String key, int id, Req r) {
        if (r.user != null) {
            db.get(table).values().removeIf(f -> i(f, "userId") == uid(r) && i(f, key) == id);
            add(table, obj("userId", uid(r), key, id, "time", now()));
        }
    }

    private static double offer(String text) {
        try {
            double v = Double.parseDouble(text);
            if (v > 0) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Reply(500, "请输入正确的报价");
    }

    private JsonObject poolRow(JsonObject pool) {
        JsonObject o = pick(pool, "poolId", "carId", "carName", "carColor", "cityName", "createTime", "demand", "deposit",
                "expectedPrice", "guidingPrice");
        JsonObject owner = get("users", i(pool, "userId"));
        o.addProperty("userName", s(owner, "userName"));
        o.addProperty("userPhone", s(owner, "phone"));
        return o;
    }

    private JsonObject person(JsonObject u) {
        return obj("userName", s(u, "userName"), "userAvatar", s(u, "avatar"), "cityName", s(u, "cityName"));
    }

    private JsonObject knowledgeRow(JsonObject k) {
        JsonObject o = pick(k, "knowledgeId", "knowledgeTitle", "knowledgeSummary", "knowledgeFrontcover", "author",
                "companyLogo", "companyName", "tagName", "timelong", "uploadTime", "videoUrl", "audioUrl", "playCount",
                "commentCount", "upvoteCount");
        o.addProperty("collectCount", where("knowledgeCollects", c -> i(c, "knowledgeId") == i(k, "knowledgeId")).size());
        return o;
    }

    private List<JsonObject> knowledges(Req r, Predicate<JsonObject> p) {
        String kw = q(r, "keyWord"), tag = q(r, "tagName"), role = q(r, "roleKey");
        List<JsonObject> l = where("knowledges", k -> p.test(k)
                && (kw.isEmpty() || (s(k, "knowledgeTitle") + s(k, "knowledgeSummary")).contains(kw))
                && (tag.isEmpty() || s(k, "tagName").equals(tag))
                && (role.isEmpty() || k.getAsJsonArray("roleKeys").size() == 0
                || k.getAsJsonArray("roleKeys").contains(new JsonPrimitive(role))));
        l.sort(Comparator.comparingLong((JsonObject k) -> k.get("uploadTime").getAsLong()).reversed());
        return l.stream().map(this::knowledgeRow).collect(Collectors.toList());
    }

    private void college() {
        on("GET", "college/knowledges", false, r -> page(knowledges(r, k -> true), r));
        on("GET", "college/my/knowledge/collects", true, r -> page(knowledges(r, k -> find("knowledgeCollects",
                c -> i(c, "userId") == uid(r) && i(c, "knowledgeId") == i(k, "knowledgeId")) != null), r));
        on("GET", "college/college-footprints/", true, r -> byDay(where("knowledgeFootprints", f -> i(f, "userId") == uid(r)), r,
                f -> knowledgeRow(get("knowledges", i(f, "knowledgeId")))));
        on("GET", "college/knowledges/{knowledgeId}", false, r -> {
            JsonObject k = get("knowledges", p(r, "knowledgeId"));
            footprint("knowledgeFootprints", "knowledgeId", i(k, "knowledgeId"), r);
            JsonObject o = knowledgeRow(k);
            o.addProperty("knowledgeContent", s(k, "knowledgeContent"));
            o.addProperty("videoUrl", s(k, "videoUrl"));
            o.addProperty("audioUrl", s(k, "audioUrl"));
            o.addProperty("knowledgeFrontcover", s(k, "knowledgeFrontcover"));
            o.addProperty("isCollect", r.user != null && find("knowledgeCollects", c -> i(c, "userId") == uid(r)
                    && i(c, "knowledgeId") == i(k, "knowledgeId")) != null);
            return o;
        });
        on("PUT", "college/collect/{collegeId}", true, r -> {
            JsonObject k = get("knowledges", p(r, "collegeId"));
            if (find("knowledgeCollects", c -> i(c, "userId") == uid(r) && i(c, "knowledgeId") == i(k, "knowledgeId")) != null) {
                throw new Reply(500, "已收藏");
            }
            add("knowledgeCollects", obj("userId", uid(r), "knowledgeId", i(k, "knowledgeId"), "time", now()));
            return null;
        });
        on("DELETE", "college/unCollect/{collegeId}", true, r -> {
            if (!db.get("knowledgeCollects").values().removeIf(c -> i(c, "userId") == uid(r) && i(c, "knowledgeId") == p(r, "collegeId"))) {
                throw new Reply(500, "未收藏");
            }
            return null;
        });
        on("POST", "college/knowledge/play", true, r -> {
            JsonObject k = get("knowledges", num(q(r, "knowledgeId")));
            k.addProperty("playCount", i(k, "playCount") + 1);
            return null;
        });
    }

    private void user() {
        on("GET", "system/user/my", true, r -> obj("userId", uid(r), "phonenumber", s(r.user, "phone"),
                "invitationCode", s(r.user, "invitationCode"), "wallet", d(r.user, "wallet")));
        on("GET", "system/user/invitationCode", true, r -> s(r.user, "invitationCode"));
        on("GET", "system/user/identity/myTeam", true, r -> {
            String role = Map.of("1", "huiyuan", "2", "jiamengshang", "3", "authenticateduser", "4", "companyauthentication",
                    "5", "regist_user").getOrDefault(q(r, "roleType"), "");
            return page(where("users", u -> i(u, "inviterId") == uid(r) && (role.isEmpty() || role(u).equals(role)))
                    .stream().map(u -> obj("userId", i(u, "userId"), "userName", s(u, "userName"), "phone", s(u, "phone"),
                            "time", s(u, "createTime"))).collect(Collectors.toList()), r);
        });
        on("PUT", "system/feedback/batch", true, r -> {
            if (r.q.values().stream().allMatch(v -> v.trim().isEmpty())) {
                throw new Reply(500, "请输入反馈内容");
            }
            JsonObject f = gson.toJsonTree(r.q).getAsJsonObject();
            f.addProperty("userId", uid(r));
            f.addProperty("createTime", now());
            add("feedbacks", f);
            return null;
        });
        on("POST", "file/upload", true, r -> {
            if (r.file == null) {
                throw new Reply(500, "未上传文件");
            }
            return obj("fileUrl", fileUrl((++seq) + "-" + r.fileName, r.file));
        });
        on("PUT", "system/limit/", true, r -> {
            checkCode(s(r.user, "phone"), b(r, "smsCode"));
            smsCodes.remove(s(r.user, "phone"));
            r.user.addProperty("cancelled", now());
            r.user.addProperty("cancelCause", b(r, "cause"));
            tokens.entrySet().removeIf(e -> i(e.getValue(), "userId") == uid(r) && !e.getKey().equals(r.token));
            return null;
        });
        // pay password
        on("GET", "system/user/password", true, r -> !s(r.user, "payPassword").isEmpty());
        on("POST", "system/user/password", true, r -> {
            if (!s(r.user, "payPassword").isEmpty()) {
                throw new Reply(500, "支付密码已设置");
            }
            checkCode(s(r.user, "phone"), b(r, "smsCode"));
            return setPayPassword(r) && smsCodes.remove(s(r.user, "phone")) != null;
        });
        on("PUT", "system/user/password", true, r -> {
            if (!s(r.user, "payPassword").equals(b(r, "oldPayPassword"))) {
                throw new Reply(100030, "支付密码错误");
            }
            return setPayPassword(r);
        });
        on("PUT", "system/user/password/reset", true, r -> {
            checkCode(s(r.user, "phone"), b(r, "smsCode"));
            return setPayPassword(r) && smsCodes.remove(s(r.user, "phone")) != null;
        });
        on("POST", "system/user/payPassword/check", true, r -> {
            if (!b(r, "userId").isEmpty() && !b(r, "userId").equals(String.valueOf(uid(r)))) {
                throw new Reply(500, "用户不存在");
            }
            if (s(r.user, "payPassword").isEmpty() || !s(r.user, "payPassword").equals(b(r, "payPassword"))) {
                throw new Reply(200, "支付密码错误", false);
            }
            return true;
        });
        on("POST", "system/user/check/smsCode", true, r -> {
            try {
                checkCode(s(r.user, "phone"), b(r, "code"));
                return true;
            } catch (Reply f) {
                return false;
            }
        });
        on("GET", "system/user/check/idCard/{idCard}", true, r -> {
            if (s(r.user, "idCardNo").isEmpty() || !s(r.user, "idCardNo").equalsIgnoreCase(r.path.get("idCard"))) {
                throw new Reply(200, "身份证号不匹配", false);
            }
            return true;
        });
    }

    private boolean setPayPassword(Req r) {
        if (!b(r, "newPwd").matches("\\d{6}")) {
            throw new Reply(500, "支付密码为6位数字");
        }
        if (!b(r, "newPwd").equals(b(r, "confirmNewPwd"))) {
            throw new Reply(500, "两次密码不一致");
        }
        r.user.addProperty("payPassword", b(r, "newPwd"));
        payFailures.remove(uid(r));
        return true;
    }

    private void certification() {
        on("POST", "contract/ocrIdCard", true, r -> {
            if (r.file == null) {
                throw new Reply(500, "未上传图片");
            }
            // stands in for the OCR service: it reads the identity on record for the user's phone
            JsonObject id = find("identities", x -> s(x, "mobile").equals(s(r.user, "phone")));
            if (id == null) {
                throw new Reply(500, "身份证无法识别");
            }
            String side = q(r, "idCardSide").equals("back") ? "back" : "front";
            r.user.addProperty(side, fileUrl((++seq) + "-" + r.fileName, r.file));
            return obj("name", s(id, "name"), "no", s(id, "idCardNo"));
        });
        on("POST", "contract/businessLicense", true, r -> {
            if (r.file == null) {
                throw new Reply(500, "未上传图片");
            }
            // In this stub the uploaded licence picture is only stored, never read. The company is
            // looked up by the user's certified real name as its legal person. A real licence OCR
            // service reads the company details from the image itself.
            JsonObject c = find("companies", x -> s(x, "legalPerson").equals(s(r.user, "realName")));
            if (c == null) {
                throw new Reply(500, "营业执照无法识别");
            }
            r.user.addProperty("companyUrl", fileUrl((++seq) + "-" + r.fileName, r.file));
            return pick(c, "name", "legalPerson", "socialCreditCode");
        });
        on("POST", "contract/bank_card/3", true, r -> {
            if (i(r.user, "personalCertificate") == 1) {
                throw new Reply(500, "您已认证");
            }
            checkCode(b(r, "mobile"), b(r, "smsCode"));
            if (!b(r, "idCardNo").matches("\\d{17}[\\dXx]")) {
                throw new Reply(500, "身份证号格式不正确");
            }
            JsonObject inviter = inviter(b(r, "invitationCode"));
            // In this stub the name, ID number and phone are matched only against the seeded
            // identities table, with no outside identity verification.
            JsonObject id = find("identities", x -> s(x, "name").equals(b(r, "realName"))
                    && s(x, "idCardNo").equalsIgnoreCase(b(r, "idCardNo")) && s(x, "mobile").equals(b(r, "mobile")));
            if (id == null) {
                throw new Reply(800032, "姓名、身份证号与手机号不匹配");
            }
            smsCodes.remove(b(r, "mobile"));
            r.user.addProperty("personalCertificate", 1);
            r.user.addProperty("realName", s(id, "name"));
            r.user.addProperty("idCardNo", s(id, "idCardNo"));
            if (inviter != null && !r.user.has("inviterId")) {
                r.user.addProperty("inviterId", i(inviter, "userId"));
            }
            if (role(r.user).equals("regist_user")) {
                setRole(r.user, "authenticateduser");
            }
            return null;
        });
        on("POST", "contract/company/3", true, r -> {
            if (i(r.user, "personalCertificate") != 1) {
                throw new Reply(500, "请先完成个人认证");
            }
            // In this stub the company check is only a lookup in the seeded companies table by
            // name and legal person, plus the credit code when a keyword is given.
            JsonObject c = find("companies", x -> s(x, "name").equals(b(r, "name")) && s(x, "legalPerson").equals(b(r, "legalPerson"))
                    && (b(r, "keyword").isEmpty() || s(x, "socialCreditCode").equals(b(r, "keyword"))));
            if (c == null) {
                throw new Reply(500, "企业信息核验未通过");
            }
            r.user.addProperty("companyCertificate", 1);
            r.user.addProperty("companyName", s(c, "name"));
            if (role(r.user).equals("authenticateduser")) {
                setRole(r.user, "companyauthentication");
            }
            return null;
        });
        on("POST", "contract/face", true, r -> fileUrl("face-" + (++seq) + ".html",
                ("<html><body>Face verification for " + s(r.user, "realName") + "</body></html>").getBytes(StandardCharsets.UTF_8)));
        on("POST", "system/user/identificationInfo", true, r -> {
            if (i(r.user, "personalCertificate") != 1) {
                throw new Reply(500, "请先完成个人认证");
            }
            return obj("name", s(r.user, "realName"), "idCardNo", s(r.user, "idCardNo"), "mobile", s(r.user, "phone"),
                    "front", s(r.user, "front"), "back", s(r.user, "back"), "companyUrl", s(r.user, "companyUrl"));
        });
        on("GET", "contract/signStatus", true, r -> {
            List<JsonObject> cs = where("contracts", c -> i(c, "userId") == uid(r));
            JsonObject last = cs.isEmpty() ? null : cs.get(cs.size() - 1);
            JsonObject o = obj("personalCertificate", i(r.user, "personalCertificate"),
                    "companyCertificate", i(r.user, "companyCertificate"));
            String[] keys = {"", "signStatusHuiYuan", "signStatusJiaMengShang", "signStatusDaiLiShang"};
            for (int t = 1; t <= 3; t++) {
                int type = t;
                o.addProperty(keys[t], cs.stream().anyMatch(c -> i(c, "contractType") == type && i(c, "state") == 3) ? 3 : 0);
            }
            int state = last == null ? -1 : i(last, "state");
            o.addProperty("signStatusUnfinished", state < 0 ? 0 : state <= 1 ? 1 : state);
            if (last != null && state < 3) {
                o.addProperty("contractId", s(last, "contractId"));
                o.addProperty("contractSignStatus", state);
                o.addProperty("contractUrl", s(last, "url"));
                o.addProperty("signUrl", s(last, "signUrl"));
                o.addProperty("cost", s(last, "cost"));
            }
            return o;
        });
    }

    private void contracts() {
        on("POST", "contract/contract", true, r -> {
            if (i(r.user, "personalCertificate") != 1) {
                throw new Reply(500, "请先完成个人认证");
            }
            if (find("contracts", c -> i(c, "userId") == uid(r) && i(c, "state") < 3) != null) {
                throw new Reply(500, "您有未完成的合同");
            }
            int type = i(r.body, "contractType");
            if (type < 1 || type > 3) {
                throw new Reply(500, "未知的合同类型");
            }
            checkCode(s(r.user, "phone"), b(r, "smsCode"));
            JsonObject inviter = inviter(b(r, "invitationCode"));
            JsonObject costs = config.getAsJsonObject("contractCosts");
            String cost = s(costs, type == 2 ? "2-" + i(r.body, "jiaMengShangType") : String.valueOf(type));
            if (cost.isEmpty()) {
                throw new Reply(500, "请选择签约金额");
            }
            JsonObject c = add("contracts", obj("userId", uid(r), "contractType", type, "jiaMengShangType", i(r.body, "jiaMengShangType"),
                    "province", b(r, "province"), "city", b(r, "city"), "county", b(r, "county"), "cost", cost, "state", 0,
                    "inviterId", inviter == null ? null : i(inviter, "userId"), "createTime", now()));
            c.addProperty("contractName", new String[]{"", "会员", "加盟商", "代理商"}[type] + "合同");
            c.addProperty("contractNo", "HT" + (100000 + i(c, "contractId")));
            smsCodes.remove(s(r.user, "phone"));
            contractPdf(c);
            return obj("contractId", i(c, "contractId"), "contractSignStatus", 0, "url", s(c, "url"));
        });
        on("GET", "contract/seal/{contractId}", true, r -> {
            mine("contracts", p(r, "contractId"), r);
            return obj("signUrl", base + "files/seal-" + uid(r) + ".png");
        });
        on("POST", "contract/contractSign", true, r -> {
            JsonObject c = mine("contracts", i(r.body, "contractId"), r);
            if (i(c, "state") > 1) {
                throw new Reply(500, "合同已提交");
            }
            if (b(r, "signUrl").isEmpty()) {
                throw new Reply(500, "未签名");
            }
            c.addProperty("state", 1);
            c.addProperty("signUrl", b(r, "signUrl"));
            contractPdf(c);
            return obj("contractUrl", s(c, "url"), "idno", s(r.user, "idCardNo"), "name", s(r.user, "realName"),
                    "phone", s(r.user, "phone"));
        });
        on("POST", "contract/submit", true, r -> {
            JsonObject c = mine("contracts", num(q(r, "contractId")), r);
            if (i(c, "state") != 1) {
                throw new Reply(500, i(c, "state") == 0 ? "请先签署合同" : "合同已提交");
            }
            if (!q(r, "idno").equalsIgnoreCase(s(r.user, "idCardNo")) || !q(r, "name").equals(s(r.user, "realName"))
                    || !q(r, "phone").equals(s(r.user, "phone"))) {
                throw new Reply(500, "签署人与认证用户不一致");
            }
            c.addProperty("state", 2);
            return obj("cost", s(c, "cost"));
        });
        on("GET", "contract/my", true, r -> where("contracts", c -> i(c, "userId") == uid(r) && i(c, "state") >= 1).stream()
                .map(c -> pick(c, "contractId", "contractName", "contractNo", "url")).collect(Collectors.toList()));
        on("GET", "order/contract-order", true, r -> {
            JsonObject c = mine("contracts", num(q(r, "contractId")), r);
            JsonObject o = unpaidOrder(c);
            return obj("leftTime", o == null ? 0 : leftSeconds(o));
        });
        on("POST", "order/contract-order", true, r -> payOrder(mine("contracts", num(q(r, "contractId")), r),
                q(r, "orderPaytype")).get("orderNo").getAsString());
        on("GET", "pay/payToApp", true, r -> {
            String id = q(r, "contractId");
            JsonObject c = id.matches("\\d+") ? db.get("contracts").get(Integer.parseInt(id)) : null;
            for (String v : r.q.values()) {
                JsonObject o = find("payOrders", x -> v.equals(s(x, "orderNo")));
                c = o != null ? get("contracts", i(o, "contractId")) : c;
            }
            if (c == null || i(c, "userId") != uid(r)) {
                throw new Reply(500, "合同不存在");
            }
            JsonObject o = payOrder(c, "1");
            JsonObject wx = config.getAsJsonObject("wechat");
            String nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
            // In this stub the prepay id is made locally from an MD5 of the order number. WeChat
            // Pay instead returns the prepay id from its own order-creation call.
            String prepay = "wx" + md5(s(o, "orderNo")).substring(0, 28);
            return obj("orderNo", s(o, "orderNo"), "appId", s(wx, "appId"), "partnerId", s(wx, "partnerId"), "prepayId", prepay,
                    "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", ts, "amount", s(o, "amount"),
                    "sign", md5("appid=" + s(wx, "appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                            + s(wx, "partnerId") + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + s(wx, "key")));
        });
        on("POST", "pay/payResultToken", true, r -> {
            for (String v : r.q.values()) {
                JsonObject o = find("payOrders", x -> v.equals(s(x, "orderNo")) && i(x, "userId") == uid(r));
                if (o != null && !o.get("paid").getAsBoolean()) {
                    long left = leftSeconds(o);
                    throw new Reply(500, "订单未支付，剩余" + left / 60 + "分" + left % 60 + "秒", obj("orderNo", v, "paid", false, "leftTime", left));
                }
                if (o != null) {
                    return obj("orderNo", v, "paid", o.get("paid").getAsBoolean(), "leftTime", leftSeconds(o));
                }
            }
            throw new Reply(500, "支付订单不存在");
        });
    }

    /** The contract document (signed once state is 1 or more), kept as a served file; sets its url. */
    private void contractPdf(JsonObject c) {
        JsonObject u = get("users", i(c, "userId"));
        String name = "contract-" + i(c, "contractId") + (i(c, "state") > 0 ? "-signed" : "") + ".pdf";
        c.addProperty("url", fileUrl(name, pdf("Contract", "No. " + s(c, "contractNo"), "Party B ID: " + s(u, "idCardNo"),
                "Phone: " + s(u, "phone"), "Amount: " + s(c, "cost"), i(c, "state") > 0 ? "Signed" : "Not signed")));
    }

    private JsonObject unpaidOrder(JsonObject contract) {
        return find("payOrders", x -> i(x, "contractId") == i(contract, "contractId") && !x.get("paid").getAsBoolean()
                && leftSeconds(x) > 0);
    }

    private long leftSeconds(JsonObject order) {
        return order.get("paid").getAsBoolean() ? 0
                : Math.max(0, (millis(s(order, "createTime")) + PAY_WINDOW_MILLIS - System.currentTimeMillis()) / 1000);
    }

    /** The contract's open payment order (a new one when none is open); the contract must be submitted. */
    private JsonObject payOrder(JsonObject c, String payType) {
        if (i(c, "state") != 2) {
            throw new Reply(500, i(c, "state") == 3 ? "合同已支付" : "请先提交合同");
        }
        JsonObject o = unpaidOrder(c);
        if (o == null) {
            o = add("payOrders", obj("userId", i(c, "userId"), "contractId", i(c, "contractId"), "amount", s(c, "cost"),
                    "payType", payType, "paid", false, "createTime", now()));
            o.addProperty("orderNo", "PO" + (100000 + i(o, "payOrderId")));
        }
        return o;
    }

    private void addresses() {
        on("POST", "system/sys-shipping-address/", true, r -> {
            checkAddress(r);
            JsonObject a = address(r, add("addresses", obj("userId", uid(r))));
            if (where("addresses", x -> i(x, "userId") == uid(r)).size() == 1) {
                a.addProperty("isDefault", 1);
            }
            return true;
        });
        on("GET", "system/sys-shipping-address/info/{sysShippingId}", true, r -> mine("addresses", p(r, "sysShippingId"), r));
        on("GET", "system/sys-shipping-address/list", true, r -> where("addresses", a -> i(a, "userId") == uid(r)));
        on("PUT", "system/sys-shipping-address/alter", true, r -> {
            JsonObject a = mine("addresses", i(r.body, "shippingAddressId"), r);
            checkAddress(r);
            address(r, a);
            return true;
        });
        on("DELETE", "system/sys-shipping-address/", true, r -> {
            db.get("addresses").remove(i(mine("addresses", num(q(r, "sysShippingId")), r), "shippingAddressId"));
            return true;
        });
        on("PUT", "system/sys-shipping-address/", true, r -> {
            JsonObject a = mine("addresses", i(r.body, "sysShippingId"), r);
            if (i(r.body, "isDefault") == 1) {
                where("addresses", x -> i(x, "userId") == uid(r)).forEach(x -> x.addProperty("isDefault", 0));
            }
            a.addProperty("isDefault", i(r.body, "isDefault"));
            return true;
        });
    }

    private static void checkAddress(Req r) {
        for (String k : new String[]{"userName", "phone", "province", "city", "district", "detailedAddress"}) {
            if (b(r, k).isEmpty()) {
                throw new Reply(500, "请填写完整的收货地址");
            }
        }
    }

    private JsonObject address(Req r, JsonObject a) {
        if (i(r.body, "isDefault") == 1) {
            where("addresses", x -> i(x, "userId") == uid(r)).forEach(x -> x.addProperty("isDefault", 0));
        }
        for (String k : new String[]{"userName", "phone", "province", "city", "district", "street", "detailedAddress", "remark"}) {
            a.addProperty(k, b(r, k));
        }
        a.addProperty("isDefault", i(r.body, "isDefault"));
        return a;
    }

    private JsonObject goodsRow(JsonObject g) {
        JsonObject o = pick(g, "goodsName", "marketPrice", "pic", "sellingPrice");
        o.add("goodsId", g.get("integralGoodsId"));
        return o;
    }

    /** Unpaid points orders whose pay window has passed become expired (5). */
    private void expire() {
        where("integralOrders", o -> i(o, "status") == 1 && millis(s(o, "createTime")) + PAY_WINDOW_MILLIS < System.currentTimeMillis())
                .forEach(o -> o.addProperty("status", 5));
    }

    private void integral() {
        on("GET", "integral/moduleConfigs", true, r -> {
            Map<String, List<JsonObject>> m = new HashMap<>();
            rows("moduleConfigs").forEach(c -> m.computeIfAbsent(s(c, "module"), k -> new ArrayList<>()).add(c));
            JsonObject map = obj("currentIntegral", i(r.user, "integral"),
                    "bannerList", arr(m.getOrDefault("banner", List.of())),
                    "billboardList", arr(m.getOrDefault("billboard", List.of())),
                    "goodsCategoryList", arr(m.getOrDefault("category", List.of())),
                    "marketList", arr(m.getOrDefault("market", List.of())),
                    "homeConcentrationList", arr(where("goods", g -> flag(g, "home")).stream().map(this::goodsRow).collect(Collectors.toList())));
            return obj("dataMap", map);
        });
        on("GET", "integral/goodsWindows", true, r -> {
            String config = q(r, "moduleConfigId"), busi = q(r, "busiType");
            return where("goods", g -> (!config.matches("\\d+") || g.getAsJsonArray("moduleConfigIds").contains(new JsonPrimitive(Integer.parseInt(config))))
                    && (!busi.equals("0") || flag(g, "recommend"))).stream().map(this::goodsRow).collect(Collectors.toList());
        });
        on("GET", "integral/goods/{goodsId}", true, r -> {
            JsonObject g = get("goods", p(r, "goodsId"));
            JsonObject o = pick(g, "integralGoodsId", "goodsName", "goodsType", "pic", "color", "specification", "marketPrice",
                    "sellingPrice", "goodsExplain", "merchantId", "merchantName");
            o.addProperty("exchangeCount", where("integralOrders", x -> i(x, "goodsId") == i(g, "integralGoodsId")
                    && List.of(2, 3, 10, 20).contains(i(x, "status"))).size());
            return o;
        });
        on("GET", "integral/integralRecords", true, r -> {
            String type = q(r, "buisType");
            long from = q(r, "createTimeBegin").matches("\\d+") ? Long.parseLong(q(r, "createTimeBegin")) : 0;
            long to = q(r, "createTimeEnd").matches("\\d+") ? Long.parseLong(q(r, "createTimeEnd")) : Long.MAX_VALUE;
            List<JsonObject> l = where("integralRecords", x -> i(x, "userId") == uid(r)
                    && (!type.equals("1") || i(x, "score") > 0) && (!type.equals("2") || i(x, "score") < 0)
                    && millis(s(x, "createTime")) >= from && millis(s(x, "createTime")) < to);
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "createTime")).reversed());
            return obj("integral", i(r.user, "integral"), "tableDataInfo", page(l, r));
        });
        on("POST", "integral/b/order", true, r -> {
            JsonObject g = get("goods", i(r.body, "goodsId"));
            int num = Math.max(1, i(r.body, "num"));
            if (i(r.body, "unitPrice") != i(g, "sellingPrice") || i(r.body, "totalPrices") != num * i(g, "sellingPrice")) {
                throw new Reply(500, "价格已变动，请重新下单");
            }
            if (i(g, "goodsType") == 1 && !b(r, "rechargeNum").matches("1[3-9]\\d{9}")) {
                throw new Reply(500, "请输入正确的充值账号");
            }
            if (i(g, "goodsType") == 2 && (b(r, "shippingAddress").isEmpty() || b(r, "shippingName").isEmpty())) {
                throw new Reply(500, "请选择收货地址");
            }
            JsonObject o = add("integralOrders", obj("userId", uid(r), "goodsId", i(g, "integralGoodsId"), "goodsName", s(g, "goodsName"),
                    "goodsType", i(g, "goodsType"), "pic", s(g, "pic"), "specification", b(r, "specification"), "num", num,
                    "totalPrices", num * i(g, "sellingPrice"), "rechargeNum", b(r, "rechargeNum"),
                    "shippingAddress", b(r, "shippingAddress"), "shippingName", b(r, "shippingName"),
                    "shippingPhone", b(r, "shippingPhone"), "merchantId", i(g, "merchantId"), "status", 1, "createTime", now()));
            o.addProperty("orderNo", "JF" + (100000 + i(o, "integralOrderId")));
            return obj("integralOrderId", i(o, "integralOrderId"), "goodsType", i(o, "goodsType"));
        });
        on("PUT", "integral/b/order/pay", true, r -> {
            expire();
            JsonObject o = mine("integralOrders", i(r.body, "orderId"), r);
            if (i(o, "status") != 1) {
                throw new Reply(500, "该订单无法支付");
            }
            if (s(r.user, "payPassword").isEmpty() || payFailures.getOrDefault(uid(r), 0) >= 5) {
                throw new Reply(100036, "请重置支付密码");
            }
            if (!s(r.user, "payPassword").equals(b(r, "payPassword"))) {
                payFailures.merge(uid(r), 1, Integer::sum);
                throw new Reply(100030, "支付密码错误");
            }
            payFailures.remove(uid(r));
            if (i(r.user, "integral") < i(o, "totalPrices")) {
                throw new Reply(500, "积分不足");
            }
            int left = i(r.user, "integral") - i(o, "totalPrices");
            r.user.addProperty("integral", left);
            JsonObject rec = add("integralRecords", obj("userId", uid(r), "createTime", now(),
                    "reason", "兑换 " + s(o, "goodsName"), "score", -i(o, "totalPrices"), "currentIntegral", left));
            o.addProperty("integralRecordNo", "JL" + i(rec, "id"));
            o.addProperty("status", 2);
            return true;
        });
        on("GET", "integral/b/orders", true, r -> {
            expire();
            List<JsonObject> l = where("integralOrders", o -> i(o, "userId") == uid(r)
                    && (q(r, "orderStatus").isEmpty() || s(o, "status").equals(q(r, "orderStatus"))));
            l.sort(Comparator.comparingInt((JsonObject o) -> i(o, "integralOrderId")).reversed());
            return page(l.stream().map(o -> {
                JsonObject x = pick(o, "integralOrderId", "orderNo", "goodsName", "goodsType", "pic", "specification", "rechargeNum",
                        "status", "totalPrices", "createTime", "orderRemark");
                return x;
            }).collect(Collectors.toList()), r);
        });
        on("GET", "integral/b/order/{orderId}", true, r -> {
            expire();
            return mine("integralOrders", p(r, "orderId"), r);
        });
        on("DELETE", "integral/b/order/cancel/{orderId}", true, r -> {
            expire();
            JsonObject o = mine("integralOrders", p(r, "orderId"), r);
            if (i(o, "status") != 1) {
                throw new Reply(500, "只有待支付的订单可以取消");
            }
            o.addProperty("status", 6);
            return true;
        });
        on("DELETE", "integral/b/order/{orderId}", true, r -> {
            expire();
            JsonObject o = mine("integralOrders", p(r, "orderId"), r);
            if (!List.of(4, 5, 6, 20).contains(i(o, "status"))) {
                throw new Reply(500, "该订单无法删除");
            }
            db.get("integralOrders").remove(p(r, "orderId"));
            return true;
        });
        on("POST", "integral/b/afterSale", true, r -> {
            JsonObject o = mine("integralOrders", i(r.body, "orderId"), r);
            if (i(o, "goodsType") != 2 || !List.of(2, 3, 20).contains(i(o, "status"))) {
                throw new Reply(500, "该订单无法申请售后");
            }
            if (b(r, "cause").isEmpty() || i(r.body, "afterSaleType") < 1) {
                throw new Reply(500, "请选择售后类型和原因");
            }
            JsonObject a = add("afterSales", afterSaleFields(r, obj("userId", uid(r), "orderId", i(o, "integralOrderId"),
                    "afterSaleStatus", 0, "courierStatus", 0, "createTime", now(), "orderStatus", i(o, "status"))));
            o.addProperty("status", 10);
            return i(a, "integralAfterSaleId");
        });
        on("GET", "integral/b/afterSale", true, r -> {
            List<JsonObject> l = where("afterSales", a -> i(a, "userId") == uid(r));
            l.sort(Comparator.comparingInt((JsonObject a) -> i(a, "integralAfterSaleId")).reversed());
            return page(l.stream().map(this::afterSaleRow).collect(Collectors.toList()), r);
        });
        on("GET", "integral/b/afterSale/{afterSaleId}", true, r -> afterSaleRow(mine("afterSales", p(r, "afterSaleId"), r)));
        on("DELETE", "integral/b/afterSale/{afterSaleId}", true, r -> {
            JsonObject a = mine("afterSales", p(r, "afterSaleId"), r);
            if (i(a, "afterSaleStatus") > 2) {
                throw new Reply(500, "该售后申请已无法取消");
            }
            a.addProperty("afterSaleStatus", 6);
            get("integralOrders", i(a, "orderId")).addProperty("status", i(a, "orderStatus"));
            return true;
        });
        on("PUT", "integral/afterSale/b/again", true, r -> {
            JsonObject a = mine("afterSales", i(r.body, "integralAfterSaleId"), r);
            if (i(a, "afterSaleStatus") != 2) {
                throw new Reply(500, "只有被驳回的申请可以再次提交");
            }
            afterSaleFields(r, a).addProperty("afterSaleStatus", 0);
            a.remove("failureReason");
            return true;
        });
        on("PUT", "integral/b/afterSale/sendMessage", true, r -> {
            JsonObject a = mine("afterSales", i(r.body, "integralAfterSaleId"), r);
            if (i(a, "afterSaleStatus") != 1) {
                throw new Reply(500, "退货申请尚未通过");
            }
            if (b(r, "userCourierName").isEmpty() || b(r, "userCourierNo").isEmpty()) {
                throw new Reply(500, "请填写快递公司和快递单号");
            }
            a.addProperty("userCourierName", b(r, "userCourierName"));
            a.addProperty("userCourierNo", b(r, "userCourierNo"));
            a.addProperty("courierStatus", 1);
            a.addProperty("afterSaleStatus", 3);
            return true;
        });
    }

    private JsonObject afterSaleFields(Req r, JsonObject a) {
        a.addProperty("afterSaleType", i(r.body, "afterSaleType"));
        a.addProperty("cause", b(r, "cause"));
        a.addProperty("supplement", b(r, "supplement"));
        a.addProperty("remark", b(r, "remark"));
        a.add("picList", r.body.has("pic") && r.body.get("pic").isJsonArray() ? r.body.get("pic") : new JsonArray());
        return a;
    }

    private JsonObject afterSaleRow(JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject order = get("integralOrders", i(a, "orderId"));
        JsonObject merchant = config.getAsJsonObject("merchants").getAsJsonObject(s(order, "merchantId"));
        for (String k : new String[]{"goodsName", "specification", "orderNo", "totalPrices", "shippingAddress", "shippingName", "shippingPhone"}) {
            o.add(k, order.get(k));
        }
        o.addProperty("goodsPic", s(order, "pic"));
        o.addProperty("pic", o.getAsJsonArray("picList").size() == 0 ? "" : o.getAsJsonArray("picList").get(0).getAsString());
        if (merchant != null && i(a, "afterSaleStatus") >= 1 && i(a, "afterSaleStatus") != 2) {
            o.add("linkman", merchant.get("linkman"));
            o.add("phone", merchant.get("phone"));
            o.add("integralMerchantAddress", merchant.get("address"));
        }
        return o;
    }
}
