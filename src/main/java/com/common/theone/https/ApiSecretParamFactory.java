package com.common.theone.https;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.aws.AwsUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.string.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request's parameters for the platform. To the parameters it adds the app's identity (productId, vestId,
 * channel, osType, version, and udid when asked), timestamp, nonceStr, token and sdkIntVersion; cipherTxt is
 * "nonceStr@timestamp" encrypted with the platform public key; sign is the MD5 of those added parameters (but
 * cipherTxt) as "k=v" pairs sorted by name and joined by "&", followed by "&key=" and the app key.
 */
public class ApiSecretParamFactory {

    private static final List<String> SIGNED = Arrays.asList("channel", "nonceStr", "osType", "productId",
            "sdkIntVersion", "timestamp", "token", "udid", "version", "vestId");

    public static Map<String, String> getSignRequestParams(Map<String, String> params, String url, boolean addUd) {
        LogUtils.d("TheOneSDK", "sign " + url);
        return getSignRequestParams(params, addUd);
    }

    public static Map<String, String> getSignRequestParams(Map<String, String> params, boolean addUd) {
        Map<String, String> signed = new HashMap<>(params);
        signed.put("productId", ConfigUtils.getProductId());
        signed.put("vestId", ConfigUtils.getVestId());
        signed.put("channel", ConfigUtils.getChannel());
        signed.put("osType", ConfigUtils.getPhoneType());
        signed.put("version", ConfigUtils.getVersionCode());
        if (addUd) {
            signed.put("udid", ConfigUtils.getMd5Udid());
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonceStr = StringUtils.getNonceStr();
        signed.put("timestamp", timestamp);
        signed.put("nonceStr", nonceStr);
        signed.put("token", ConfigUtils.getUserToken());
        signed.put("sdkIntVersion", String.valueOf(ConfigUtils.getComSDKNumberVersion()));
        signed.put("cipherTxt", RsaEncryptUtils.rsaEncryptByPublicKey(nonceStr + "@" + timestamp));
        signed.put("sign", sign(signed));
        return signed;
    }

    private static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (SIGNED.contains(entry.getKey())) {
                text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
            }
        }
        return Md5Utils.string2MD5(text.append("key=").append(AwsUtils.getAwsK()).toString());
    }
}
