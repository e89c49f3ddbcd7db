package com.example.junk.demo;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

/**
 * The native onCreate must be supplied by native code before Android creates this activity, since
 * the Java side declares no body to fall back on.
 */
public class ClockTaskActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /** Rudimentary check for the passage of time. */
    @SuppressWarnings("PointlessBooleanExpression")
    void checkClockOrder() {
        // Baseline sample; the two comparisons below each read the clock again. Example:
        // first=500, second read 500, third read 500 prints Time stood still!, while a third read
        // of 501 prints the forward message instead.
        long first = System.currentTimeMillis();

        // Only a backward step of the system wall clock between the two reads can make this true.
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            // Same-millisecond case, frequent because back-to-back reads usually return equal
            // values.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @SuppressWarnings("SameReturnValue")
    Date nowDate() {
        // new Date() captures System.currentTimeMillis at construction, so successive calls return
        // distinct objects whose times never differ by more than the time elapsed between calls,
        // unless the wall clock is adjusted.
        return new Date();
    }

    @SuppressWarnings("SameReturnValue")
    Date todayDate() {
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

    /**
     * Same result as the other factories; a fresh mutable Date per call, so callers may modify it
     * freely.
     */
    @SuppressWarnings({"SameReturnValue", "unused"})
    Date currentTimestamp() {
        return new Date();
    }

    /**
     * The parameter is ignored, so passing null is harmless; prints Hello and a line separator.
     */
    public static void sayHello(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same output as sayHello; repeated calls print one line each.
     */
    public static void sayHelloAgain(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwice(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThrice(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure() {
        try {
            // The checked Exception exists only to be caught on the next line and wrapped, which
            // lets the method throw it without declaring throws Exception.
            throw new Exception("Failed");
        } catch (Exception exception) {
            // The wrapper's message becomes java.lang.Exception: Failed and getCause returns the
            // Failed exception, so handlers can unwrap it.
            throw new RuntimeException(exception);
        }
    }

    /**
     * Identical to throwWrappedFailure; callers must expect a RuntimeException on every call.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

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

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    @SuppressWarnings("WeakerAccess")
    void busyWaitAlpha() {
        // Ten empty iterations with i from 0 to 9; nothing outside the loop is read or written.
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    /**
     * Same empty ten-step loop as busyWaitAlpha, as are the other busyWait variants below.
     */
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

    void checkClockSkew() {
        // Three clock reads in total, as in checkClockOrder; the ordering and equality tests use
        // different samples.
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew2() {
        // Same logic and messages as checkClockSkew.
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
        // Because the clock is re-read in the else-if, a second read equal to first can still end
        // in the forward message.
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
        // Same three-outcome check; the backward branch needs the system clock to be set back
        // mid-call.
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
