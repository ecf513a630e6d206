// Stand-in for the app's PHP backend (index.php?i=1&c=entry&do=X&m=dg_ask[&op=Y]): an HTTP proxy target that routes on do/op, state in memory seeded from backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Areas register their endpoints with {@link #on}: the key is {@code do}, or {@code do/op} for one op.
 * A handler returns a JsonElement (sent as JSON) or a String (sent as an HTML page).
 */
public final class Backend {
    public interface Handler {
        Object handle(Req r);
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final Logger LOG = Logger.getLogger("backend");

    private final Map<String, Handler> routes = new HashMap<>();
    /** The whole state: seed.json as read, changed by the handlers. */
    public final JsonObject data;
    /** Files served at their path (e.g. /img/ask1.png); any other /img/ path gets a 1x1 PNG. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c/cdAAUQApjPmgb4AAAAAElFTkSuQmCC");
    /** Last verify code sent to each phone. */
    public final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private HttpServer server;

    public Backend() {
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        new Account(this);
        new Forum(this);
        new Column(this);
        new Adviser(this);
        new Parenting(this);
        new Member(this);
        new MemberLists(this);
    }

    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.start();
        LOG.info("backend listening on 127.0.0.1:" + b.port());
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Several areas may share a key (e.g. ask_programa_ajax by {@code type}): the later handler is asked
     * first and returns null for requests that are not its own, which then go to the earlier one.
     */
    public void on(String key, Handler h) {
        Handler prev = routes.get(key);
        routes.put(key, prev == null ? h : r -> {
            Object o = h.handle(r);
            return o != null ? o : prev.handle(r);
        });
    }

    public String verifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json;charset=utf-8";
        String path = ex.getRequestURI().getPath();
        byte[] file = files.get(path);
        if (file == null && path.startsWith("/img/")) file = PIXEL;
        if (file != null) {
            String ct = java.net.URLConnection.guessContentTypeFromName(path);
            ex.getResponseHeaders().set("Content-Type", ct != null ? ct : "image/png");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        try {
            Req r = new Req(ex);
            Handler h = routes.get(r.get("do") + "/" + r.get("op"));
            if (h == null) h = routes.get(r.get("do"));
            Object result;
            if (h == null) {
                status = 404;
                result = reply(404, "no endpoint for do=" + r.get("do") + " op=" + r.get("op"));
            } else {
                synchronized (this) {
                    result = h.handle(r);
                }
            }
            String text = result instanceof String ? (String) result : GSON.toJson(result);
            if (result instanceof String) type = "text/html;charset=utf-8";
            LOG.info(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + r.params + " -> "
                    + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
            out = text.getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            LOG.warning(ex.getRequestURI() + ": " + e);
            status = 500;
            out = GSON.toJson(reply(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: query and urlencoded form parameters (the first value of a name wins, query first). */
    public static final class Req {
        public final String method;
        public final String host;
        public final Map<String, String> params = new HashMap<>();
        /** The urlencoded form fields alone (where a URL's query repeats a name, PHP lets the POST value win). */
        public final Map<String, String> form = new HashMap<>();
        public final HttpExchange exchange;

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : ex.getRequestURI().getHost();
            parse(ex.getRequestURI().getRawQuery(), params);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                InputStream in = ex.getRequestBody();
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
                parse(new String(body.toByteArray(), StandardCharsets.UTF_8), form);
            }
        }

        private static void parse(String s, Map<String, String> params) throws UnsupportedEncodingException {
            if (s == null) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                params.putIfAbsent(k, v);
            }
        }

        /** The parameter, or "" when absent. */
        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public boolean wantsHtml() {
            String a = exchange.getRequestHeaders().getFirst("Accept");
            return a != null && a.contains("text/html");
        }
    }

    public static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = reply(code, msg);
        o.add("data", data);
        return o;
    }

    /** A top-level array of the state, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first record of list {@code name} whose field {@code key} equals {@code value}, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** One more than the largest numeric {@code key} in list {@code name}, as a String. */
    public String nextId(String name, String key) {
        long max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key)) max = Math.max(max, o.get(key).getAsLong());
        }
        return String.valueOf(max + 1);
    }

    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The reply to an unpaid order already stored, with WeChat's pay request (3032) or Alipay's order string (3036). */
    public static JsonObject payReply(JsonObject o, boolean wechat) {
        String ordersn = "QS" + now() + o.get("id").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("id", o.get("id").getAsString());
        if (wechat) {
            JsonObject p = new JsonObject();
            p.addProperty("appid", "wx_qisheng_app");
            p.addProperty("partnerid", "1480000000");
            p.addProperty("prepayid", "wx" + ordersn);
            p.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.addProperty("timestamp", now());
            p.addProperty("sign", Integer.toHexString((ordersn + o.get("price").getAsString()).hashCode()).toUpperCase());
            d.add("data", p);
            return reply(3032, "下单成功", d);
        }
        d.addProperty("data", "app_id=2017000000000000&biz_content={\"out_trade_no\":\"" + ordersn + "\",\"total_amount\":\""
                + o.get("price").getAsString() + "\",\"subject\":\"" + o.get("title").getAsString() + "\"}&method=alipay.trade.app.pay&sign_type=RSA2");
        return reply(3036, "下单成功", d);
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on 127.0.0.1:" + b.port()
                + "; point clients at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + b.port());
    }
}
