package app.risk.check;

/**
 * Makes the results of the checks. 200 is the one code that passes; a check that finds something reports a code
 * of its own (301-306) or the generic RISK / FAIL.
 */
public class CheckResults {
    public static final int PASS = 200;
    public static final int RISK = 301;
    public static final int FAIL = 500;

    public static CheckResult pass() {
        return new CheckResult(PASS, "", "", 0);
    }

    public static CheckResult normal() {
        return pass();
    }

    /** The check itself threw. */
    public static CheckResult error(String trace) {
        return new CheckResult(FAIL, "exception", trace, 1);
    }

    public static CheckResult fail(String scene, String msg) {
        return fail(FAIL, scene, msg);
    }

    public static CheckResult fail(int code, String scene, String msg) {
        return new CheckResult(code, scene, msg, 2);
    }

    public static CheckResult risk(String scene, String msg) {
        return risk(RISK, scene, msg);
    }

    public static CheckResult risk(int code, String scene, String msg) {
        return new CheckResult(code, scene, msg, 1);
    }

    public static CheckResult create(String scene, String msg) {
        return risk(scene, msg);
    }

    public static CheckResult create(int code, String scene, String msg) {
        return risk(code, scene, msg);
    }
}
