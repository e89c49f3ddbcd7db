/*
 * Generic server reply mapped by Gson from the fields code, msg and data; the callers shown treat
 * code 0 with non-null data as success.
 */
package app.risk.check;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // The msg field appears under the label message in the text form.
        return "ResultBean{" +
                "code=" + code +
                ",message='" + msg + '\'' +
                ",data=" + data +
                '}';
    }

    public T getData() {
        return data;
    }
}
