/*
 * An Android activity whose onCreate is implemented natively. Its Java helpers compare wall-clock
 * readings and print the result, count to ten, return the current time as a Date, or throw a
 * wrapped failure, and its static methods print a greeting. The class declares no fields, so the
 * helpers share nothing and can be called in any order.
 */
package com.brilatix.plxwg.junk.lqiubq16;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

/**
 * onCreate has no Java body because the native modifier binds it through JNI. A library exporting
 * the matching symbol must be loaded before Android creates this activity, or the call fails with
 * UnsatisfiedLinkError.
 */
public class Jzyekcb28Activity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected native void onCreate(Bundle savedInstanceState);

	void checkClockStep() {
		long curTimestamp = System.currentTimeMillis();
		// The second reading is lower than the first only if the system time was moved back
		// between the two calls.
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			// The equality test uses a new, third reading, not the one just compared. If the clock
			// ticks between calls, the method falls through to the forward message.
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void detectClockGlitch() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void reportClockStall() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void reportClockLag() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void reportClockDrift() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void spinCountTen() {
		// The loop variable is scoped to the loop and the body is empty, so the call has no effect
		// beyond ten iterations.
		for (int i = 0; i < 10; i++) {
		}
	}

	void pauseTenSteps() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void tickTenCycles() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void stepTenCycles() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void cycleTenDelay() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void runTenIterations() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void runEmptyLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	Date captureDate() {
		// Returns a new Date set to the moment of the call, so two calls give separate objects
		// whose times may differ.
		return new Date();
	}

	Date dateValue() {
		return new Date();
	}

	Date newDateSnapshot() {
		return new Date();
	}

	Date freshDateSnapshot() {
		return new Date();
	}

	Date captureTimestamp() {
		return new Date();
	}

	Date timestampNow() {
		return new Date();
	}

	Date dateSnapshot() {
		return new Date();
	}

	void throwWrappedFailure() {
		try {
			// The local handler catches this at once, so the method never returns normally.
			throw new Exception("Failed");
		} catch (Exception e) {
			// The RuntimeException keeps the checked Exception as its cause, so callers need no
			// throws clause.
			throw new RuntimeException(e);
		}
	}

	void throwAsRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void rethrowFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void rethrowAsRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void printHello(String[] args) {
		// Ignores args and prints Hello followed by the line separator on standard output.
		System.out.println("Hello");
	}

	public static void greetUser(String[] args) {
		System.out.println("Hello");
	}

	public static void showGreeting(String[] args) {
		System.out.println("Hello");
	}

	public static void displayHello(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHelloWorld(String[] args) {
		System.out.println("Hello");
	}

	public static void outputHello(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloAgain(String[] args) {
		System.out.println("Hello");
	}

}
