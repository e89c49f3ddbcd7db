/*
 * Rewrites outgoing OkHttp requests so they carry signed parameters, and unwraps responses whose
 * JSON marks its data as encrypted. addParam rebuilds a POST form body from
 * ApiSecretParamFactory's signed map; any other request keeps its method and body and gets the
 * signed and config values as URL query parameters. When isAddUd is true, both branches add the
 * device udid, passed through RsaEncryptUtils, under the same field name. intercept reads the body
 * once and always returns a response with a fresh body.
 */
package com.common.theone.utils.http;

import android.text.TextUtils;

import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.DecryptUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.log.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestParamUtils {

    public static Request addParam(Request request, boolean isAddUd) {
        Request build;
        // A POST whose body is not a form (a JSON body, for example) takes the query-parameter
        // branch and keeps its body unchanged.
        if (request.method().equals("POST") && request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody body = (FormBody) request.body();
            Map<String, String> params = new HashMap<>();
            // A form name that appears twice collapses to its last value.
            for (int i = 0; i < body.size(); i++) {
                params.put(body.name(i), body.value(i));
            }
            Map<String, String> map;
            if (isAddUd) {
                // The encoded udid goes into the params before signing, then is put again on the
                // returned map, so the final form carries it whatever the factory returns.
                String encodeKey = RsaEncryptUtils.rsaEncryptByPublicKey(MachineUtil.getUserUdidNormal());
                params.put("takeNotesabcId", encodeKey);
                map = ApiSecretParamFactory.getSignRequestParams(params,  request.url().toString(),isAddUd);
                map.put("takeNotesabcId", encodeKey);
            } else {
                map = ApiSecretParamFactory.getSignRequestParams(params,  request.url().toString(),isAddUd);
            }

            // The new form is built only from the returned map, so original fields survive only if
            // that map includes them.
            for (Map.Entry<String, String> param : map.entrySet()) {
                bodyBuilder.add(param.getKey(), param.getValue());
            }
            build = request.newBuilder()
                    .post(bodyBuilder.build())
                    .build();
        } else {
            // Parameters are parsed from the raw URL text and are not URL-decoded.
            Map<String, String> params = getRequestParams(request.url().toString());
            String encodeKey = RsaEncryptUtils.rsaEncryptByPublicKey(MachineUtil.getUserUdidNormal());
            if (isAddUd) {
                params.put("takeNotesabcId", encodeKey);
            }
             params = ApiSecretParamFactory.getSignRequestParams(params,isAddUd);

            // setQueryParameter replaces any existing values of the same name; query parameters
            // already on the URL with other names stay.
            HttpUrl.Builder bodyBuilder = request.url()
                    .newBuilder()
                    .setQueryParameter("productId", ConfigUtils.getProductId())
                    .setQueryParameter("vestId", ConfigUtils.getVestId())
                    .setQueryParameter("channel", ConfigUtils.getChannel())
                    .setQueryParameter("osType", ConfigUtils.getPhoneType())
                    .setQueryParameter("version", ConfigUtils.getVersionCode())
                    .setQueryParameter("cipherTxt", params.get("cipherTxt"))
                    .setQueryParameter("nonceStr", params.get("nonceStr"))
                    .setQueryParameter("sign", params.get("sign"))
                    .setQueryParameter("timestamp", params.get("timestamp"))
                    .setQueryParameter("sdkIntVersion", params.get("sdkIntVersion"))
                    .setQueryParameter("token", params.get("token"));
            if (isAddUd) {
                bodyBuilder.setQueryParameter("udid", ConfigUtils.getMd5Udid())
                        .setQueryParameter("takeNotesabcId", encodeKey);
            }
            build = request.newBuilder()
                    .method(request.method(), request.body())
                    .url(bodyBuilder.build())
                    .build();
        }
        return build;
    }


    public static Map<String, String> getRequestParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url.startsWith("http")) {
            url = url.replace("?", ";");
            if (!url.contains(";")) {
                return params;
            }
            if (url.split(";").length > 1) {
                url = url.split(";")[1];
                return getStringMap(url, params);
            } else {
                return params;
            }
        } else {
            return getStringMap(url, params);
        }
    }

    private static Map<String, String> getStringMap(String url, Map<String, String> params) {
        String[] split = url.split("&");
        for (String param : split) {
            // Only pairs with exactly one '=' and text on both sides are kept: "a", "a=" and
            // "a=b=c" are all skipped, and a repeated key keeps its last value.
            String[] split1 = param.split("=");
            if (split1.length == 2) {
                params.put(split1[0], split1[1]);
            }
        }
        return params;
    }

    /**
     * 检测是否加密
     *
     * @param response 请求返回值
     * @return Response
     */
    public static Response intercept(Response response) throws IOException {
        // Reading the bytes consumes the original body, which is why every return below attaches a
        // new body.
        byte[] bytes = response.body().bytes();
        try {
            String responseBody = new String(bytes);
            LogUtils.d("TheOneSDK", "返回数据=====> data: \n" + responseBody);
            JSONObject jsonObject = new JSONObject(responseBody);

            // A missing or non-boolean "isEncrypt" counts as false, and the bytes pass through
            // unchanged.
            if (jsonObject.optBoolean("isEncrypt")) {
                String decrypt_data = jsonObject.optString("data");

                // The decrypted text is tried as a JSON object, then as an array, and is otherwise
                // stored as a plain string.
                String decryptBody = DecryptUtils.rsaDecryptWithPrivateKey(decrypt_data);
                if (!TextUtils.isEmpty(decryptBody)) {
                    LogUtils.d("TheOneSDK", "解密后数据=====> data: \n" + decryptBody);
                    try {
                        JSONObject decryptJsonObject = new JSONObject(decryptBody);
                        jsonObject.put("data", decryptJsonObject);
                    } catch (Exception e) {
                        try {
                            JSONArray jsonObject1 = new JSONArray(decryptBody);
                            jsonObject.put("data", jsonObject1);
                        } catch (Exception e1) {
                            jsonObject.put("data", decryptBody);
                        }
                    }
                    // Only the rewritten response keeps the original content type; the
                    // pass-through responses use a null media type.
                    MediaType mediaType = response.body().contentType();
                    return response.newBuilder()
                            .body(ResponseBody.create(mediaType, jsonObject.toString()))
                            .build();
                } else {
                    // An empty decryption result returns the original bytes unchanged.
                    return response.newBuilder()
                            .body(ResponseBody.create(null, bytes))
                            .build();
                }
            } else {
                return response.newBuilder()
                        .body(ResponseBody.create(null, bytes))
                        .build();
            }
        } catch (Exception e) {
            // A body that is not valid JSON also ends here and is returned as the original bytes.
            e.printStackTrace();
            return response.newBuilder()
                    .body(ResponseBody.create(null, bytes))
                    .build();
        }
    }
}
