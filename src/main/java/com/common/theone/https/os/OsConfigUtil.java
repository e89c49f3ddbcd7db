/*
 * Rewrites each outgoing OkHttp request into a single gateway call and unwraps the reply.
 * interceptor gathers common parameters plus query, form and JSON body fields, packs them with
 * routing data into one JSON map, encrypts it with RSA, signs it with an MD5 header, and sends it
 * to a base URL padded with random path segments. Values longer than MAX_SIZE are split off before
 * encryption and sent beside the encrypted data field without encryption. analysisData then
 * decrypts the reply's data field and rebuilds the body so callers receive ordinary JSON.
 */
package com.common.theone.https.os;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.common.theone.https.BeforeInitFactory;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.DecryptUtils;
import com.common.theone.utils.aws.AwsUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.EncryptUtil;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.number.NumberUtil;
import com.common.theone.utils.string.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class OsConfigUtil {
    //超长参数阈值
    private static final int MAX_SIZE = 4096;


    /**
     * Fills the shared identity fields into the given map, overwriting keys of the same name. udid
     * is added only when isAddUdid is set, taken from the local machine hash when isLocalUdid is
     * true and from ConfigUtils otherwise. nonceStr and sign both receive the same nonce value.
     */
    public static void addCommonParam(Map<String, Object> jsonParam,
                                      boolean isAddUdid, String timestamp,
                                      String nonce, boolean isLocalUdid) {
        jsonParam.put("productId", ConfigUtils.getProductId());
        jsonParam.put("vestId", ConfigUtils.getVestId());
        jsonParam.put("channel", ConfigUtils.getChannel());
        jsonParam.put("osType", ConfigUtils.getPhoneType());
        if (isAddUdid) {
            jsonParam.put("udid", isLocalUdid ? MachineUtil.getLocalMd5Udid() : ConfigUtils.getMd5Udid());
        }
        jsonParam.put("version", ConfigUtils.getVersionCode());
        jsonParam.put("token", ConfigUtils.getUserToken());
        jsonParam.put("timestamp", timestamp);
        jsonParam.put("nonceStr", nonce);
        jsonParam.put("sign", nonce);
    }

    /**
     * Unwraps the gateway reply: a non-empty data field is decrypted, parsed back into JSON and
     * written into a rebuilt body with the original content type; any other shape of reply is
     * passed on with its original bytes.
     */
    public static Response analysisData(Response response, HttpUrl url) throws IOException {
        // bytes() drains the body, so every branch below must build a new response from these
        // bytes or from the rewritten text instead of returning the original.
        byte[] bytes = response.body().bytes();
        MediaType contentType = response.body().contentType();
        String result = "";
        try {
            result = new String(bytes);
            LogUtils.d("TheOneSDK", String.format("原始请求 %s 接口返回原始数据=====>: \n%s", url, NumberUtil.fJson(result)));
            JSONObject json = JSON.parseObject(result);
            String data = json.getString("data");
            // The isEncrypt flag, null when absent, only decides whether the second, RSA stage
            // runs after the first decryption.
            Boolean isDecrypt = json.getBoolean("isEncrypt");
            if (!TextUtils.isEmpty(data)) {
                // The key is the first 16 characters of the vest id; a vest id shorter than 16
                // throws here, and the outer catch then returns the original bytes.
                data = EncryptUtil.decrypt(data, ConfigUtils.getVestId().substring(0, 16));
                if (isDecrypt != null && isDecrypt) {
                    data = DecryptUtils.rsaDecryptWithPrivateKey(data);
                }
                if (!TextUtils.isEmpty(data)) {
                    // Tries object, then array, then keeps the raw string, so {"a":1} becomes a
                    // nested object, [1,2] an array and plain text stays a string.
                    try {
                        json.put("data", JSON.parseObject(data));
                    } catch (Exception e) {
                        try {
                            json.put("data", JSON.parseArray(data));
                        } catch (Exception e1) {
                            json.put("data", data);
                        }
                    }
                    // WriteMapNullValue keeps keys whose value is null in the re-serialized reply.
                    result = JSON.toJSONString(json, SerializerFeature.WriteMapNullValue);
                    response = response.newBuilder().body(ResponseBody.create(contentType, result)).build();
                } else
                    response = response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
            } else
                response = response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
            LogUtils.d("TheOneSDK", String.format("原始请求 %s 接口返回解析后数据=====>: \n%s", url, NumberUtil.fJson(result)));
        } catch (Exception e2) {
            response = response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
        }
        return response;
    }

    /**
     * 获取body 里面的内容
     */
    public static String getBodyPostParams(Request request, boolean isAddUdid, String timestamp, String nonce, Map<String, Object> params) {
        // Handles only non-form bodies: form or null bodies give an empty string, as does a body
        // that cannot be written out. Top-level values whose text exceeds MAX_SIZE go into params
        // and leave the returned body, and common parameters are merged in only when vestId is
        // absent, so a body that already carries them keeps its own values.
        Map<String, Object> bodyParams = new HashMap<>();
        String bodys = "";
        if (!(request.body() instanceof FormBody)) {
            if (request.body() != null) {
                RequestBody requestParam = request.body();
                String bodyStr;
                Buffer buffer = new Buffer();
                try {
                    requestParam.writeTo(buffer);
                    bodyStr = buffer.readUtf8();
                } catch (Exception ignored) {
                    // An unwritable body yields empty with params untouched, which makes
                    // interceptor fall back to form encoding carrying only the data field.
                    return "";
                }
                try {
                    // A body that is not a JSON object makes this throw; the empty catch then
                    // leaves bodyStr as the raw text, unsplit and without common parameters.
                    JSONObject json = JSON.parseObject(bodyStr);
                    for (String s : json.keySet()) {
                        Object o = json.get(s);
                        // Example: a 5000-character string value moves to params and is later sent
                        // unencrypted next to data, while a short field stays in bodyParams and
                        // gets encrypted.
                        if (o != null && o.toString().length() > MAX_SIZE) {
                            params.put(s, o);//超长参数单独存放
                        } else {
                            bodyParams.put(s, o);
                        }
                    }
                    if (bodyParams.get("vestId") == null) {
                        addCommonParam(bodyParams, isAddUdid, timestamp, nonce, false);
                    }
                    bodyStr = JSON.toJSONString(bodyParams, SerializerFeature.WriteMapNullValue);
                } catch (Exception ignored) {
                }
                //解析失败时返回原始body
                bodys = bodyStr;
            }
        }
        return bodys;
    }

    /**
     * Turns a FormBody into a JSON object string, moving values longer than MAX_SIZE into params
     * so they travel outside the encrypted payload; a non-form body gives an empty string, which
     * interceptor reads as "not a form". A repeated field name keeps only its last value.
     */
    public static String getFormBodyParams(Request request, Map<String, String> params) {
        JSONObject bodys = new JSONObject();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                if (body.value(i) != null && body.value(i).length() > MAX_SIZE) {
                    params.put(body.name(i), body.value(i));
                } else {
                    bodys.put(body.name(i), body.value(i));
                }
            }
            return JSON.toJSONString(bodys, SerializerFeature.WriteMapNullValue);
        }
        return "";
    }

    /**
     * 获取请求头的信息
     *
     * @param nonce     随机数
     * @param timestamp 时间戳（毫秒）
     * @param data      加密后的参数
     */
    public static String getHeader(String nonce, String timestamp, String data) {
        // MD5 over nonce, timestamp, the encrypted data and the value from AwsUtils.getAwsK,
        // concatenated in that order; changing the order or any input changes the dm-param header
        // interceptor sends.
        return Md5Utils.string2MD5(nonce + timestamp + data + AwsUtils.getAwsK());
    }

    public static Map<String, String> getRequestParams(String requestString, Map<String, String> problemBody) {
        Map<String, String> params = new HashMap<>();
        params.put("sdkIntVersion", "" + ConfigUtils.getComSDKNumberVersion()); //SDK版本号
        if (requestString.startsWith("http")) {
            String replaceUrl = requestString.replace("?", ";");
            if (!replaceUrl.contains(";")) {
                return params;
            }
            if (replaceUrl.split(";").length > 1) {
                return getStringMap(replaceUrl.split(";")[1], params, problemBody);
            }
        } else {
            return getStringMap(requestString, params, problemBody);
        }
        return params;
    }

    /**
     * 获取serverId
     */
    public static String getServerId(HttpUrl url) {
        // Maps the first path segment to a server id: four known prefixes are renamed, for example
        // /app-user-api/login gives app-user-center-api, any other segment passes through
        // unchanged, and an empty path gives an empty string.
        String serverId;
        List<String> paramList = url.encodedPathSegments();
        String tmpServerId = !paramList.isEmpty() ? paramList.get(0) : "";
        if (TextUtils.equals("config-center", tmpServerId)) {
            serverId = "config-center-apiserver";
        } else if (TextUtils.equals("app-user-api", tmpServerId)) {
            serverId = "app-user-center-api";
        } else if (TextUtils.equals("tcenter-weather-api", tmpServerId)) {
            serverId = "tcenter-weather-api-consumer-prod";
        } else if (TextUtils.equals("storage-gateway-api", tmpServerId)) {
            serverId = "storage-gateway-api-prod";
        } else {
            serverId = tmpServerId;
        }
        return serverId;
    }

    /**
     * 参数组装
     */
    public static Map<String, String> getStringMap(String queryParamStr, Map<String, String> params, Map<String, String> problemBody) {
        // Splits on '&' then '='; an item that does not split into exactly two parts is dropped,
        // so a=1=2, a bare flag and a= are all skipped. Values stay URL-encoded as given, values
        // longer than MAX_SIZE go to problemBody instead of params, and a repeated key keeps its
        // last value.
        String[] jsonParams = queryParamStr.split("&");
        for (String item : jsonParams) {
            String[] entry = item.split("=");
            if (entry.length == 2) {
                if (entry[1] != null && entry[1].length() > MAX_SIZE) {
                    problemBody.put(entry[0], entry[1]);//超过长参数存在problemBody中
                } else {
                    params.put(entry[0], entry[1]);
                }
            }
        }
        return params;
    }

    /**
     * Request 加密拦截器
     *
     * @param chain
     * @param isAddUdid 是否加udid
     * @throws IOException
     */
    public static Response interceptor(Interceptor.Chain chain, boolean isAddUdid) throws IOException {
        // Rewrites one request into the gateway form; the steps must run in order because the
        // header is computed over the final ciphertext, which itself covers everything gathered
        // before it.
        Request request = chain.request();
        HttpUrl url = request.url();
        BeforeInitFactory.getInstance().setBeforeUrl(url.encodedPath());
        // The same timestamp and nonce go into the common parameters, the body's merged common
        // parameters and the dm-param header, so they are created once per request.
        String timestamp = System.currentTimeMillis() + "";
        String nonceStr = StringUtils.getNonceStr();
        Map<String, String> dmCommonParams = new HashMap<>();
        Map<String, Object> longParams = new HashMap<>();
        String dmCommonParamStr;
        // For the audit report endpoint the udid, if added, comes from the local machine hash
        // instead of ConfigUtils.
        if (url.toString().contains("app/audit/reported.do")) {
            LogUtils.d("TheOneSDK", "不获取敏感信息");
            addCommonParam(longParams, isAddUdid, timestamp, nonceStr, true);
        } else {
            addCommonParam(longParams, isAddUdid, timestamp, nonceStr, false);
        }
        // The common parameters are nested as a JSON string inside the outer map, so they are
        // serialized twice.
        dmCommonParamStr = JSON.toJSONString(longParams, SerializerFeature.WriteMapNullValue);
        dmCommonParams.put("serverId", getServerId(url));//获取加密用的sid
        dmCommonParams.put("url", url.encodedPath());//url
        dmCommonParams.put("dmGwSdkVersion", "2");//通用标识
        dmCommonParams.put("dmCommonParam", dmCommonParamStr);//通用参数
        dmCommonParams.put("timestamp", timestamp);
        dmCommonParams.put("nonceStr", nonceStr);
        Map<String, Object> problemBody = new HashMap<>();//超过长参数存在problemBody中
        String resultParamsQuery = "";
        Map<String, String> problemFormBody = new HashMap<>();//form表单超过长参数存在problemBody中
        String resultParamsFormBody = "";

        // Long query values land in problemFormBody, the same map that later collects long form
        // fields, and that map is attached only in the form-encoded branch below.
        Map<String, String> requestParams = getRequestParams(url.toString(), problemFormBody);
        LogUtils.d("TheOneSDK", String.format("原始请求 %s request %s on %s%n%s", request.method(), request.url(), chain.connection(), request.headers()));
        //本次http 请求的真实参数
        resultParamsQuery = JSON.toJSONString(requestParams);
        String format;
        if (!TextUtils.isEmpty(resultParamsQuery))
            dmCommonParams.put("queryParams", resultParamsQuery);//url的参数
        // Only POST reads bodies; every other method, including PUT and DELETE, is forwarded as
        // get with only the query parameters.
        if (request.method().equals("POST")) {
            dmCommonParams.put("httpMethod", "post");
            resultParamsFormBody = getFormBodyParams(request, problemFormBody);//formBody
            String bodyPostParams = getBodyPostParams(request, isAddUdid, timestamp, nonceStr, problemBody);//获取body
            if (!TextUtils.isEmpty(resultParamsFormBody)) {
                dmCommonParams.put("formDataParams", resultParamsFormBody);
                format = "application/x-www-form-urlencoded";
            } else if (!TextUtils.isEmpty(bodyPostParams) || !problemBody.isEmpty()) {
                dmCommonParams.put("bodyStr", bodyPostParams);
                format = "application/json";
            } else {
                format = "application/x-www-form-urlencoded";
            }
        } else {
            dmCommonParams.put("httpMethod", "get");
            format = "application/x-www-form-urlencoded";
        }
        // The real endpoint is the base URL plus six segments, with random nonces around the
        // product id and vest id, shaped like base/r1/P/r2/r3/V/r4; the original path travels only
        // inside the encrypted url field.
        String realUrl = String.format("%s/%s/%s/%s/%s/%s/%s", ConfigUtils.getBaseUrl(), StringUtils.getRandomNonceStr(), ConfigUtils.getProductId(), StringUtils.getRandomNonceStr(), StringUtils.getRandomNonceStr(), ConfigUtils.getVestId(), StringUtils.getRandomNonceStr());
        String params = JSON.toJSONString(dmCommonParams, SerializerFeature.WriteMapNullValue);
        LogUtils.d("TheOneSDK", "转发请求:--->url:" + realUrl + "\n 参数：" + params);
        // Encrypts the complete outer map, including the body as a string, into one ciphertext;
        // values split off by MAX_SIZE stay out of it.
        String data = RsaEncryptUtils.rsaEncryptByPublicKey(params);
        //rsa 加密 失败。给出提示。
        if (TextUtils.isEmpty(data)) {
            // The request is still sent, and the header below is computed over this marker text.
            data = "params error:" + request.url() + "  aws：" + AwsUtils.getAwsNum();
            LogUtils.d("TheOneSDK", "请求参数为空:--->url:" + request.url());
        }
        Request.Builder builder;
        // The form branch sends data plus long query or form fields with POST; the JSON branch
        // sends data plus long body values as one JSON object with PUT.
        if (TextUtils.equals(format, "application/x-www-form-urlencoded")) {
            FormBody.Builder datas = new FormBody.Builder();
            datas.add("data", data);
            for (String key : problemFormBody.keySet()) {//将问题参数携带
                LogUtils.d("TheOneSDK", "Form长参数key:" + key + " 长度：" + problemFormBody.get(key).length());
                datas.add(key, problemFormBody.get(key));
            }
            FormBody formBody = datas.build();
            // dm-param is computed over the final data value, so it has to be built after the
            // failure replacement above.
            builder = new Request.Builder().url(realUrl).addHeader("dm-param", getHeader(nonceStr, timestamp, data)).post(formBody);
        } else {
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("data", data);
            for (String key : problemBody.keySet()) {//携带问题参数
                Object o = problemBody.get(key);
                LogUtils.d("TheOneSDK", "Body长参数 key:" + key + " 长度：" + o.toString().length());
                bodyJson.put(key, o);
            }
            RequestBody requestParam = RequestBody.create(MediaType.parse(format), JSON.toJSONString(bodyJson, SerializerFeature.WriteMapNullValue));
            String dmParam = getHeader(nonceStr, timestamp, data);
            LogUtils.d("TheOneSDK", "dmParam: " + dmParam);
            builder = new Request.Builder().url(realUrl).addHeader("dm-param", dmParam).put(requestParam);
        }
        // The reply is unwrapped with the original URL, which analysisData uses only in its log
        // output.
        return analysisData(chain.proceed(builder.build()), url);
    }
}
