package com.womusic.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Unicom Wo Music open SDK (com.womusic.network.WoOpenSdk, not served; a carrier billing service).
 * It takes an order for a ring-tone product or a request for an SMS code from a Unicom number, and answers on the
 * main thread as the SDK does: code "200" and a JSON body with returnCode "0000" (and, for an order, the pay page url:
 * the callback url with the order's parameters), or returnCode "1001" for a number that is not Unicom's. No order is
 * ever paid here, and no SMS is sent.
 */
public class WoOpenSdk {
    public static final Companion Companion = new Companion();
    private static final WoOpenSdk mApi = new WoOpenSdk();
    private static final String UNICOM_PREFIXES = "130 131 132 145 155 156 166 175 176 185 186 196";

    public interface CallBack {
        void onSuccess(String data, String code, String msg);

        void onError(IOException e);
    }

    public static final class Companion {
        public WoOpenSdk getMApi() {
            return mApi;
        }
    }

    public void orderRingtoneProduct(String phone, String productId, String orderType, String payType, String channelId,
                                     String callbackUrl, String extra, CallBack callBack) {
        String url = callbackUrl + (callbackUrl.contains("?") ? "&" : "?") + "orderId=" + UUID.randomUUID()
                + "&productId=" + productId + "&channelId=" + channelId;
        answer(phone, url, callBack);
    }

    public void sendVerifyCode(String phone, String type, String productId, CallBack callBack) {
        answer(phone, null, callBack);
    }

    private void answer(String phone, String url, CallBack callBack) {
        boolean unicom = phone != null && phone.matches("\\d{11}") && UNICOM_PREFIXES.contains(phone.substring(0, 3));
        JSONObject body = new JSONObject();
        try {
            body.put("returnCode", unicom ? "0000" : "1001");
            body.put("description", unicom ? "成功" : "号码不支持");
            if (unicom && url != null) {
                body.put("url", url);
            }
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(body.toString(), "200", "success"));
    }
}
