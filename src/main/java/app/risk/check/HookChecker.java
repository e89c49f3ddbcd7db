/*
 * Forwards whatever HookFrameChecker.check returns for the task context as the HOOK result.
 */
package app.risk.check;

public class HookChecker extends RiskCheckTask {
    @Override
    public void execute() {
        reportResult(HookFrameChecker.check(getContext()));
    }

    @Override
    public CheckMode getType() {
        return CheckMode.HOOK;
    }
}
