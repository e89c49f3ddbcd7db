/*
 * Holds start and stop times that the caller supplies; getCost subtracts them in the caller's unit
 * and means something only once both are set.
 */
package app.risk.check;

/**
 * Stopwatch of one check.
 */
public class CheckStep {
    private long startTime;
    private long stopTime;

    public void start(long time) {
        startTime = time;
    }

    public void stop(long time) {
        stopTime = time;
    }

    public long getCost() {
        return stopTime - startTime;
    }
}
