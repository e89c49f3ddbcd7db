/*
 * Check task under the VPN mode that reports SystemRiskUtil.checkProxy's result unchanged.
 */
package app.risk.check;

public class VpnCheck extends RiskCheckTask {
    @Override
    protected void execute() {
        reportResult(SystemRiskUtil.checkProxy());
    }

    @Override
    public CheckMode getType() {
        return CheckMode.VPN;
    }
}
