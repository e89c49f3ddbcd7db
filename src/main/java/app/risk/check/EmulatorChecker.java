/*
 * Emulator check task: reports the result of EnvironmentChecker.isInVirtualMachine under
 * CheckMode.EMULATOR.
 */
package app.risk.check;

public class EmulatorChecker extends RiskCheckTask {
    @Override
    protected void execute() {
        reportResult(EnvironmentChecker.isInVirtualMachine());
    }

    @Override
    public CheckMode getType() {
        return CheckMode.EMULATOR;
    }
}
