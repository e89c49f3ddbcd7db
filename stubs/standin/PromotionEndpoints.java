package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the promotion server of the in-house promotion SDK (com.sdk.promotion): the plans of
 * standin/data/promotion.json filtered by the query (each parameter must equal the plan's field of that name), the
 * promoted app's APK (a small zip made for the package asked for) and the web landing page.
 */
public final class PromotionEndpoints {

    private PromotionEndpoints() {
    }

    public static void register() {
        StandInServer.endpoint("promotion/v1/plans", PromotionEndpoints::plans);
        StandInServer.route("promotion/v1/apk", PromotionEndpoints::apk);
        StandInServer.route("promotion/v1/landing", exchange -> StandInServer.reply(exchange, 200,
                "text/html; charset=utf-8", "<html><body><h1>" + param(exchange, "planId") + "</h1></body></html>"));
    }

    private static Object plans(StandInServer.Call call) throws IOException {
        JsonArray all;
        try (InputStreamReader in = new InputStreamReader(
                PromotionEndpoints.class.getResourceAsStream("data/promotion.json"), StandardCharsets.UTF_8)) {
            all = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("plans");
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : all) {
            JsonObject plan = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                JsonElement field = plan.get(param.getKey());
                match &= field != null && field.getAsString().equals(param.getValue());
            }
            if (match) {
                // links in the data file are relative to this server
                absolute(plan, "jumpLine");
                if (plan.has("urlConfig")) {
                    absolute(plan.getAsJsonObject("urlConfig"), "click_url");
                }
                data.add(plan);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("msg", "success");
        result.add("data", data);
        return result.toString();
    }

    private static void absolute(JsonObject object, String name) {
        if (object.has(name)) {
            object.addProperty(name, StandInServer.baseUrl() + object.get(name).getAsString());
        }
    }

    /** An APK-shaped zip for the package asked for, 256 KiB, so that a download reports progress. */
    private static void apk(HttpExchange exchange) throws IOException {
        String pkg = param(exchange, "pkg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("assets/package.txt"));
            byte[] line = (pkg + "\n").getBytes(StandardCharsets.UTF_8);
            for (int size = 0; size < 256 * 1024; size += line.length) {
                zip.write(line);
            }
            zip.closeEntry();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private static String param(HttpExchange exchange, String name) {
        return StandInServer.decodeParams(exchange.getRequestURI().getRawQuery(), new HashMap<>()).getOrDefault(name, "");
    }
}
