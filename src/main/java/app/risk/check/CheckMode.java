/*
 * Names each kind of risk check; ResultReporter writes the Chinese label of a check into its log
 * lines and verdict messages.
 */
package app.risk.check;

/**
 * The kinds of check, as RiskCheckFactory makes them.
 */
public enum CheckMode {
    VPN("代理检测"),
    DEV("开发者模式检测"),
    WHITE_ACCESS("无障碍白名单检测"),
    ALI("阿里风控检测"),
    BLACK_ACCESS("无障碍黑名单检测"),
    ALI_DEVICE("阿里设备检测"),
    DEBUGGABLE("调试包检测"),
    VIRTUAL_DEVICE("虚拟设备检测"),
    ROOT("Root检测"),
    DUMP("调试器检测"),
    HOOK("Hook检测"),
    EMULATOR("模拟器检测");

    public String label;

    CheckMode(String label) {
        this.label = label;
    }
}
