/*
 * Unwraps gateway requests (RSA-decrypts the data, checks the dm-param hash and that the path
 * matches the app), runs the inner endpoint through StandInServer.call and AES-encrypts the
 * reply's data with the vest id. The config-center endpoints registered beside it share the
 * in-memory TOKENS, VIP_TOKENS and FEEDBACK.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the config platform (TheOne SDK's server): its gateway, which takes the requests that
 * PlatCustomInterceptor encrypts and signs, decodes them and runs the endpoint routed at the inner path, then sends
 * the response data AES-encrypted with the vest id, as the client reads it; and the config-center endpoints the app's
 * start calls: pre-config, config (from data/platform.json), token, feedback, operator log, removing the user; and
 * the pages the config links to (privacy policy, agreements: a title each). The system property standin.payLogic
 * chooses the pay logic that the config serves (payLogicType), as the server's operator would.
 * Tokens, feedback and logs live in memory. Other areas' endpoints behind the gateway are plain
 * {@link StandInServer#endpoint} routes; requests signed by
 * ApiSecretParamFactory (the app API's TokenRequestInterceptor) can be checked with {@link #checkSign}.
 */
public final class PlatformEndpoints {

    /** Private half of the platform key pair whose public half is in ConfigUtils. */
    private static final String PLATFORM_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgRBFcHUUOH+VTCsUNjMw4bMCgm4ifTzBn7gcYmPqb2tEplBe95uG6HWEYkbZ9ItsZU2DgQWmr7lWhv2650op7ZOo8S8JJH94oLkkaF25lqSoZkmNPH8oay1yd1p/Uv7LMsMD0gNO7u6KRxVLy/uJ0dUOxuB4q1gB5M/SEbJ9iXRs5aPfyqJZmAIYBLRoOZDsOy+XnCsKQEit0UCXZiIJcH8JTNnR2odTWZYLXhBVJ8/QnNnQUByZbuZ+z+RDHa/XNp0oh2kz5C2q5Eye248UKPyj/udFqC0GdG7SE+egr9weWFg8Z5Juk5KbKsqLr4nKJ6JOazwBtOJ6v4lHV+gwF1JhlsegmdBzRfsfVdf5EHRVFSEuQF4IfrGT5BTkzaaoFUCSOC/gnOL4jrSspxI8dCifrv09TVPO3JG9JXXoS8sjW0lQpawU8J22XGQvES0VvIbPnJXrZFXvT2f1fRVox2W1i3tAPH/5sfQah+BxRZLRh+yGUBmvl1Sbt10Zca1N9ulIg80GHr9lMyoa2EBnaOwwzAXXrLYGyBdlAXifd/bxRocXvLa1oxi35u5KWGrHjoAF5q9ja1o2ge0WgOEiOtBLGgGetHsXOy79UNbpQlFVA/JtU8ZwBPNdbvNGsyArMERCHVwcAtOhEVxMyMWpooDXxGvt7RHkJSkQOYKCwFznx9ZdFxcIRaFD0L0lOyc4EQrfmmbHmrHyNKXRpp+QtrvW/MA+g80jWN7V4M5OhLGk9JjLXSmdUQEAQShJc8k3EQz3fFBqSyyu5uogzxJmq0tXdrXBxion3FGIa==";
    /** Public half of the app's key pair whose private half is in DecryptUtils ("isEncrypt" responses). */
    private static final String APP_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJAYx8f+RUEA8BS20akkjlNo1PiAS9buE+lGsI1sk55yr94fs+Rre7HAe+wmPoZVqAyG60FPn1wlTl+4DfpNgD7ojZbaHBrwDSudKKMabQZDZWoRSn/49JZ5WrKfvQyr8EfOZCFsyszoYQvRk3p0aLXeZamv9AY+g2XZjaEShP7QIDAQAB";
    /** The app key shared with the client (AwsUtils), for dm-param and the request sign. */
    private static final String APP_KEY = "b7Rg9p2VlG0cDt3Y";
    private static final List<String> SIGNED = List.of("channel", "nonceStr", "osType", "productId",
            "sdkIntVersion", "timestamp", "token", "udid", "version", "vestId");

    public static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    /** Tokens of users who paid (the pay stand-in answers unpaid; only tests add to this). */
    public static final Set<String> VIP_TOKENS = ConcurrentHashMap.newKeySet();
    public static final List<Map<String, Object>> FEEDBACK = new ArrayList<>();

    private static JsonObject data;

    private PlatformEndpoints() {
    }

    public static void register() {
        data = JsonParser.parseReader(new InputStreamReader(PlatformEndpoints.class.getResourceAsStream("/standin/data/platform.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        StandInServer.route("/*", PlatformEndpoints::gateway);
        StandInServer.routePrefix("/pages/", exchange -> {
            JsonElement title = data.getAsJsonObject("pages").get(exchange.getRequestURI().getPath().substring("/pages/".length()));
            if (title == null) {
                StandInServer.reply(exchange, 404, "text/plain", "no such page");
            } else {
                StandInServer.reply(exchange, 200, "text/html; charset=utf-8",
                        "<html><head><title>" + title.getAsString() + "</title></head><body><h1>" + title.getAsString() + "</h1></body></html>");
            }
        });
        StandInServer.endpoint("config-center/gw/v1/app/preAdConfig.do", call -> knownApp(call) ? ok(new JsonObject()) : unknownApp());
        StandInServer.endpoint("config-center/gw/v1/app/getOrRefreshConfigs.do", PlatformEndpoints::config);
        StandInServer.endpoint("config-center/gw/v1/app/adConfig.do", PlatformEndpoints::config);
        StandInServer.endpoint("config-center/gw/v1/app/getToken.do", call -> {
            JsonObject token = new JsonObject();
            token.addProperty("id", newToken());
            return knownApp(call) ? ok(token) : unknownApp();
        });
        StandInServer.endpoint("app-user-api/gw/v1/app-login/removeUser.do", call -> {
            TOKENS.remove(call.param("token"));
            VIP_TOKENS.remove(call.param("token"));
            JsonObject logout = new JsonObject();
            logout.addProperty("defaultToken", newToken());
            return ok(logout);
        });
        StandInServer.endpoint("config-center/gw/v1/app/suggestion.do", call -> {
            Map<String, Object> feedback = StandInServer.GSON.fromJson(call.body, Map.class);
            if (feedback == null || feedback.get("content") == null || feedback.get("content").toString().isEmpty()) {
                return result(1, "content is empty", null);
            }
            synchronized (FEEDBACK) {
                FEEDBACK.add(feedback);
            }
            return ok(null);
        });
    }

    private static Object config(StandInServer.Call call) {
        if (!knownApp(call)) {
            return unknownApp();
        }
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        // -Dstandin.payLogic=N: the pay logic this run serves (-1 turns the switch off); else the data's
        String payLogic = System.getProperty("standin.payLogic", "");
        for (JsonElement zone : payLogic.isEmpty() ? new JsonArray() : config.getAsJsonArray("adConfigs")) {
            if (zone.getAsJsonObject().get("zone").getAsString().equals("payLogicType")) {
                zone.getAsJsonObject().addProperty("adType", Math.max(Integer.parseInt(payLogic), 0));
                zone.getAsJsonObject().addProperty("display", Integer.parseInt(payLogic) >= 0);
            }
        }
        String base = StandInServer.baseUrl();
        for (String key : new String[]{"privateUrl", "agreementUrl", "vipAgreementUrl", "browseUrl"}) {
            config.addProperty(key, base + config.get(key).getAsString());
        }
        for (JsonElement recommend : config.getAsJsonArray("adConfigRecommends")) {
            JsonObject entry = recommend.getAsJsonObject();
            entry.addProperty("nameCn", base + entry.get("nameCn").getAsString());
        }
        String token = call.param("token");
        if (token == null || !TOKENS.contains(token)) {
            token = newToken();
            config.addProperty("userToken", token);
        }
        config.addProperty("vip", VIP_TOKENS.contains(token));
        return ok(config);
    }

    private static boolean knownApp(StandInServer.Call call) {
        return data.get("productId").getAsString().equals(call.param("productId"))
                && data.get("vestId").getAsString().equals(call.param("vestId"));
    }

    private static Object unknownApp() {
        return result(1001, "unknown app", null);
    }

    private static String newToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.add(token);
        return token;
    }

    public static JsonObject ok(Object value) {
        return result(0, "success", value);
    }

    public static JsonObject result(int code, String msg, Object value) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", StandInServer.GSON.toJsonTree(value));
        return result;
    }

    /** The gateway: POST/PUT {base}/{rand}/{productId}/{rand}/{rand}/{vestId}/{rand}, see OsConfigUtil.interceptor. */
    private static void gateway(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().substring(1).split("/");
        if (segments.length != 6) {
            StandInServer.reply(exchange, 404, "text/plain", "no such endpoint: " + exchange.getRequestURI().getPath());
            return;
        }
        String vestId = segments[4];
        String body = StandInServer.body(exchange);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> outer = new HashMap<>();
        Map<String, JsonElement> longBody = new HashMap<>();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            StandInServer.decodeParams(body, outer);
        } else {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("data")) outer.put("data", entry.getValue().getAsString());
                else longBody.put(entry.getKey(), entry.getValue());
            }
        }
        String encrypted = outer.remove("data");
        JsonObject request;
        try {
            request = JsonParser.parseString(new String(rsa(Cipher.DECRYPT_MODE, privateKey(PLATFORM_PRIVATE_KEY),
                    Base64.getDecoder().decode(encrypted), 128), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            StandInServer.json(exchange, result(400, "data can't be decrypted", null));
            return;
        }
        String nonce = request.get("nonceStr").getAsString();
        String timestamp = request.get("timestamp").getAsString();
        if (!md5(nonce + timestamp + encrypted + APP_KEY).equals(exchange.getRequestHeaders().getFirst("dm-param"))) {
            StandInServer.json(exchange, result(401, "dm-param mismatch", null));
            return;
        }
        Map<String, String> params = new HashMap<>();
        putAll(params, JsonParser.parseString(request.get("dmCommonParam").getAsString()).getAsJsonObject());
        if (!vestId.equals(params.get("vestId")) || !segments[1].equals(params.get("productId"))) {
            StandInServer.json(exchange, result(401, "path does not match the app", null));
            return;
        }
        if (request.has("queryParams")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(request.get("queryParams").getAsString()).getAsJsonObject().entrySet()) {
                params.put(URLDecoder.decode(entry.getKey(), StandardCharsets.UTF_8), URLDecoder.decode(entry.getValue().getAsString(), StandardCharsets.UTF_8));
            }
        }
        if (request.has("formDataParams")) {
            putAll(params, JsonParser.parseString(request.get("formDataParams").getAsString()).getAsJsonObject());
        }
        params.putAll(outer);
        String innerBody = "";
        if (request.has("bodyStr")) {
            JsonElement bodyJson = JsonParser.parseString(request.get("bodyStr").getAsString());
            if (bodyJson.isJsonObject()) longBody.forEach(bodyJson.getAsJsonObject()::add);
            innerBody = bodyJson.toString();
        }
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        Object answer;
        try {
            answer = StandInServer.call(new StandInServer.Call(request.get("url").getAsString().substring(1), params, innerBody, headers));
        } catch (Exception e) {
            answer = result(500, String.valueOf(e), null);
        }
        JsonElement response = answer == null ? result(404, "no such endpoint: " + request.get("url").getAsString(), null)
                : answer instanceof String ? JsonParser.parseString((String) answer) : StandInServer.GSON.toJsonTree(answer);
        if (response.isJsonObject() && response.getAsJsonObject().has("data") && !response.getAsJsonObject().get("data").isJsonNull()) {
            JsonElement value = response.getAsJsonObject().get("data");
            String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            response.getAsJsonObject().addProperty("data", aes(text, vestId.substring(0, 16)));
        }
        StandInServer.json(exchange, response.toString());
    }

    private static void putAll(Map<String, String> into, JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            into.put(entry.getKey(), entry.getValue().isJsonNull() ? null
                    : entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
        }
    }

    /**
     * Whether {@code params} carry a valid ApiSecretParamFactory signature: sign over the platform parameters with
     * the app key, and cipherTxt decrypting to "nonceStr@timestamp".
     */
    public static boolean checkSign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (SIGNED.contains(entry.getKey())) {
                text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
            }
        }
        if (!md5(text.append("key=").append(APP_KEY).toString()).equals(params.get("sign"))) {
            return false;
        }
        try {
            String cipherTxt = new String(rsa(Cipher.DECRYPT_MODE, privateKey(PLATFORM_PRIVATE_KEY),
                    Base64.getDecoder().decode(params.get("cipherTxt")), 128), StandardCharsets.UTF_8);
            return cipherTxt.equals(params.get("nonceStr") + "@" + params.get("timestamp"));
        } catch (Exception e) {
            return false;
        }
    }

    /** {@code text} encrypted for the app (DecryptUtils), for a response with "isEncrypt": true. */
    public static String encryptForApp(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(APP_PUBLIC_KEY)));
            return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8), 117));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {@code base64} that the app encrypted with the platform public key (RsaEncryptUtils), in plain text. */
    public static String decryptFromApp(String base64) throws Exception {
        return new String(rsa(Cipher.DECRYPT_MODE, privateKey(PLATFORM_PRIVATE_KEY), Base64.getDecoder().decode(base64), 128),
                StandardCharsets.UTF_8);
    }

    private static PrivateKey privateKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
    }

    private static byte[] rsa(int mode, java.security.Key key, byte[] input, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }

    private static String aes(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
