// Stands in for the app's API server (which cannot be had): a local HTTP server for the paths of
// Request.java, PaymentTask's charge URL and the app's file hosts, with real in-memory state.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalServer {

    private static final String ACC = "OrganizationTest/accounts/";
    private static final String JSON = "application/json; charset=utf-8";
    private static byte[] placeholder;

    private final HttpServer http;
    private final ExecutorService pool;
    private final ServerState state = new ServerState();
    private final Accounts accounts = new Accounts(state);
    private final Records records = new Records(state);

    private LocalServer(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static LocalServer start(int port) throws IOException {
        return new LocalServer("127.0.0.1", port);
    }

    public static LocalServer start(String host, int port) throws IOException {
        return new LocalServer(host, port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public ServerState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Usage: LocalServer [port (8080)] [bind address (127.0.0.1)] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LocalServer server = start(args.length > 1 ? args[1] : "127.0.0.1", port);
        System.out.println("Local server at " + server.url());
        Thread.currentThread().join();
    }

    // ---------------- HTTP ----------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            if ("PUT".equals(method) && path.startsWith("oss/") && path.length() > 4 && !path.contains("..")) {
                state.files.put(path.substring(4), body);
                send(ex, 200, "text/plain; charset=utf-8", path.substring(4).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject r;
            synchronized (state) {
                r = api(path, p, body);
            }
            if (r != null) {
                send(ex, 200, JSON, r.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("Profession/OrgPayment/PandaPSC") && "POST".equals(method)) {
                String charge;
                synchronized (state) {
                    charge = charge(body);
                }
                if (charge == null) {
                    send(ex, 400, "text/plain; charset=utf-8", "bad order".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, JSON, charge.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            byte[] file = "GET".equals(method) ? state.files.get(path) : null;
            if (file != null) {
                send(ex, 200, contentType(path), file);
            } else if ("GET".equals(method) && path.startsWith("testMaterials_new/") && (path.endsWith(".mp3") || path.endsWith(".mp4"))) {
                // The teaching videos (.mp4) get the same placeholder sound: the player sniffs the container.
                send(ex, 200, "audio/x-wav", placeholderAudio());
            } else if ("GET".equals(method) && path.startsWith("information/") && path.endsWith(".jpg")) {
                // The articles' pictures: one plain placeholder, information.jpg beside this class.
                try (InputStream in = LocalServer.class.getResourceAsStream("information.jpg")) {
                    send(ex, 200, "image/jpeg", in.readAllBytes());
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String path, Map<String, String> p, byte[] body) {
        switch (path) {
            case "onlineConfigs/query": return records.onlineConfigs();
            case ACC + "checkReg": return accounts.checkReg(p);
            case ACC + "verificationCode": return accounts.verificationCode(p);
            case ACC + "verify": return accounts.verify(p);
            case ACC + "register": return accounts.register(p);
            case ACC + "registerPassword": return accounts.registerPassword(p);
            case ACC + "login": return accounts.login(p);
            case ACC + "sso": return accounts.sso(p);
            case ACC + "queryUser": return accounts.queryUser(p);
            case ACC + "changeName": return accounts.changeName(p);
            case ACC + "changePhone": return accounts.changePhone(p);
            case ACC + "modifyPassword": return accounts.modifyPassword(p);
            case ACC + "logOff": return accounts.logOff(p);
            case ACC + "changeArea": return accounts.changeArea(p);
            case ACC + "consume": return records.consume(p);
            case ACC + "createGroup": return records.createGroup(p);
            case ACC + "groupState": return records.groupState(p);
            case ACC + "receiveJoinAward": return records.receiveJoinAward(p);
            case ACC + "receiveGroupAward": return records.receiveGroupAward(p);
            case ACC + "receiveCommentAward": return records.receiveCommentAward(p);
            case "Organization/Records/upload": return records.upload(body);
            case "Organization/Records/history": return records.history(p);
            case "Organization/Records/report": return records.report(p);
            case "Organization/Records/practice": return records.practice(p);
            case "Organization/Records/Special/record": return records.specialRecord(p);
            case "Organization/Records/Special/query": return records.specialQuery(p);
            case "SSound/auth": return records.auth(p);
            case "Feedback/material": return records.feedback(body);
            case "Payment/orderState": return orderState(p);
            case "Members/activeTemp": return res(44001, "没有此会员码");
            default: return null;
        }
    }

    // ---------------- billing ----------------

    /** Paid only when test code marked the order paid (ServerState.setOrderPaid). */
    private JsonObject orderState(Map<String, String> p) {
        ServerState.Order o = state.orders.get(p.get("orderNo"));
        if (o == null || !o.phone.equals(p.get("phoneNumber"))) {
            return res(40004, "订单不存在");
        }
        return o.paid ? ok("已支付") : res(1, "订单未支付");
    }

    /** Stores the order (unpaid) and answers a charge object for the payment SDK. */
    private String charge(byte[] body) {
        JsonObject b;
        try {
            b = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
        ServerState.Order o = new ServerState.Order();
        o.orderNo = ServerState.str(b, "orderNo");
        o.productId = ServerState.str(b, "productId");
        o.phone = ServerState.str(b, "phoneNumber");
        o.payChannel = ServerState.str(b, "payChannel");
        o.appChannel = ServerState.str(b, "appChannel");
        o.appVersion = ServerState.str(b, "appVersion");
        o.price = ServerState.num(b, "price");
        o.orderType = (int) ServerState.num(b, "orderType");
        o.created = System.currentTimeMillis();
        if (o.orderNo == null || o.orderNo.isEmpty() || o.productId == null || o.productId.isEmpty()
                || state.byPhone(o.phone) == null || o.price <= 0 || state.orders.containsKey(o.orderNo)) {
            return null;
        }
        state.orders.put(o.orderNo, o);
        JsonObject c = new JsonObject();
        c.addProperty("id", "ch_" + o.orderNo);
        c.addProperty("object", "charge");
        c.addProperty("created", o.created / 1000);
        c.addProperty("livemode", false);
        c.addProperty("paid", false);
        c.addProperty("app", "local");
        c.addProperty("channel", o.payChannel);
        c.addProperty("order_no", o.orderNo);
        c.addProperty("amount", Math.round(o.price * 100));
        c.addProperty("currency", "cny");
        c.addProperty("subject", o.productId);
        c.addProperty("body", o.productId);
        return c.toString();
    }

    // ---------------- helpers ----------------

    static JsonObject res(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        return o;
    }

    static JsonObject res(int code, String msg, JsonElement data) {
        JsonObject o = res(code, msg);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return res(0, "成功", data);
    }

    static JsonObject ok(String data) {
        return ok(new JsonPrimitive(data));
    }

    static JsonObject ok(int data) {
        return ok(new JsonPrimitive(data));
    }

    static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String path) {
        return path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".txt") ? "text/plain; charset=utf-8"
                : "application/octet-stream";
    }

    /** Material audio that is not on this machine: 4 s of a quiet low tone, 8 kHz 8-bit mono WAV. */
    static synchronized byte[] placeholderAudio() {
        if (placeholder == null) {
            int rate = 8000, n = rate * 4;
            ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
            b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
            b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
            for (int i = 0; i < n; i++) {
                b.put((byte) (128 + Math.round(6 * Math.sin(2 * Math.PI * 220 * i / rate))));
            }
            placeholder = b.array();
        }
        return placeholder;
    }
}
