/*
 * Parses an authorization result map: keeps resultStatus and the raw result text, then scans the
 * "&"-separated key=value pairs of result for auth_code and result_code, optionally stripping one
 * pair of surrounding double quotes from each value.
 */
package com.easy.login.entity;

import android.text.TextUtils;

import java.util.Map;

/** 支付宝 AuthTask.authV2 的返回，result 为 key=value&... 的串 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map leaves all four fields null; an empty result leaves the two codes null.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // The limit 2 keeps later "=" signs in the value, so "auth_code=a=b" gives "a=b"; a
            // pair with no "=" is skipped.
            String[] entry = pair.split("=", 2);
            if (entry.length < 2) {
                continue;
            }
            String value = entry[1];
            // The length check keeps a lone quote, which both starts and ends with one, out of
            // substring(1, 0), which would throw.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            if ("auth_code".equals(entry[0])) {
                authCode = value;
            } else if ("result_code".equals(entry[0])) {
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
