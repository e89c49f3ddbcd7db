package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers (config, API, pay, login, storage, ...): one small HTTP server on this machine, its
 * state in memory. It binds the port of the system property {@code app.server} when that is set, else a free port,
 * and then sets {@code app.server} to its base URL, the one setting from which the app takes every base URL.
 * Each area adds its endpoints with {@link #route}.
 */
public final class StandInServer {
    public static final Gson GSON = new Gson();
    private static final Map<String, HttpHandler> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the server once and returns its base URL, ending in '/'. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            String configured = System.getProperty("app.server", "");
            int port = configured.isEmpty() ? 0 : URI.create(configured).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Math.max(port, 0)), 0);
            server.createContext("/", StandInServer::dispatch);
            // each area's endpoints (one line each):
            RiskEndpoints.register();

            server.start();
            System.setProperty("app.server", baseUrl());
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("app.server");
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves {@code path} (without the leading '/') with {@code handler}. */
    public static void route(String path, HttpHandler handler) {
        ROUTES.put(path.startsWith("/") ? path : "/" + path, handler);
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            HttpHandler handler = ROUTES.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                reply(exchange, 404, "text/plain", "no such endpoint: " + exchange.getRequestURI().getPath());
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static void json(HttpExchange exchange, Object value) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8", value instanceof String ? (String) value : GSON.toJson(value));
    }

    public static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
