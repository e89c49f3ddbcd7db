/*
 * An activity with a native onCreate. Its Java helpers compare clock readings and print a verdict,
 * run empty ten-step loops, hand back the current time as a Date, or always throw a
 * RuntimeException wrapping a checked Exception, and its static methods print a greeting. There
 * are no fields, so the helpers keep no state between calls.
 */
package com.brilatix.plxwg.junk.lqiubq16;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

/**
 * The native onCreate is resolved through JNI when the activity is created. The matching native
 * library must be loaded by then, or the call throws UnsatisfiedLinkError.
 */
public class Kkpvvu20Activity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected native void onCreate(Bundle savedInstanceState);

	void checkClockJump() {
		long curTimestamp = System.currentTimeMillis();
		// Only a backward adjustment of system time between the first and second reading can make
		// this comparison true.
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			// A third reading is compared with the first. Equal values, such as 2000 and 2000,
			// print the still message, and any later value prints the forward one.
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void compareClockPhase() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void compareClockEpoch() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void compareClockWindow() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void runNoopLoop() {
		int k;
		// k is declared outside the loop but is not used afterwards. The method counts from 0 to
		// 10 and returns.
		for (k = 0; k < 10; k++) {
		}
	}

	void countIdle() {
		int k;
		for (k = 0; k < 10; k++) {
		}
	}

	void spinLoop() {
		int k;
		for (k = 0; k < 10; k++) {
		}
	}

	void idleSpin() {
		int k;
		for (k = 0; k < 10; k++) {
		}
	}

	Date dateCapture() {
		// Returns a new Date with the current time, so each caller owns its own object.
		return new Date();
	}

	Date dateSnapshot() {
		return new Date();
	}

	Date dateSample() {
		return new Date();
	}

	Date captureDate() {
		return new Date();
	}

	Date timestampCapture() {
		return new Date();
	}

	Date grabTime() {
		return new Date();
	}

	Date dateMark() {
		return new Date();
	}

	Date dateRead() {
		return new Date();
	}

	Date currentDate() {
		return new Date();
	}

	Date dateNow() {
		return new Date();
	}

	Date dateInstant() {
		return new Date();
	}

	Date fetchDate() {
		return new Date();
	}

	void throwFromCatch() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			// Always reached: the try block throws unconditionally, and this rethrow wraps that
			// Exception as the cause.
			throw new RuntimeException(e);
		}
	}

	void throwWrappedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void propagateFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void rethrowCaught() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void failWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void greetAll(String[] args) {
		// args is ignored, so any array or null gives one Hello line on standard output.
		System.out.println("Hello");
	}

	public static void sayHelloOnce(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHelloAgain(String[] args) {
		System.out.println("Hello");
	}

	public static void emitWelcome(String[] args) {
		System.out.println("Hello");
	}

	public static void greetOnce(String[] args) {
		System.out.println("Hello");
	}

}
