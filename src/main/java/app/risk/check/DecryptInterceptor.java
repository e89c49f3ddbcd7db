/*
 * Rewrites each outgoing request to carry a vestId query parameter, then post-processes the
 * response body. When the JSON body has isEncrypt true, its "data" string is decrypted with
 * DecryptUtils and put back as a JSON object, array or plain string, and the body is rebuilt with
 * the original content type. Every other case returns a new response wrapping the original bytes
 * unchanged. This covers bodies that are not JSON, unencrypted bodies, empty decryption results
 * and exceptions.
 */
package app.risk.check;

import android.text.TextUtils;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.DecryptUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DecryptInterceptor implements Interceptor {
    private final String tag = "oo0〇OO〇O8";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // setQueryParameter replaces any existing vestId value rather than adding a second one.
        HttpUrl httpUrl = request.url().newBuilder()
                .setQueryParameter("vestId", ConfigUtils.getVestId())
                .build();
        // The method and body are kept as they are; only the URL changes.
        Request rqs = request.newBuilder().method(request.method(), request.body()).url(httpUrl).build();
        //获取接口服务器返回来的response
        Response response = chain.proceed(rqs);
        return decryptBody(response);
    }

    /**
     * 处理返回的数据
     */
    private Response decryptBody(Response response) throws IOException {
        Response newResponse;
        //获取返回的数据
        byte[] bodyByte = response.body().bytes();
        // The body can be consumed only once, so its bytes are read up front and reused by every
        // fallback branch below.
        try {
            //返回的数据
            String bodyStr = new String(bodyByte);
            JSONObject jsonObject = new JSONObject(bodyStr);
            // optBoolean yields false when the key is missing or not a boolean, so ordinary
            // responses take the pass-through branch.
            boolean isEncrypt = jsonObject.optBoolean("isEncrypt");
            if (isEncrypt) {
                String rsaStr = jsonObject.optString("data");
                String decryptStr = DecryptUtils.rsaDecryptWithPrivateKey(rsaStr);
                if (!TextUtils.isEmpty(decryptStr)) {
                    AppLog2.log(tag, "解密后数据=====> data: \n" + decryptStr);
                    // Parsing is tried as an object, then an array, then kept as text; for example
                    // "[1,2]" fails as an object and is stored as a JSON array.
                    try {
                        JSONObject data = new JSONObject(decryptStr);
                        jsonObject.put("data", data);
                    } catch (Exception e) {
                        try {
                            JSONArray jsons = new JSONArray(decryptStr);
                            jsonObject.put("data", jsons);
                        } catch (Exception e2) {
                            jsonObject.put("data", decryptStr);
                        }
                    }
                    // Only the decrypted branch keeps the original content type; the fallbacks
                    // build the body with a null media type.
                    MediaType mediaType = response.body().contentType();
                    //把json数据通过rsa解密，生成新的服务器返回数据
                    newResponse = response
                            .newBuilder()
                            .body(ResponseBody.create(mediaType, jsonObject.toString()))
                            .build();
                } else {
                    // An empty decryption result leaves the original encrypted body untouched.
                    newResponse = response
                            .newBuilder()
                            .body(ResponseBody.create(null, bodyByte))
                            .build();
                }
            } else {
                newResponse = response
                        .newBuilder()
                        .body(ResponseBody.create(null, bodyByte))
                        .build();
            }
        } catch (Exception e) {
            // Any parse or decrypt exception, such as a non-JSON body, also returns the original
            // bytes.
            newResponse = response
                    .newBuilder()
                    .body(ResponseBody.create(null, bodyByte))
                    .build();
        }
        return newResponse;
    }

}
