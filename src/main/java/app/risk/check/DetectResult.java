/*
 * Immutable record of one finished check: the CheckResult together with the step, mode and
 * detection source it came from. The constructor sets all four once; the getters only read them,
 * and none is null-checked.
 */
package app.risk.check;

public class DetectResult {


    private CheckResult result;
    private DetectType source;
    private CheckMode mode;
    private CheckStep step;


    /**
     * Arguments run result, step, mode, source, unlike the field order, so call sites must follow
     * this signature.
     */
    public DetectResult(CheckResult result, CheckStep step, CheckMode mode, DetectType source) {
        this.result = result;
        this.source = source;
        this.mode = mode;
        this.step = step;
    }


    public CheckMode getMode() {
        return mode;
    }


    public DetectType getSource() {
        return source;
    }

    public CheckResult getResult() {
        return result;
    }

    public CheckStep getStep() {
        return step;
    }

}
