/*
 * An Android Activity whose creation hook is native, plus package-private helpers that sample the
 * wall clock, build Date objects, print fixed text to standard output, spin in empty loops or
 * throw wrapped exceptions. The helpers share no fields and never call one another, so each can be
 * invoked alone and in any order. The clock checks read System.currentTimeMillis up to three times
 * and print one of three messages; the date helpers each return a new Date for the current
 * instant; the throw helpers never return normally.
 */
package com.example.junk.demo;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

/**
 * onCreate has no Java body, so its implementation must be bound from native code when Android
 * calls it, or the VM throws UnsatisfiedLinkError; no other member keeps instance state.
 */
public class ClockActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /** Rudimentary check for the passage of time. */
    @SuppressWarnings("PointlessBooleanExpression")
    void checkClockOrder() {
        // first is the baseline; each test below reads the clock again instead of reusing one
        // second sample, so they compare first against different instants. Example: first=1000,
        // the less-than test reads 1000 (false), the equality test reads 1001 (false), and the
        // method reports forward motion although the middle read matched.
        long first = System.currentTimeMillis();

        // currentTimeMillis is wall-clock time, which moves backward only if the system clock is
        // set back between reads; that is the one way into this branch.
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            // Taken when the third read still lands in the same millisecond as first, which is
            // common because these calls take far less than a millisecond.
            System.out.println("Time stood still!");
        } else {
            // Taken whenever the third read is later than first, whatever the second read
            // returned.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Date(long) takes milliseconds since the epoch, so this yields the same instant new Date()
     * would; each call allocates a new mutable Date, so a caller changing it affects no other
     * caller.
     */
    @SuppressWarnings({"WeakerAccess", "UnnecessaryLocalVariable"})
    Date nowDate() {
        long timeInMillis = System.currentTimeMillis();
        return new Date(timeInMillis);
    }

    /**
     * Same computation as nowDate; the full time of day is kept, not a value truncated to
     * midnight.
     */
    @SuppressWarnings({"WeakerAccess", "UnnecessaryLocalVariable"})
    Date todayDate() {
        long timeInMillis = System.currentTimeMillis();
        return new Date(timeInMillis);
    }

    @SuppressWarnings("SameReturnValue")
    Date recentDate() {
        // The no-argument Date constructor samples System.currentTimeMillis itself, so this
        // matches nowDate in result.
        return new Date();
    }

    @SuppressWarnings("SameReturnValue")
    Date currentDate() {
        return new Date();
    }

    @SuppressWarnings("SameReturnValue")
    Date currentTimestamp() {
        return new Date();
    }

    /**
     * args is never read, so null and an empty array both work; output is Hello plus the line
     * separator on System.out.
     */
    public static void sayHello(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints exactly once despite the name; every sayHello variant in this class has the same
     * body.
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

    public static void sayHelloLoud(@SuppressWarnings("unused") String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure() {
        try {
            // Throwing a checked Exception and catching it at once is what hands the caller an
            // unchecked RuntimeException carrying it as the cause, with no throws clause needed.
            throw new Exception("Failed");
        } catch (Exception exception) {
            // RuntimeException(Throwable) takes its message from the cause's toString, so callers
            // see java.lang.Exception: Failed and reach the original through getCause.
            throw new RuntimeException(exception);
        }
    }

    /**
     * Same throw-and-wrap as throwWrappedFailure; the method never completes normally.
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

    void throwWrappedAlert() {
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

    void throwWrappedTrouble() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void throwWrappedNotice() {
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

    void throwWrappedBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    @SuppressWarnings("WeakerAccess")
    void busyWaitAlpha() {
        // i runs 0 through 9 with an empty body, so the loop changes no state and its length is
        // not tied to any unit of time.
        for (int i = 0; i < 10; i++) {
            // busy wait
        }
    }

    void checkClockSkew() {
        // Same three independent reads as checkClockOrder, so the equality test sees a later
        // sample than the ordering test.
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
        // As in the other checks, the message depends on two separate later samples, so repeated
        // calls can print different lines.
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
}
