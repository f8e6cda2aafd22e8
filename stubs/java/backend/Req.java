/* Part of the stand-in backend server (see BackendServer): one request, its params and files. */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    /** Params from the query string, an urlencoded body and a multipart body's fields. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Files of a multipart body, by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final BackendServer server;

    private Req(BackendServer server, String method, String path) {
        this.server = server;
        this.method = method;
        this.path = path;
    }

    static Req read(BackendServer server, HttpExchange exchange) throws IOException {
        Req req = new Req(server, exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        req.parseUrlencoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            req.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type != null && type.contains("json") && body.length > 0) {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> e : json.entrySet()) {
                req.params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        } else if (body.length > 0) {
            req.parseUrlencoded(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    /** The param, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param, or the fallback where it is missing or empty. */
    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** The param; a refusal naming it where it is missing or empty. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new BackendServer.Fail("缺少参数 " + name);
        }
        return v.trim();
    }

    public double needDouble(String name) {
        try {
            return Double.parseDouble(need(name));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("参数有误 " + name);
        }
    }

    public long needLong(String name) {
        return (long) needDouble(name);
    }

    /** The token the app sends: token, else userId, else tokenUserId (the app keeps its token as its userId). */
    public String token() {
        for (String key : new String[]{"token", "userId", "tokenUserId"}) {
            String v = params.get(key);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** The user of the token; TokenInvalid where there is none. */
    public Store.User user() {
        Store.User user = server.store.userByToken(token());
        if (user == null) {
            throw new BackendServer.TokenInvalid();
        }
        return user;
    }

    /** The user of the token, or null when logged out. */
    public Store.User userOrNull() {
        return server.store.userByToken(token());
    }

    private void parseUrlencoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
