/*
 * Answers pay, login and WeChat OAuth calls from in-memory maps and from the goods and scenes in
 * paylogin.json. Login only accepts an openid that wxAccessToken handed out, and a user counts as
 * logged in only while PlatformEndpoints.TOKENS still holds the token, so the two classes share
 * that set.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the pay server, the login server and WeChat's OAuth server (sns/oauth2/access_token, sns/userinfo).
 * Goods and scenes come from standin/data/paylogin.json; orders, users and tokens live in memory. Orders are created
 * unpaid and nothing here ever pays one (status 1 = unpaid, 0 = paid); a paid order makes its user a member
 * (PlatformEndpoints.VIP_TOKENS, which the config reports). Login tokens are platform tokens (PlatformEndpoints.TOKENS). WeChat codes are taken once each, from the
 * registered app id and secret; each code stands for one WeChat user.
 * Served plain or behind the platform gateway (StandInServer.endpoint); the user is the gateway's common parameter
 * "token".
 */
public final class PayLoginEndpoints {
    private static final String PAY = "config-center/gw/v1/pay/";
    private static final String GOODS = "config-center/gw/v1/goods/";
    private static final String LOGIN = "app-user-api/gw/v1/app-login/";
    private static final JsonObject DATA = load();

    /** Orders by outTradeNo. */
    public static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    /** Logged-in users by login token. */
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    /** WeChat: codes already exchanged, access tokens → openid. */
    private static final Map<String, Boolean> USED_CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> WX_TOKENS = new ConcurrentHashMap<>();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    public static final class Order {
        public final String outTradeNo;
        public final String goodsId;
        public final int payType;
        public final String token;
        public volatile int status = 1;

        Order(String outTradeNo, String goodsId, int payType, String token) {
            this.outTradeNo = outTradeNo;
            this.goodsId = goodsId;
            this.payType = payType;
            this.token = token;
        }
    }

    private PayLoginEndpoints() {
    }

    public static void register() {
        for (String name : new String[]{"createOrder", "createPeriodOrder", "createQROrder", "createCustomOrder"}) {
            boolean qr = name.equals("createQROrder");
            StandInServer.endpoint(PAY + name + ".do", call -> createOrder(call, qr));
        }
        StandInServer.endpoint(PAY + "getUserPayStatus.do", PayLoginEndpoints::payStatus);
        StandInServer.endpoint(PAY + "listPayRecord.do", call -> ok(paidOrders(call.param("token"))));
        StandInServer.endpoint(PAY + "getPayModeConfig.do", call -> ok(DATA.get("payModes")));
        StandInServer.endpoint(PAY + "getUserPayType.do", call -> ok(new JsonObject()));
        StandInServer.endpoint(PAY + "getUserOperatorPayOrder.do", call -> ok(false));
        StandInServer.endpoint(PAY + "get400PhNum.do", call -> {
            JsonObject complain = new JsonObject();
            complain.addProperty("complainUrl", StandInServer.baseUrl() + DATA.get("complainUrl").getAsString());
            return ok(complain);
        });
        StandInServer.route("standin/pay/complain.html", ex -> StandInServer.reply(ex, 200, "text/html; charset=utf-8",
                "<html><body><h3>客服中心</h3><p>退款与投诉请在此留言，客服会尽快处理。</p></body></html>"));
        StandInServer.route("standin/pay/vip.html", PayLoginEndpoints::vipPage);
        StandInServer.endpoint(GOODS + "findAllGoods.do", call -> goodsList(galleryGoods(call.param("galleryId"))));
        StandInServer.endpoint(GOODS + "findSceneGoods.do", call -> goodsList(sceneGoods(call.param("sceneId"))));
        StandInServer.endpoint(GOODS + "findSceneGroupGoods.do", PayLoginEndpoints::sceneGroup);

        StandInServer.endpoint(LOGIN + "loginForWechat.do", PayLoginEndpoints::loginForWechat);
        StandInServer.endpoint(LOGIN + "loginForLimitWechat.do", PayLoginEndpoints::loginForWechat);
        StandInServer.endpoint(LOGIN + "getUserInfo.do", call -> {
            JsonObject user = user(call.param("token"));
            return user == null ? fail(1001, "用户未登录") : ok(userInfo(user, call.param("token")));
        });
        StandInServer.endpoint(LOGIN + "checkUserLogin.do", call -> ok(user(call.param("token")) != null));
        StandInServer.endpoint(LOGIN + "logout.do", PayLoginEndpoints::logout);
        // removeUser.do is the platform's (PlatformEndpoints): it ends the token, and with it the login.

        StandInServer.endpoint("sns/oauth2/access_token", PayLoginEndpoints::wxAccessToken);
        StandInServer.endpoint("sns/userinfo", PayLoginEndpoints::wxUserInfo);
    }

    /** True when the user of this token has a paid order: the membership that paying buys. */
    private static boolean isVip(String token) {
        return token != null && !paidOrders(token).isEmpty();
    }

    // ---- pay

    private static Object createOrder(StandInServer.Call call, boolean qr) {
        Map<String, String> p = call.params;
        String goodsId = p.get("goodsId");
        int payType = parseInt(p.get("payType"));
        if (goodsId == null || !DATA.getAsJsonObject("goods").has(goodsId)) {
            return fail(1, "商品不存在");
        }
        if (payType != 1 && payType != 2) {
            return fail(1, "支付类型异常");
        }
        String outTradeNo = "SI" + SEQ.incrementAndGet();
        ORDERS.put(outTradeNo, new Order(outTradeNo, goodsId, payType, p.get("token")));
        JsonObject info = new JsonObject();
        info.addProperty("outTradeNo", outTradeNo);
        if (qr) {
            info.addProperty("qrCodeUrl", StandInServer.baseUrl() + "standin/pay/qr?outTradeNo=" + outTradeNo);
        } else if (payType == 2) {
            JsonObject wx = new JsonObject();
            wx.addProperty("paternerId", "standin-partner");
            wx.addProperty("prepayId", "wx_prepay_" + outTradeNo);
            wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((outTradeNo + goodsId).hashCode()));
            info.addProperty("orderInfo", wx.toString());
        } else {
            info.addProperty("orderInfo", "app_id=standin&out_trade_no=" + outTradeNo + "&goods_id=" + goodsId);
        }
        return ok(info);
    }

    private static Object payStatus(StandInServer.Call call) {
        Order order = ORDERS.get(String.valueOf(call.param("outTradeNo")));
        JsonObject status = new JsonObject();
        status.addProperty("code", order == null ? 1 : 0);
        status.addProperty("msg", order == null ? "订单不存在" : "ok");
        status.addProperty("data", order == null ? 1 : order.status);
        if (order != null && order.status == 0 && order.token != null) {
            PlatformEndpoints.VIP_TOKENS.add(order.token);
        }
        return status;
    }

    private static List<Order> paidOrders(String token) {
        List<Order> paid = new ArrayList<>();
        for (Order order : ORDERS.values()) {
            if (order.status == 0 && order.token != null && order.token.equals(token)) paid.add(order);
        }
        return paid;
    }

    private static JsonArray galleryGoods(String galleryId) {
        JsonElement ids = galleryId == null ? null : DATA.getAsJsonObject("galleries").get(galleryId);
        return ids == null ? null : goods(ids.getAsJsonArray());
    }

    private static JsonArray sceneGoods(String sceneId) {
        JsonObject scene = scene(sceneId);
        return scene == null ? null : goods(scene.getAsJsonArray("goods"));
    }

    private static JsonObject scene(String sceneId) {
        JsonElement scene = sceneId == null ? null : DATA.getAsJsonObject("scenes").get(sceneId);
        return scene == null ? null : scene.getAsJsonObject();
    }

    private static JsonArray goods(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) list.add(DATA.getAsJsonObject("goods").get(id.getAsString()));
        return list;
    }

    private static Object goodsList(JsonArray goods) {
        return goods == null ? fail(1, "商品分组不存在") : ok(goods);
    }

    private static Object sceneGroup(StandInServer.Call call) {
        JsonObject scene = scene(call.param("sceneId"));
        if (scene == null) {
            return fail(1, "支付场景不存在");
        }
        JsonObject group = new JsonObject();
        group.addProperty("pageUrl", StandInServer.baseUrl() + scene.get("pageUrl").getAsString());
        group.add("goods", goods(scene.getAsJsonArray("goods")));
        return ok(group);
    }

    /** The VIP page of a scene: its goods, each with the two ways to pay, through the page's SpeechTextJS bridge. */
    private static void vipPage(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        JsonObject scene = scene(StandInServer.decodeParams(query, new HashMap<>()).get("sceneId"));
        StringBuilder html = new StringBuilder("<html><body><h3>开通会员</h3>");
        if (scene != null) {
            for (JsonElement g : goods(scene.getAsJsonArray("goods"))) {
                JsonObject goods = g.getAsJsonObject();
                html.append("<p>").append(goods.get("name").getAsString()).append(" ￥")
                        .append(goods.get("discountPrice").getAsString());
                for (String payType : new String[]{"weChat", "alipay"}) {
                    JsonObject order = new JsonObject();
                    order.addProperty("goodsId", goods.get("id").getAsString());
                    order.addProperty("goodsPrice", goods.get("discountPrice").getAsString());
                    order.addProperty("payType", payType);
                    html.append(" <button onclick='SpeechTextJS.createVipOrder(").append(StandInServer.GSON.toJson(order.toString()))
                            .append(")'>").append(payType.equals("weChat") ? "微信支付" : "支付宝支付").append("</button>");
                }
                html.append("</p>");
            }
        }
        html.append("<button onclick='SpeechTextJS.finishPage()'>关闭</button></body></html>");
        StandInServer.reply(ex, 200, "text/html; charset=utf-8", html.toString());
    }

    // ---- login

    private static Object loginForWechat(StandInServer.Call call) {
        Map<String, String> p = call.params;
        String openid = p.get("openid");
        if (openid == null || openid.isEmpty() || !WX_TOKENS.containsValue(openid)) {
            return fail(1002, "微信授权无效");
        }
        JsonObject user = new JsonObject();
        user.addProperty("openid", openid);
        user.addProperty("nickName", decode(p.get("nickName")));
        user.addProperty("avatar", p.get("avatar"));
        user.addProperty("gender", parseInt(p.get("gender")));
        String token = "user-" + UUID.randomUUID();
        USERS.put(token, user);
        PlatformEndpoints.TOKENS.add(token);
        JsonObject login = new JsonObject();
        login.addProperty("loginToken", token);
        login.add("userInfo", userInfo(user, token));
        return ok(login);
    }

    private static JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.addProperty("memberFlag", isVip(token));
        return info;
    }

    /** The logged-in user of a token that the platform still takes, or null. */
    private static JsonObject user(String token) {
        return token == null || !PlatformEndpoints.TOKENS.contains(token) ? null : USERS.get(token);
    }

    /** Ends the session of the token; answers a fresh default token. */
    private static Object logout(StandInServer.Call call) {
        String token = call.param("token");
        if (user(token) == null) {
            return fail(1001, "用户未登录");
        }
        USERS.remove(token);
        PlatformEndpoints.TOKENS.remove(token);
        String defaultToken = "default-" + UUID.randomUUID();
        PlatformEndpoints.TOKENS.add(defaultToken);
        JsonObject data = new JsonObject();
        data.addProperty("defaultToken", defaultToken);
        return ok(data);
    }

    // ---- WeChat OAuth

    private static Object wxAccessToken(StandInServer.Call call) {
        Map<String, String> p = call.params;
        JsonObject wechat = DATA.getAsJsonObject("wechat");
        JsonObject answer = new JsonObject();
        String code = p.get("code");
        // grant_type is never read here, while WeChat's token endpoint requires
        // grant_type=authorization_code; errcode goes out as a string, where WeChat's JSON gives
        // it as a number.
        if (!wechat.get("appId").getAsString().equals(p.get("appid"))
                || !wechat.get("appSecret").getAsString().equals(p.get("secret"))) {
            answer.addProperty("errcode", "40125");
            answer.addProperty("errmsg", "invalid appid or secret");
        } else if (code == null || code.isEmpty() || USED_CODES.putIfAbsent(code, true) != null) {
            answer.addProperty("errcode", "40163");
            answer.addProperty("errmsg", "invalid code or code been used");
        } else {
            String accessToken = "wxat-" + UUID.randomUUID();
            WX_TOKENS.put(accessToken, "o" + Integer.toHexString(code.hashCode()));
            answer.addProperty("access_token", accessToken);
            answer.addProperty("refresh_token", "wxrt-" + UUID.randomUUID());
            // expires_in is reported, but WX_TOKENS never drops an entry, so the token works for
            // the whole run, unlike a WeChat access token; the reply also lacks WeChat's scope
            // field.
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", WX_TOKENS.get(accessToken));
        }
        return answer;
    }

    private static Object wxUserInfo(StandInServer.Call call) {
        Map<String, String> p = call.params;
        String openid = WX_TOKENS.get(String.valueOf(p.get("access_token")));
        JsonObject answer = new JsonObject();
        if (openid == null || !openid.equals(p.get("openid"))) {
            answer.addProperty("errcode", "40001");
            answer.addProperty("errmsg", "invalid access_token");
        } else {
            // Only openid, unionid, nickname, sex and headimgurl are sent; WeChat's userinfo reply
            // also carries province, city, country and privilege.
            answer.addProperty("openid", openid);
            answer.addProperty("unionid", "u" + openid);
            answer.addProperty("nickname", "微信用户" + openid.substring(Math.max(1, openid.length() - 4)));
            answer.addProperty("sex", 0);
            answer.addProperty("headimgurl", "");
        }
        return answer;
    }

    // ---- wire

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static String decode(String s) {
        return s == null ? null : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject load() {
        try (InputStreamReader in = new InputStreamReader(
                PayLoginEndpoints.class.getResourceAsStream("/standin/data/paylogin.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
