// Stand-in for the app's own servers (fission server, analytics collector, ad-group config server): one plain JDK HTTP server on 127.0.0.1:18080, the host the app's config resources (res/raw/fs_id_*.json) name.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One handler a path. A part adds its path with one line in the static block below, e.g.
 * {@code register("/analytics", exchange -> reply(exchange, 200, "{}"));}. Each request's body is kept per path
 * ({@link #received(String)}) so a test can see what the app sent.
 */
public final class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;

    private static final Map<String, HttpHandler> handlers = new LinkedHashMap<>();
    private static final Map<String, List<String>> bodies = new LinkedHashMap<>();
    private static HttpServer server;

    static {
        // One line a path, added by the part that owns it.
        register("/ab", AbServer::ab);
        register("/time", AbServer::time);
        register("/analytics", exchange -> reply(exchange, "POST".equals(exchange.getRequestMethod()) ? 200 : 405, "{\"code\":0}")); // analytics collector: takes a batch of events (analytics)
        register("/adgroups", exchange -> reply(exchange, 200, adGroupConfig(exchange.getRequestURI().getQuery()))); // ad-group config (config)
    }

    private StandInServer() {
    }

    /** The config of the groups asked for ("groups=1,2&full=1&ts=0"): one waterfall entry a group, its JSON as a string. */
    private static String adGroupConfig(String query) {
        StringBuilder styles = new StringBuilder();
        for (String param : String.valueOf(query).split("&")) {
            if (param.startsWith("groups=") && param.length() > 7) {
                for (String group : param.substring(7).split(",")) {
                    styles.append(styles.length() == 0 ? "" : ",").append("{\\\"priority\\\":").append(Integer.parseInt(group)).append('}');
                }
            }
        }
        return "{\"status\":\"ok\",\"timestamp\":" + System.currentTimeMillis() / 1000 + ",\"ads\":\"{\\\"styles\\\":[" + styles + "]}\"}";
    }

    /** Adds (or replaces) the handler of a path; works before and after start(). */
    public static synchronized void register(String path, HttpHandler handler) {
        handlers.put(path, handler);
        if (server != null) {
            try {
                server.removeContext(path);
            } catch (IllegalArgumentException ignored) {
                // not bound yet
            }
            bind(path, handler);
        }
    }

    /** Starts the server once. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        for (Map.Entry<String, HttpHandler> e : handlers.entrySet()) {
            bind(e.getKey(), e.getValue());
        }
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String baseUrl() {
        return "http://" + HOST + ":" + PORT;
    }

    /** The bodies received on a path so far, oldest first. */
    public static synchronized List<String> received(String path) {
        List<String> list = bodies.get(path);
        return list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
    }

    /** The request body as UTF-8 text (kept for {@link #received}, so read it with this, not the stream). */
    public static String body(HttpExchange exchange) {
        Object kept = exchange.getAttribute("body");
        return kept == null ? "" : (String) kept;
    }

    public static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void bind(String path, HttpHandler handler) {
        server.createContext(path, exchange -> {
            try {
                String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                exchange.setAttribute("body", text);
                synchronized (StandInServer.class) {
                    bodies.computeIfAbsent(path, k -> new ArrayList<>()).add(text);
                }
                handler.handle(exchange);
            } catch (RuntimeException | IOException e) {
                reply(exchange, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
            } finally {
                exchange.close();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
