/*
 * Check task under the VIRTUAL_DEVICE mode that reports EnvironmentChecker's environment state
 * result unchanged.
 */
package app.risk.check;

public class VirtualDeviceCheck extends RiskCheckTask {
    @Override
    protected void execute() {
        CheckResult checkResult = EnvironmentChecker.getEnvironmentState(getContext());
        reportResult(checkResult);
    }

    @Override
    public CheckMode getType() {
        return CheckMode.VIRTUAL_DEVICE;
    }
}
