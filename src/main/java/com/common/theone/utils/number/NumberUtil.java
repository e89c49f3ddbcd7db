package com.common.theone.utils.number;

import com.ixmebex.libs.netlib.utils.JsonUtil;

public class NumberUtil {

    /** JSON text indented for the log. */
    public static String fJson(String json) {
        return JsonUtil.formatJson(json);
    }
}
