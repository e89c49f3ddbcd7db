package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers (config, API, pay, login, storage, ...): one small HTTP server on this machine, its
 * state in memory. It binds the port of the system property {@code app.server} when that is set, else a free port,
 * and then sets {@code app.server} to its base URL, the one setting from which the app takes every base URL.
 * Each area adds its endpoints with {@link #endpoint}: an {@link Endpoint} gets the call's path, parameters (query and
 * form) and body, and returns the whole response, an object sent as JSON or a String ({@link #route} takes a raw
 * HttpHandler instead). A request that the app's
 * gateway client (PlatCustomInterceptor) wraps arrives encrypted at an obfuscated path: the gateway handler decodes
 * it and calls the Endpoint routed at the inner path (e.g. "config-center/gw/v1/app/getOrRefreshConfigs.do"), with
 * the inner parameters, then wraps the response the way the client reads it.
 */
public final class StandInServer {
    public static final Gson GSON = new Gson();
    private static final Map<String, HttpHandler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
    private static final Map<String, HttpHandler> PREFIXES = new ConcurrentHashMap<>();

    /** One endpoint: the decoded call in, the whole response out (an object sent as JSON, or a String). */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** A decoded call: path without the leading '/', query and form parameters, raw body, request headers. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final Map<String, String> headers;

        public Call(String path, Map<String, String> params, String body, Map<String, String> headers) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }
    }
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
            AdsEndpoints.register();
            FileEndpoints.register();
            PrivacyEndpoints.register();
            OperatorEndpoints.register();
            PromotionEndpoints.register();
            PayLoginEndpoints.register();
            RiskEndpoints.register();
            ContentEndpoints.register();
            PlatformEndpoints.register();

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

    /** Serves {@code path} (without the leading '/') with {@code handler}, which gets the raw exchange. */
    public static void route(String path, HttpHandler handler) {
        ROUTES.put(path.startsWith("/") ? path : "/" + path, handler);
    }

    /** Serves every path under {@code prefix} (e.g. "/bucket/") with {@code handler}. */
    public static void routePrefix(String prefix, HttpHandler handler) {
        PREFIXES.put(prefix, handler);
    }

    /** Serves {@code path} (without the leading '/'), plain or through the gateway, with {@code endpoint}. */
    public static void endpoint(String path, Endpoint endpoint) {
        ENDPOINTS.put(path.startsWith("/") ? path.substring(1) : path, endpoint);
    }

    /** Runs the endpoint routed at {@code call.path}; null when there is none. */
    public static Object call(Call call) throws Exception {
        Endpoint endpoint = ENDPOINTS.get(call.path);
        return endpoint == null ? null : endpoint.handle(call);
    }

    /** Decodes "a=1&b=2" into {@code into}. */
    public static Map<String, String> decodeParams(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return into;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return into;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            HttpHandler handler = ROUTES.get(path);
            for (Map.Entry<String, HttpHandler> prefix : PREFIXES.entrySet()) {
                if (handler == null && path.startsWith(prefix.getKey())) handler = prefix.getValue();
            }
            if (handler != null) {
                handler.handle(exchange);
            } else if (ENDPOINTS.containsKey(path.substring(1))) {
                String body = body(exchange);
                Map<String, String> params = decodeParams(exchange.getRequestURI().getRawQuery(), new HashMap<>());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) decodeParams(body, params);
                Map<String, String> headers = new HashMap<>();
                exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
                json(exchange, call(new Call(path.substring(1), params, body, headers)));
            } else if (ROUTES.containsKey("/*")) {
                ROUTES.get("/*").handle(exchange); // any other path: the gateway (PlatformEndpoints)
            } else {
                reply(exchange, 404, "text/plain", "no such endpoint: " + path);
            }
        } catch (Exception e) {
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
