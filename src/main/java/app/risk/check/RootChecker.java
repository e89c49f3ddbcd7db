/*
 * Root check task: passes the result of RootDetector.detect to reportResult under CheckMode.ROOT.
 */
package app.risk.check;

public class RootChecker extends RiskCheckTask {
    @Override
    protected void execute() {
        reportResult(RootDetector.detect());
    }

    @Override
    public CheckMode getType() {
        return CheckMode.ROOT;
    }
}
