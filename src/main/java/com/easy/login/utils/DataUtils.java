package com.easy.login.utils;

import org.json.JSONObject;

public class DataUtils {

    /** 取 JSON 中的字符串，没有该字段时为 "" */
    public static String getJsonStr(JSONObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    /** QQ 的性别文字转为 1 男、2 女、0 未知 */
    public static int getQqGender(String gender) {
        if ("男".equals(gender)) {
            return 1;
        }
        if ("女".equals(gender)) {
            return 2;
        }
        return 0;
    }

    /** 微信的 sex：1 男、2 女，其余为 0 未知 */
    public static int getWxGender(int sex) {
        return sex == 1 || sex == 2 ? sex : 0;
    }
}
