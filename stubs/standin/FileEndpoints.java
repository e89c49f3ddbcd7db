package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the storage gateway and the object store (com.common.file): read/write storage configs with
 * short-lived credentials, and buckets that take signed PUTs and serve signed GETs (OSS request signing). Objects are
 * kept under target/standin-oss/; a GET of a key not uploaded falls back to standin/store/ on the class path.
 */
public final class FileEndpoints {
    static final Path STORE = Paths.get("target", "standin-oss");
    /** accessKeyId -> {secret, token, expiry millis} */
    static final Map<String, String[]> CREDENTIALS = new ConcurrentHashMap<>();
    public static final List<String> STATS = new CopyOnWriteArrayList<>();
    private static JsonObject data;

    private FileEndpoints() {
    }

    public static void register() {
        data = StandInServer.GSON.fromJson(new InputStreamReader(
                FileEndpoints.class.getResourceAsStream("data/files.json"), StandardCharsets.UTF_8), JsonObject.class);
        StandInServer.endpoint("storage-gateway-api/gw/v1/cloud-storage/getReadConfig", call -> config(false));
        StandInServer.endpoint("storage-gateway-api/gw/v1/cloud-storage/getWriteConfig", call -> config(true));
        StandInServer.endpoint("storage-gateway-api/gw/v1/cloud-storage/stat", call -> {
            STATS.add(call.param("objKeys"));
            return ok(null);
        });
        StandInServer.endpoint("storage-gateway-api/gw/v1/cloud-storage/errorDomainLog", call -> ok(null));
        List<String> buckets = new ArrayList<>();
        data.getAsJsonArray("readBuckets").forEach(b -> buckets.add(b.getAsString()));
        for (String bucket : buckets) StandInServer.routePrefix("/" + bucket + "/", FileEndpoints::object);
    }

    static Map<String, Object> ok(Object value) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", 0);
        result.put("msg", "success");
        result.put("data", value);
        return result;
    }

    private static Map<String, Object> config(boolean write) {
        String host = URI.create(StandInServer.baseUrl()).getAuthority();
        String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String secret = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        long expiry = System.currentTimeMillis() + 3600_000L;
        CREDENTIALS.put(id, new String[]{secret, token, String.valueOf(expiry)});
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> buckets = new ArrayList<>();
        if (write) buckets.add(data.get("writeBucket").getAsString());
        else data.getAsJsonArray("readBuckets").forEach(b -> buckets.add(b.getAsString()));
        for (String bucket : buckets) {
            Map<String, Object> c = new HashMap<>();
            c.put("accessKeyId", id);
            c.put("accessKeySecret", secret);
            c.put("securityToken", token);
            c.put("expirationLong", expiry);
            c.put("bucketName", bucket);
            c.put("endpoint", "http://" + host);
            c.put("domain", host);
            c.put("domainType", "oss");
            c.put("protocolType", "http");
            c.put("urlEffectiveSecond", data.get("urlEffectiveSecond").getAsLong());
            c.put("watermark", "");
            c.put("functions", StandInServer.GSON.fromJson(data.get("functions"), List.class));
            list.add(c);
        }
        Map<String, Object> config = new HashMap<>();
        config.put("cloudStorageConfigList", list);
        if (write) {
            config.put("validateFlag", data.get("validateFlag").getAsBoolean());
            config.put("allowFileRuleList", data.get("allowFileRuleList"));
        }
        return ok(config);
    }

    /** PUT or GET /{bucket}/{key}, signed as OSS signs them. */
    private static void object(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String resource = uri.getPath();
        Map<String, String> query = StandInServer.decodeParams(uri.getRawQuery(), new HashMap<>());
        Path file = STORE.resolve(resource.substring(1)).normalize();
        if (!file.startsWith(STORE)) {
            StandInServer.reply(exchange, 400, "text/plain", "bad key");
            return;
        }
        if ("PUT".equals(exchange.getRequestMethod())) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String[] idSig = auth == null || !auth.startsWith("OSS ") ? new String[0] : auth.substring(4).split(":", 2);
            TreeMap<String, String> ossHeaders = new TreeMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> {
                if (k.toLowerCase().startsWith("x-oss-")) ossHeaders.put(k.toLowerCase(), v.get(0));
            });
            StringBuilder canonical = new StringBuilder();
            ossHeaders.forEach((k, v) -> canonical.append(k).append(':').append(v).append('\n'));
            // Content-MD5 is left blank in the signed text whatever the request sends, where OSS
            // signs the request's Content-MD5 header value in that place.
            String text = "PUT\n\n" + nz(exchange.getRequestHeaders().getFirst("Content-Type")) + "\n"
                    + nz(exchange.getRequestHeaders().getFirst("Date")) + "\n" + canonical + resource;
            // The request's own Date is never checked against the clock here, only the token's
            // expiry; OSS rejects a PUT whose Date is more than 15 minutes from its own time.
            String denied = idSig.length == 2 ? check(idSig[0], idSig[1], text, ossHeaders.get("x-oss-security-token"), Long.MAX_VALUE) : "no signature";
            if (denied != null) {
                StandInServer.reply(exchange, 403, "text/plain", denied);
                return;
            }
            Files.createDirectories(file.getParent());
            try (InputStream in = exchange.getRequestBody()) {
                Files.write(file, in.readAllBytes());
            }
            StandInServer.reply(exchange, 200, "text/plain", "");
            return;
        }
        // Only these two query parameters enter the signed resource, and a GET is checked only by
        // its query-string signature; OSS also signs other sub-resources such as
        // response-content-type, and accepts an Authorization header on GET.
        TreeMap<String, String> sub = new TreeMap<>();
        for (String k : new String[]{"security-token", "x-oss-process"}) if (query.containsKey(k)) sub.put(k, query.get(k));
        StringBuilder subText = new StringBuilder();
        sub.forEach((k, v) -> subText.append(subText.length() == 0 ? "?" : "&").append(k).append('=').append(v));
        long expires = query.containsKey("Expires") ? Long.parseLong(query.get("Expires")) : 0;
        String denied = check(query.get("OSSAccessKeyId"), query.get("Signature"),
                "GET\n\n\n" + expires + "\n" + resource + subText, query.get("security-token"), expires);
        if (denied != null) {
            StandInServer.reply(exchange, 403, "text/plain", denied);
            return;
        }
        byte[] bytes = null;
        if (Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        } else {
            try (InputStream in = FileEndpoints.class.getResourceAsStream("store" + resource)) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        if (bytes == null) {
            StandInServer.reply(exchange, 404, "text/plain", "NoSuchKey");
            return;
        }
        // Every object comes back as application/octet-stream because the Content-Type of the PUT
        // is not stored, unlike OSS, which returns the Content-Type the object was uploaded with.
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        // A Range header is not read, so the whole object always comes back with 200, where OSS
        // answers a range with 206 and just that part; the errors above are plain text, not OSS's
        // XML error documents.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** null when the signature, token and expiry hold; else why not. */
    private static String check(String id, String signature, String text, String token, long expiresSec) {
        String[] credential = id == null ? null : CREDENTIALS.get(id);
        if (credential == null) return "InvalidAccessKeyId";
        if (!credential[1].equals(token)) return "InvalidSecurityToken";
        if (System.currentTimeMillis() > Long.parseLong(credential[2])) return "SecurityTokenExpired";
        if (expiresSec != Long.MAX_VALUE && System.currentTimeMillis() / 1000 > expiresSec) return "AccessDenied: expired";
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credential[0].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return expected.equals(signature) ? null : "SignatureDoesNotMatch";
        } catch (Exception e) {
            return String.valueOf(e);
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
