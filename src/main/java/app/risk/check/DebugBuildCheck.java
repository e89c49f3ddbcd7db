/*
 * Risk task of mode DEBUGGABLE that runs EnvironmentChecker.isApkInDebug on the task's context and
 * passes its CheckResult to reportResult.
 */
package app.risk.check;

public class DebugBuildCheck extends RiskCheckTask {


    @Override
    public CheckMode getType() {
        return CheckMode.DEBUGGABLE;
    }

    @Override
    protected void execute() {
        CheckResult result = EnvironmentChecker.isApkInDebug(getContext());
        reportResult(result);
    }
}
