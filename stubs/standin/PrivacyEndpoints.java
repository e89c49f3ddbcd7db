/*
 * Registers audit and content-check endpoints: audit reports go to AUDIT_REPORTS; text or
 * base64-decoded file content fails with code -1 when empty, 0 when holding a word from
 * data/privacy.json.
 */
package standin;

import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the platform's audit and content-check services: audit reports are kept in memory; a text, or a
 * file's content, passes unless it holds a word of the list in data/privacy.json.
 */
public final class PrivacyEndpoints {
    public static final List<String> AUDIT_REPORTS = new CopyOnWriteArrayList<>();
    private static final List<String> BANNED = new ArrayList<>();

    private PrivacyEndpoints() {
    }

    public static void register() {
        JsonObject data = StandInServer.GSON.fromJson(new InputStreamReader(
                PrivacyEndpoints.class.getResourceAsStream("data/privacy.json"), StandardCharsets.UTF_8), JsonObject.class);
        data.getAsJsonArray("bannedWords").forEach(w -> BANNED.add(w.getAsString()));
        StandInServer.endpoint("config-center/gw/v1/app/audit/reported.do", call -> {
            AUDIT_REPORTS.add(call.param("auditBehaviorListJson"));
            return FileEndpoints.ok(null);
        });
        StandInServer.endpoint("tcenter-weather-api/gateway/check-res-v3/txt.do", call -> checked(call.param("txt")));
        StandInServer.endpoint("config-center/gw/v1/app/checkImg.do", call ->
                checked(new String(Base64.getDecoder().decode(call.param("imgFile")), StandardCharsets.UTF_8)));
    }

    private static Object checked(String text) {
        if (text == null || text.isEmpty()) return error(-1, "内容为空");
        for (String word : BANNED) {
            if (text.contains(word)) return error(0, "内容违规");
        }
        return FileEndpoints.ok(true);
    }

    private static Object error(int code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.addProperty("data", false);
        return result;
    }
}
