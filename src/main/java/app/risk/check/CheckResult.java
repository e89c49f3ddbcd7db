/*
 * Immutable outcome of one risk check: a code that callers compare with CheckResults.PASS or FAIL,
 * the scene, a description and a risk level.
 */
package app.risk.check;

public class CheckResult {
    private final int code;
    private final String scene; //风险发生的场景
    private final String msg; //风险检测结果描述
    private final int level; //风险等级

    public CheckResult(int code, String scene, String msg, int level) {
        this.code = code;
        this.scene = scene;
        this.msg = msg;
        this.level = level;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Level is left out of the text form used in logs.
        return "code = " + code + " ======>>> scene = " + scene + " ======>>> msg = " + msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getLevel() {
        return level;
    }

    public String getScene() {
        return scene;
    }
}
