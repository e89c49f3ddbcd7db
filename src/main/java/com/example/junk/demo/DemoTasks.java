package com.example.junk.demo;

import java.util.Date;

/**
 * Needs no Android context; a default constructor is enough to call every instance method.
 */
public class DemoTasks {
    /** Rudimentary check for the passage of time. */
    @SuppressWarnings("PointlessBooleanExpression")
    void checkClockOrder() {
        // first anchors the comparison; both tests re-sample the clock, e.g. reads of 2000, 2000,
        // 2001 give the forward message, not the standstill one.
        long first = System.currentTimeMillis();

        // Wall-clock time can jump backward when the system clock is adjusted, which is the only
        // route into this branch.
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            // Printed only if the third read still equals first.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @SuppressWarnings({"WeakerAccess", "UnnecessaryLocalVariable"})
    Date nowDate() {
        // The millisecond count is taken once and passed to Date(long), so the returned Date holds
        // exactly that sampled instant.
        long timeInMillis = System.currentTimeMillis();
        return new Date(timeInMillis);
    }

    @SuppressWarnings({"WeakerAccess", "UnnecessaryLocalVariable"})
    Date todayDate() {
        long timeInMillis = System.currentTimeMillis();
        return new Date(timeInMillis);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    Date recentDate() {
        // Same as nowDate: current time of day in a new mutable Date per call.
        long timeInMillis = System.currentTimeMillis();
        return new Date(timeInMillis);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    Date currentDate() {
        long timeInMillis = System.currentTimeMillis();
        return new Date(timeInMillis);
    }

    /**
     * args is ignored, so null or any array is accepted; prints Hello with a line separator.
     */
    public static void sayHello(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints once per call; the other sayHello variants share this body.
     */
    public static void sayHelloOnce(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwice(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThrice(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure() {
        try {
            // The checked Exception is thrown only to be caught and wrapped below, so the method
            // needs no throws clause.
            throw new Exception("Failed");
        } catch (Exception exception) {
            // getCause on the thrown RuntimeException returns the Failed Exception; its own
            // message reads java.lang.Exception: Failed.
            throw new RuntimeException(exception);
        }
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Same wrap-and-throw; the method never returns normally.
     */
    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void throwWrappedCrash() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    @SuppressWarnings("WeakerAccess")
    void busyWaitAlpha() {
        // i counts from 0 to 9 and the body is empty, so the loop touches no state.
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void busyWaitBeta() {
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void busyWaitGamma() {
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void busyWaitDelta() {
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void busyWaitEpsilon() {
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void busyWaitZeta() {
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void busyWaitEta() {
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    /**
     * Same ten-iteration empty loop as the other busyWait methods.
     */
    void busyWaitTheta() {
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void checkClockSkew() {
        // Same three-read check as checkClockOrder; the two tests compare first against two
        // separate later samples.
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockLag() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockPause() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        // A standstill on the second read can still print forward progress, because the equality
        // test reads the clock a third time.
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStall() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockRate() {
        // Message order is fixed: backward first, then equal, then forward for any later third
        // read.
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
