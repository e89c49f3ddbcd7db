/*
 * Check task under the DEV mode that reports EnvironmentChecker's USB state result unchanged.
 */
package app.risk.check;

public class DevModeCheck extends RiskCheckTask {
    @Override
    protected void execute() {
        CheckResult checkResult = EnvironmentChecker.getUsbState(getContext());
        reportResult(checkResult);
    }

    @Override
    public CheckMode getType() {
        return CheckMode.DEV;
    }
}
