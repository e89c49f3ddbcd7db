package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpHandler;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the risk server: serves the check config (encrypted for the app, "isEncrypt") and the accessibility
 * black list of data/risk.json (the config's blackMd5 is the MD5 of that list), keeps each uploaded accessibility
 * list, and judges an Aliyun device session by the app key it was made with. Also the platform's update check
 * (appUpdate.do, behind the gateway): the newer version of data/risk.json when the caller's version code is lower,
 * and that version's package.
 */
public final class RiskEndpoints {
    /** The check config served; tests may change it. */
    public static JsonObject config;
    /** The newer version offered by appUpdate.do; tests may change it. */
    public static JsonObject update;
    /** The accessibility lists uploaded, as sent. */
    public static final List<String> UPLOADS = new CopyOnWriteArrayList<>();

    private RiskEndpoints() {
    }

    public static void register() {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                RiskEndpoints.class.getResourceAsStream("/standin/data/risk.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray blackList = data.getAsJsonArray("blackList");
        config = data.getAsJsonObject("config");
        config.addProperty("blackMd5", md5(blackList.toString()));
        StandInServer.route("risk-control/v1/config.do", ex -> {
            JsonObject reply = ok(null);
            reply.addProperty("isEncrypt", true);
            reply.addProperty("data", PlatformEndpoints.encryptForApp(config.toString()));
            StandInServer.json(ex, reply);
        });
        StandInServer.route("risk-control/v1/blackList.do", ex -> StandInServer.json(ex, ok(blackList)));
        StandInServer.route("risk-control/v1/accessibility.do", ex -> {
            UPLOADS.add(StandInServer.body(ex));
            StandInServer.json(ex, ok(null));
        });
        HttpHandler judge = ex -> {
            String session = "";
            for (String pair : StandInServer.body(ex).split("&")) {
                if (pair.startsWith("session=")) session = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
            StandInServer.json(ex, ok(StandInServer.GSON.toJsonTree(session.startsWith(config.get("aliAppKey").getAsString() + ":"))));
        };
        StandInServer.route("risk-control/v1/aliDevice.do", judge);
        StandInServer.route("risk-control/v1/aliRisk.do", judge);

        update = data.getAsJsonObject("update");
        StandInServer.endpoint("config-center/gw/v1/app/appUpdate.do", call -> {
            String version = call.params.get("version");
            if (version == null || version.isEmpty() || Integer.parseInt(version) >= update.get("versionCode").getAsInt()) {
                return ok(null);
            }
            JsonObject model = new JsonObject();
            model.addProperty("forcedUpdate", update.get("forcedUpdate").getAsBoolean());
            model.addProperty("message", update.get("message").getAsString());
            model.addProperty("updateUrl", StandInServer.baseUrl() + update.get("apk").getAsString());
            return ok(model);
        });
        StandInServer.route(update.get("apk").getAsString(), ex -> {
            byte[] apk = new byte[update.get("apkSize").getAsInt()];
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (java.io.OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        reply.add("data", data);
        return reply;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
