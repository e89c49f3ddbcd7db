package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the carrier-billing backend (tcenter-operator-pay-api) of com.common.operator: order config by the
 * operator of the phone (data standin/data/operator.json), orders, VIP state, ring resources, the server switches and
 * the logs. Orders stay unpaid: only a test marks one paid ({@link Order#paid}). Every answer is the ResultBean envelope
 * {code, msg, data}; code 0 is success.
 */
public final class OperatorEndpoints {
    private static final String API = "tcenter-operator-pay-api/gw/v1/";
    private static final JsonObject DATA = JsonParser.parseReader(new InputStreamReader(
            OperatorEndpoints.class.getResourceAsStream("/standin/data/operator.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    /** An order that the config call created; {@link #paid} stays false unless a test sets it. */
    public static final class Order {
        public final String orderId, udid, phone, operatorType;
        public boolean paid;

        Order(String orderId, String udid, String phone, String operatorType) {
            this.orderId = orderId;
            this.udid = udid;
            this.phone = phone;
            this.operatorType = operatorType;
        }
    }

    public static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    public static final Map<String, Boolean> VIP = new HashMap<>();
    /** Lines of sdkReport, dealVestUrlLog, sendLog and sendLogAppStartup, each "path: params". */
    public static final List<String> LOGS = new ArrayList<>();

    private OperatorEndpoints() {
    }

    public static void register() {
        route(API + "vest-config/getAppConfig", OperatorEndpoints::appConfig);
        route(API + "utilisateurs/rdiTamangaAvaitatanuLdLt", q -> {
            Order order = ORDERS.get(q.get("orderId"));
            if (order == null || !order.paid) {
                return result(1, "订单未支付", null);
            }
            VIP.put(order.udid, true);
            return result(0, "success", null);
        });
        route(API + "utilisateurs/vipSet", q -> {
            boolean paid = ORDERS.values().stream().anyMatch(o -> o.paid && o.udid.equals(q.get("udid")));
            if (!paid) {
                return result(1, "订单未支付", null);
            }
            VIP.put(q.get("udid"), true);
            return result(0, "success", null);
        });
        route("config-center/gw/v1/pay/operatorPayOrderRecord.do", OperatorEndpoints::payOrderRecord);
        route(API + "vest-init/getVestVideoRingResUrl.do", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("ringRes")) {
                JsonObject ring = e.getAsJsonObject().deepCopy();
                ring.addProperty("onlineUrl", absolute(ring.get("onlineUrl").getAsString()));
                list.add(ring);
            }
            return result(0, "success", list);
        });
        route(API + "vest-config/getQybColorRingUrl", q -> {
            String phone = phone(q);
            if (phone.isEmpty()) {
                return result(1, "缺少手机号", null);
            }
            return result(0, "success", absolute(DATA.get("qybColorRingUrl").getAsString()) + "?phone=" + phone);
        });
        route(API + "vest-init/getGlobalHidingConfig.do", q -> result(0, "success",
                contains(DATA.getAsJsonArray("hidingOperators"), operatorOf(q))));
        route(API + "vest-init/getIpInitPackage.do", q -> result(0, "success", DATA.get("ipPackage").getAsBoolean()));
        route(API + "vest-config/getPhonePayFlag", q -> {
            String operator = operatorOf(q);
            return result(0, "success", config(operator) != null && !VIP.getOrDefault(q.get("udid"), false));
        });
        for (String log : new String[]{"user-order/sdkReport", "vest-res/dealVestUrlLog", "user-operate-log/sendLog",
                "appstartup-log/sendLogAppStartup"}) {
            route(API + log, q -> {
                synchronized (LOGS) {
                    LOGS.add(log + ": " + q);
                }
                return result(0, "success", null);
            });
        }
        for (String name : DATA.getAsJsonObject("rings").keySet()) {
            StandInServer.route("operator/ring/" + name, OperatorEndpoints::ring);
        }
    }

    /** The order config for the phone's operator; with createOrder, a new unpaid order. */
    private static JsonObject appConfig(Map<String, String> q) {
        String phone = phone(q);
        String operator = operatorOf(q);
        JsonObject config = config(operator);
        JsonObject info = new JsonObject();
        info.addProperty("operatorType", operator);
        info.addProperty("forwardFlag", config != null);
        if (config == null) {
            info.addProperty("checkResultMessage", DATA.get("unsupportedMessage").getAsString());
            return result(0, "success", info);
        }
        JsonObject vest = config.deepCopy();
        vest.remove("popUp");
        vest.remove("redirectUrl");
        for (String url : new String[]{"onlineUrl", "reportingUrl"}) {
            vest.addProperty(url, absolute(vest.get(url).getAsString()));
        }
        if ("true".equals(q.get("createOrder"))) {
            Order order = new Order(UUID.randomUUID().toString().replace("-", ""), q.get("udid"), phone, operator);
            synchronized (ORDERS) {
                ORDERS.put(order.orderId, order);
            }
            info.addProperty("orderId", order.orderId);
            vest.addProperty("orderId", order.orderId);
            if (vest.get("urlType").getAsInt() == 1) {
                vest.addProperty("productOrderNo", order.orderId);
            }
            if (config.has("redirectUrl")) {
                info.addProperty("redirectFlag", true);
                info.addProperty("redirectUrl", absolute(config.get("redirectUrl").getAsString()) + "?orderId=" + order.orderId);
            }
        }
        if (config.has("popUp")) {
            JsonObject popUp = config.getAsJsonObject("popUp").deepCopy();
            JsonObject links = popUp.getAsJsonObject("agreementHrefLink");
            for (String key : links.keySet()) {
                links.addProperty(key, absolute(links.get(key).getAsString()));
            }
            info.add("popUp", popUp);
        }
        info.add("vestConfigVo", vest);
        return result(0, "success", info);
    }

    /** payStatus 100 without outTradeNo creates the record; otherwise the record's real state is answered. */
    private static JsonObject payOrderRecord(Map<String, String> q) {
        String outTradeNo = q.get("outTradeNo");
        Order order = outTradeNo == null ? null : ORDERS.get(outTradeNo);
        if (order == null) {
            if (!"100".equals(q.get("payStatus"))) {
                return result(1, "订单不存在", null);
            }
            JsonObject up = plain(q.get("upInfo"));
            String phone = up.has("up") ? up.get("up").getAsString() : "";
            order = new Order(UUID.randomUUID().toString().replace("-", ""), q.get("udid"), phone, operatorOfPhone(phone));
            synchronized (ORDERS) {
                ORDERS.put(order.orderId, order);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("outTradeNo", order.orderId);
        record.addProperty("payStatus", order.paid ? 101 : 100);
        return result(0, "success", record);
    }

    /** A ring file: silence of the length (seconds) the data gives, as 8 kHz 8-bit mono WAV. */
    private static void ring(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/operator/ring/".length());
        JsonElement seconds = DATA.getAsJsonObject("rings").get(name);
        if (seconds == null) {
            StandInServer.reply(exchange, 404, "text/plain", "no such ring: " + name);
            return;
        }
        int samples = 8000 * seconds.getAsInt();
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.capacity());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wav.array());
        }
    }

    private static JsonObject config(String operator) {
        for (JsonElement e : DATA.getAsJsonArray("vestConfigs")) {
            if (e.getAsJsonObject().get("operatorType").getAsString().equals(operator)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String phone(Map<String, String> q) {
        JsonObject ph = plain(q.get("phJson"));
        return ph.has("phone") ? ph.get("phone").getAsString() : "";
    }

    /** The operator of the phone in phJson, else the operator it names. */
    private static String operatorOf(Map<String, String> q) {
        String phone = phone(q);
        if (!phone.isEmpty()) {
            return operatorOfPhone(phone);
        }
        JsonObject ph = plain(q.get("phJson"));
        return ph.has("operator") ? ph.get("operator").getAsString() : "";
    }

    private static String operatorOfPhone(String phone) {
        JsonObject prefixes = DATA.getAsJsonObject("prefixes");
        for (String operator : prefixes.keySet()) {
            if (phone.length() == 11 && contains(prefixes.getAsJsonArray(operator), phone.substring(0, 3))) {
                return operator;
            }
        }
        return "";
    }

    /** phJson/upInfo as the app encrypted it, decrypted with the server's private key. */
    private static JsonObject plain(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(PlatformEndpoints.decryptFromApp(encrypted)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String absolute(String path) {
        return StandInServer.baseUrl() + path;
    }

    private static JsonObject result(int code, String msg, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", StandInServer.GSON.toJsonTree(data));
        return result;
    }

    /** Serves path (plain or through the gateway) with the answer to its parameters. */
    private static void route(String path, Function<Map<String, String>, JsonObject> answer) {
        StandInServer.endpoint(path, call -> answer.apply(call.params));
    }
}
