// Stand-in for the app's backend (the partner platform's HTTP API): a small in-process server on loopback.
// Started by the launcher and the tests; Api's host setting ("api.host") points the app at it.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BackendServer {
    static final Gson GSON = new Gson();
    /** Answers an endpoint's form; returns responseData (a map), or throws Fail for a defeat. */
    public interface Handler { Object handle(Map<String, String> form) throws Fail; }

    public static class Fail extends Exception {
        final String code;
        public Fail(String code, String message) { super(message); this.code = code; }
    }

    static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static HttpServer server;

    /** Starts the server once on a free loopback port and sets "api.host"; returns the host. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String host = "127.0.0.1:" + server.getAddress().getPort();
            Handlers.install(new Store(host), HANDLERS);
            server.createContext("/", BackendServer::serve);
            server.start();
            System.setProperty("api.host", host);
            System.out.println("backend: listening on " + System.getProperty("api.host"));
        }
        return System.getProperty("api.host");
    }

    /** Seeds the store anew (tests start from the same data). */
    public static synchronized void reset() throws IOException {
        Handlers.install(new Store(start()), HANDLERS);
    }

    /** The store's data, for a test that needs other data than the seed (e.g. no start-page ad). */
    public static com.google.gson.JsonObject data() {
        return Handlers.s.data;
    }

    /** The last SMS code sent to a mobile (what the user reads on the phone). */
    public static String smsCode(String mobile) {
        return Handlers.s.smsCodes.get(mobile);
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.do$", "");
        if (path.startsWith("/files/") || path.startsWith("/pic/")) {
            byte[] file = Handlers.s.files.get(name);
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody()) { if (file != null) os.write(file); }
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Map<String, String> form = form(ex);
            Handler h = HANDLERS.get(name);
            if (h == null) throw new Fail("1002", "未知接口: " + name);
            answer.put("code", "1001");
            answer.put("message", "成功");
            answer.put("responseData", h.handle(form));
        } catch (Fail f) {
            answer.clear();
            answer.put("code", f.code);
            answer.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.clear();
            answer.put("code", "1002");
            answer.put("message", "服务器错误: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        // ISO-8859-1 keeps every byte: file parts stay bytes (form "<name>" and "<name>.filename"), text is re-read as UTF-8
        String body = new String(read(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")))) {
                int n = part.indexOf("name=\""), e = part.indexOf("\r\n\r\n");
                if (n < 0 || e < 0 || n > e) continue;
                String key = part.substring(n + 6, part.indexOf('"', n + 6));
                String value = part.substring(e + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                int fn = part.indexOf("filename=\"");
                if (fn >= 0 && fn < e) form.put(key + ".filename", part.substring(fn + 10, part.indexOf('"', fn + 10)));
                else value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                form.put(key, value);
            }
        } else {
            body = new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            query = query == null ? body : query + "&" + body;
        }
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return form;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
