/*
 * Trigger kinds for a detection run, each with a numeric id and a label that prefixes
 * RiskDetector's log lines.
 */
package app.risk.check;

public enum DetectType {
    START(1, "启动检测"),
    AD_EXPOSURE(2, "广告曝光检测"),
    CUSTOM(3, "自定义");

    public int id;
    public String label;

    DetectType(int mode, String label) {
        this.id = mode;
        this.label = label;
    }
}
