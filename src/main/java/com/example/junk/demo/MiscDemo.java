package com.example.junk.demo;

import java.util.Date;

public class MiscDemo {
    /** Rudimentary check for the passage of time. */
    @SuppressWarnings("PointlessBooleanExpression")
    void checkClockOrder() {
        // first is the baseline; the less-than test and the equality test each take a new reading.
        // Example: 3000, 2999 prints the time-travel line; 3000, 3000, 3000 prints the standstill
        // line.
        long first = System.currentTimeMillis();

        // Possible only when the wall clock is set back between the first two reads.
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            // Covers every case where the third read exceeds first.
            System.out.println("Ok, time still moving forward");
        }
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    Date nowDate() {
        // Read once and passed to Date(long), so the Date holds exactly this sampled millisecond
        // value.
        long timeInMillis = System.currentTimeMillis();
        return new Date(timeInMillis);
    }

    @SuppressWarnings({"SameReturnValue", "unused"})
    Date todayDate() {
        // Returns the full current instant, not the start of the day; a new mutable Date each
        // call.
        return new Date();
    }

    @SuppressWarnings("SameReturnValue")
    Date recentDate() {
        return new Date();
    }

    @SuppressWarnings("SameReturnValue")
    Date currentDate() {
        return new Date();
    }

    @SuppressWarnings({"SameReturnValue", "unused"})
    Date currentTimestamp() {
        return new Date();
    }

    /**
     * The parameter is unused, so null is accepted; writes Hello and a line separator to
     * System.out.
     */
    public static void sayHello(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwice(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same single Hello line as sayHello.
     */
    public static void sayHelloLoud(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure() {
        try {
            // Thrown and caught immediately so the checked Exception can leave the method
            // unchecked, without a throws clause.
            throw new Exception("Failed");
        } catch (Exception exception) {
            // The RuntimeException's message is java.lang.Exception: Failed and its cause is the
            // original exception.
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

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Same throw-and-wrap as throwWrappedFailure, as are the other throwWrapped methods here.
     */
    void throwWrappedJam() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void throwWrappedStop() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void throwWrappedBreak() {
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

    void throwWrappedWarning() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void busyWaitBeta() {
        // Ten empty passes with i from 0 to 9; nothing outside the loop changes.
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

    void busyWaitTheta() {
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void checkClockSkew() {
        // Repeats checkClockOrder's three separate reads and messages.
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

    void checkClockTick() {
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
        // The equality test re-reads the clock, so a matching second read does not guarantee the
        // standstill message.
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
        // Same three-way check; the result depends on timing and can differ between calls.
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
