/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement that keeps its
 * state in memory and answers each path the app calls in the envelope the app's caller parses.
 * Start it alone with `mvn -B -q compile exec:exec -Dexec.executable=java "-Dexec.args=-Dbackend.port=8090 -cp %classpath
 * backend.BackendServer"` (see README) or in-process from a test: new BackendServer().start(0).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The areas of the server; each registers its own paths. */
    static final String[] MODULES = {
            "backend.CoreModule", "backend.AccountModule", "backend.HomeModule", "backend.BorrowModule",
            "backend.OrderModule", "backend.CardModule", "backend.UserModule", "backend.WebModule",
            "backend.VersionModule", "backend.VestModule"};

    /** One area of the server. */
    public interface Module {
        void register(BackendServer server);
    }

    /** Answers one request; what it returns becomes the envelope's result/data (or the page's body). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal: legacy status 1 / new status "9999", with the message the app shows. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** The token is unknown or expired: legacy status 2 / new status "1100". */
    public static class TokenInvalid extends RuntimeException {
        public TokenInvalid() {
            super("token invalid");
        }
    }

    /** A reply whose entries go on the envelope's top level beside status and message. */
    public static class Top extends JSONObject {
        public Top with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    /** A reply sent as it is, with its own content type. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    enum Family { LEGACY, NEW, PAGE }

    static final class Route {
        final Family family;
        final Handler handler;

        Route(Family family, Handler handler) {
            this.family = family;
            this.handler = handler;
        }
    }

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Class<?>, Module> modules = new LinkedHashMap<>();
    private HttpServer http;

    public BackendServer() {
        for (String name : MODULES) {
            try {
                Module m = (Module) Class.forName(name).getDeclaredConstructor().newInstance();
                modules.put(m.getClass(), m);
                m.register(this);
            } catch (ClassNotFoundException notYetWritten) {
                // an area that is not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Module> T module(Class<T> type) {
        return (T) modules.get(type);
    }

    /** A path of the legacy family: {"status":0,"message":"..","result":..}. */
    public void legacy(String path, Handler handler) {
        routes.put(path, new Route(Family.LEGACY, handler));
    }

    /** A path of the new family: {"status":"0000","msg":"..","code":"..","data":..}. */
    public void fresh(String path, Handler handler) {
        routes.put(path, new Route(Family.NEW, handler));
    }

    /** A web page or file: the handler returns the HTML as a String, or a Raw. */
    public void page(String path, Handler handler) {
        routes.put(path, new Route(Family.PAGE, handler));
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at. */
    public String url() {
        return "http://localhost:" + port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = Req.read(this, exchange);
            Route route = routes.get(req.path);
            if (route == null) {
                send(exchange, 404, "application/json", newEnvelope("9404", "no such path: " + req.path, null));
                return;
            }
            if (route.family == Family.PAGE) {
                Object body = call(route, req);
                if (body instanceof Raw) {
                    send(exchange, 200, ((Raw) body).contentType, ((Raw) body).body);
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", String.valueOf(body).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JSONObject reply;
            try {
                Object result = call(route, req);
                reply = route.family == Family.LEGACY ? legacyEnvelope(0, "成功", result) : newEnvelope("0000", "", result);
            } catch (Fail e) {
                reply = route.family == Family.LEGACY ? legacyEnvelope(1, e.getMessage(), null) : newEnvelope("9999", e.getMessage(), null);
            } catch (TokenInvalid e) {
                reply = route.family == Family.LEGACY ? legacyEnvelope(2, "token invalid", null) : newEnvelope("1100", "token expired", null);
            }
            send(exchange, 200, "application/json; charset=utf-8", reply);
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object call(Route route, Req req) throws Exception {
        synchronized (store) {
            return route.handler.handle(req);
        }
    }

    private static JSONObject legacyEnvelope(int status, String message, Object result) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message);
        if (result instanceof Top) {
            o.putAll((Top) result);
        } else {
            o.put("result", result);
        }
        return o;
    }

    private static JSONObject newEnvelope(String status, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        o.put("code", status);
        if (data instanceof Top) {
            o.putAll((Top) data);
        } else {
            o.put("data", data);
        }
        return o;
    }

    private static void send(HttpExchange exchange, int code, String type, JSONObject body) throws IOException {
        send(exchange, code, type, JSON.toJSONString(body, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server alone, on the port of -Dbackend.port (default 8090). */
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("backend.port", 8090);
        BackendServer server = new BackendServer().start(port);
        System.out.println("backend listening on " + server.url());
        Thread.currentThread().join();
    }
}
