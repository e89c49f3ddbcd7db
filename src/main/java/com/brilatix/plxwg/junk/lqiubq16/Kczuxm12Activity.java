/*
 * An activity whose creation runs in native code. Its Java helpers check wall-clock readings and
 * print the outcome, loop ten times, return Date snapshots, or throw an unchecked wrapper around a
 * checked failure, and its static methods print Hello. No fields exist, so every helper depends
 * only on the system clock or nothing at all. Each throwing helper ends the same way, so any
 * caller must handle RuntimeException.
 */
package com.brilatix.plxwg.junk.lqiubq16;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

/**
 * The native onCreate means the framework's lifecycle call lands in JNI code. The library that
 * supplies it has to be loaded before the activity is created, or UnsatisfiedLinkError is thrown.
 */
public class Kczuxm12Activity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected native void onCreate(Bundle savedInstanceState);

	void checkClockStep() {
		long curTimestamp = System.currentTimeMillis();
		// Being lower than the stored reading signals a backward step of the wall clock.
		// Elapsed-time sources such as nanoTime would not step back this way.
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			// Printed only if the third reading equals the first. With readings of 500, 501 and
			// 500 (the clock set back by a millisecond), the first test fails and this line is
			// printed.
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void setClockOffset() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void observeClockGap() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void recordClockBias() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkClockGap() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void findClockOffset() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void loopTenTimes() {
		// Exactly ten passes with i from 0 to 9. Nothing is returned or stored.
		for (int i = 0; i < 10; i++) {
		}
	}

	void iterateTenSteps() {
		for (int i = 0; i < 10; i++) {
		}
	}

	Date dateValue() {
		// Every call allocates a new Date at the current millisecond, so results are never shared
		// between callers.
		return new Date();
	}

	Date captureDate() {
		return new Date();
	}

	Date currentDate() {
		return new Date();
	}

	Date produceDate() {
		return new Date();
	}

	void wrapAndThrow() {
		try {
			// The checked Exception is thrown and caught in the same method, so the statement
			// after the catch is never reached by normal flow.
			throw new Exception("Failed");
		} catch (Exception e) {
			// The wrapper has the original Exception as its cause. Its message is the cause's
			// toString, which includes Failed.
			throw new RuntimeException(e);
		}
	}

	void raiseFromCatch() {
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

	void rethrowCaughtTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void raiseWrappedError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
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

	void throwAgainWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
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

	void failAndWrap() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void sayHelloTo(String[] args) {
		// args is not read, so passing null is accepted. The only effect is one Hello line on
		// standard output.
		System.out.println("Hello");
	}

	public static void greetUser(String[] args) {
		System.out.println("Hello");
	}

	public static void displayGreeting(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHi(String[] args) {
		System.out.println("Hello");
	}

	public static void logHello(String[] args) {
		System.out.println("Hello");
	}

	public static void presentHello(String[] args) {
		System.out.println("Hello");
	}

	public static void showGreeting(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHelloFriend(String[] args) {
		System.out.println("Hello");
	}

}
