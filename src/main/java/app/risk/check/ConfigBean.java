/*
 * Holds a risk-check configuration that Gson fills from JSON, with each field bound to a fixed
 * JSON key through @SerializedName, so renaming a Java field keeps the wire format but editing an
 * annotation string changes it. ConfigStore serializes the whole object into local preferences and
 * reads it back. The class has getters but no setters, so values come only from deserialization or
 * field initializers. Keys missing from the JSON leave false, 0, or null for lists and strings.
 */
package app.risk.check;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigBean {

    /**
     * Read only by toString; no getter exposes it.
     */
    @SerializedName("id")
    private long configId;
    /**
     * 基础开关状态
     */
    @SerializedName("baseSwitch")
    private boolean baseSwitch;
    /***
     * 拦截状态
     */
    @SerializedName("interceptStatus")
    private int interceptStatus = 0;
    /**
     * 启动检测开关
     */
    @SerializedName("startSwitch")
    private boolean startSwitch;
    /**
     * Null, not empty, when the key is absent, so callers of getStartTypeList and the other list
     * getters must handle both.
     */
    @SerializedName("startTypeList")
    private List<Integer> startTypeList;
    /**
     * timingSwitch 定时器开关
     */
    @SerializedName("timingSwitch")
    private boolean timingSwitch;
    @SerializedName("timingTypeList")
    private List<Integer> timingTypeList;
    /*timingTime 轮询时间*/
    @SerializedName("timingTime")
    private int timingTime;
    /*
    * 自定义开关
    */
    @SerializedName("customSwitch")
    private boolean customSwitch;
    @SerializedName("customTypeList")
    private List<Integer> customTypeList;
    /**
     * 辅助功能开关
     */
    @SerializedName("accessibilitySwitch")
    private boolean accessibilitySwitch;
    /**
     * Passed as the key to SecurityDevice init in SecurityInit.init.
     */
    @SerializedName("aliAppKey")
    private String aliAppKey;
    /**
     * Kept as one raw string; nothing in this class parses its format.
     */
    @SerializedName("whiteList")
    private String whiteList;
    /**
     * Separate from the md5Black value in ConfigStore, which saveMd5Black writes from its own
     * argument, not from this field.
     */
    @SerializedName("blackMd5")
    private String blackMd5;

    @SerializedName("userFlag")
    private boolean userFlag;



    public boolean isBaseSwitch() {
        return baseSwitch;
    }

    public List<Integer> getStartTypeList() {
        return startTypeList;
    }

    public List<Integer> getTimingTypeList() {
        return timingTypeList;
    }

    public List<Integer> getCustomTypeList() {
        return customTypeList;
    }

    public boolean isTimingSwitch() {
        return timingSwitch;
    }

    public int getInterceptStatus() {
        return interceptStatus;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public int getTimingTime() {
        return timingTime;
    }

    public boolean isCustomSwitch() {
        return customSwitch;
    }

    public boolean isAccessibilitySwitch() {
        return accessibilitySwitch;
    }

    public String getAliAppKey() {
        return aliAppKey;
    }

    public boolean isStartSwitch() {
        return startSwitch;
    }


    public String getBlackMd5() {
        return blackMd5;
    }

    public boolean isUserFlag() {
        return userFlag;
    }


    /**
     * Prints every field, including configId, which has no getter.
     */
    @Override
    public String toString() {
        return "ConfigBean{" +
                "id=" + configId +
                ", baseSwitch=" + baseSwitch +
                ", interceptStatus=" + interceptStatus +
                ", startSwitch=" + startSwitch +
                ", startTypeList=" + startTypeList +
                ", timingSwitch=" + timingSwitch +
                ", timingTypeList=" + timingTypeList +
                ", timingTime=" + timingTime +
                ", customSwitch=" + customSwitch +
                ", customTypeList=" + customTypeList +
                ", accessibilitySwitch=" + accessibilitySwitch +
                ", aliAppKey='" + aliAppKey + '\'' +
                ", whiteList='" + whiteList + '\'' +
                ", blackMd5='" + blackMd5 + '\'' +
                ", userFlag=" + userFlag +
                '}';
    }
}
