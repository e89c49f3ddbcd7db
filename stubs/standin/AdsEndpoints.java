package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ad SDK's server (com.torrivio.sdk AdConfigService): the placement config (placements with
 * their waterfall and bidding sources) and the networks' retry codes, both from standin/data/ads.json.
 */
public final class AdsEndpoints {
    private AdsEndpoints() {
    }

    public static void register() {
        StandInServer.endpoint("ad-center/v1/placement/config.do", call -> {
            JsonObject data = new JsonObject();
            data.add("placementList", data().get("placementList"));
            return ok(data);
        });
        StandInServer.endpoint("ad-center/v1/placement/retryConfig.do", call -> {
            JsonObject data = new JsonObject();
            data.add("configs", data().get("retryConfigs"));
            return ok(data);
        });
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("msg", "ok");
        result.add("data", data);
        return result;
    }

    private static JsonObject data() {
        InputStream in = AdsEndpoints.class.getResourceAsStream("/standin/data/ads.json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
