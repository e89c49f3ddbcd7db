/*
 * Offers stateless helpers: ten methods that compare wall-clock readings and print one of three
 * messages, six that loop ten times without effect, six that return the current time as a Date,
 * and two that always throw a RuntimeException wrapping a checked Exception. The static methods
 * print a greeting. No fields are declared, so the helpers can run in any order, and only the
 * clock checks and greetings write output.
 */
package com.brilatix.plxwg.junk.lqiubq16;

import java.util.Date;

public class TimestampHelper {
	/**
	 * Prints exactly one line per call, chosen from up to three currentTimeMillis readings. Only
	 * the first reading is stored, and each comparison fetches a new value.
	 */
	void observe_clock() {
		long curTimestamp = System.currentTimeMillis();
		// True only if the wall clock is set back between the first and second reading, for
		// example by a manual or network time change.
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			// Reached when the second reading was not lower and a third reading equals the first.
			// A clock that ticked from 3000 to 3001 before the third call prints the forward
			// message instead.
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void step_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void skip_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void jump_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void analyze_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void observeClock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void inspectClock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void track_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void check_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void trace_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void iterateNTimes() {int i;
		// Ten iterations with an empty body. The method returns nothing and affects no other code.
		for (i = 0; i < 10; i++) {}
	}
	void delayPulse() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void pauseLoop() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void countWait() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void sleepLoop() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void spinLoop() {int i;
		for (i = 0; i < 10; i++) {}
	}
	Date dateNowValue() {
		// A new Date is created on every call and holds the time at that moment, so two calls can
		// differ by a few milliseconds.
		return new Date();
	}
	Date dateCurrent() {
		return new Date();
	}
	Date timestamp_value() {
		return new Date();
	}
	Date currentDate() {
		return new Date();
	}
	Date getDate() {
		return new Date();
	}
	Date dateNow() {
		return new Date();
	}
	void throwTrapped() {
		try {
			// Thrown and caught locally, so control always moves to the handler below.
			throw new Exception("Failed");
		} catch (Exception e) {
			// The RuntimeException lets callers avoid declaring the checked type. Calling getCause
			// on it returns the Exception with message Failed.
			throw new RuntimeException(e);
		}
	}
	void fail_wrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void sayHelloAlpha(String[] args) {
		// args is unused, so an empty array or null has the same effect: Hello and a line
		// separator on standard output.
		System.out.println("Hello");
	}
	public static void printHelloBeta(String[] args) {
		System.out.println("Hello");
	}
	public static void sayHelloLoud(String[] args) {
		System.out.println("Hello");
	}
	public static void displayHello(String[] args) {
		System.out.println("Hello");
	}
	public static void actionHello(String[] args) {
		System.out.println("Hello");
	}
	public static void showWelcome(String[] args) {
		System.out.println("Hello");
	}

}
