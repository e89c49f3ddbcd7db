package com.common.theone.utils.encrypt;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 加密工具类
 *
 */
public class Md5Utils {
    /**
     * 获取指定对象的MD5加密字符串
     * @param baseParam 指定对象
     * @return MD5加密字符串
     */
    public static String md5(Object baseParam) {
        // The hash covers Gson's JSON form of the object, so field names, field order and Gson's
        // null handling all change the result.
        Gson gson = new Gson();
        String param = gson.toJson(baseParam);

        return string2MD5(param);
    }

    /**
     * 对字符串进行MD5加密
     * @param inStr 需要加密的原始字符串
     * @return MD5加密字符串
     */
    public static String string2MD5(String inStr) {
        // Null or empty input returns "" instead of the digest of an empty string.
        if(TextUtils.isEmpty(inStr)) return "";
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // The string is encoded as UTF-8 before hashing, so every character keeps all its bits.
        byte[] byteArray = inStr.getBytes(Charset.forName("UTF-8"));
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // The mask maps a signed byte into 0..255, e.g. -1 becomes 255, written "ff".
            int val = md5Bytes[i] & 0xff;
            // Pads single digits, e.g. 10 gives "0a", so 16 digest bytes always give 32 hex chars.
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
