/*
 * Holds small helpers with no fields, so they share no state and need no call order. The clock
 * checks read the wall clock and print how the readings compare, and the loop helpers count to ten
 * and do nothing else. The Date helpers return the current time, and throw_failure always ends in
 * a RuntimeException. The static methods print a greeting.
 */
package com.brilatix.plxwg.junk.lqiubq16;

import java.util.Date;

public class ClockHelper {
	/**
	 * Reads currentTimeMillis up to three times. The first reading is kept, the second is tested
	 * against it, and a third is taken only when that test fails. The printed line therefore
	 * depends on two different later readings.
	 */
	void shift_clock() {
		long curTimestamp = System.currentTimeMillis();
		// currentTimeMillis follows changes to the system time, so this branch runs only when the
		// clock is set back between the first and second reading.
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			// Printed only when the third reading equals the first. For example, readings of 1000,
			// 1000 and 1001 skip this line and print the forward message, even though the first
			// two matched.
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
	void tickLoop() {int i;
		// Runs exactly ten empty passes and leaves i at 10. It returns nothing and changes no
		// state.
		for (i = 0; i < 10; i++) {}
	}
	void sleepLoop() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void countLoop() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void burnLoop() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void ticksLoop() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void idleSpin() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void yield_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void stall_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void tick_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void churn_clock() {
		long curTimestamp = System.currentTimeMillis();
		if (System.currentTimeMillis() < curTimestamp) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == curTimestamp) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void countTenWaits() {int i;
		for (i = 0; i < 10; i++) {}
	}
	Date capture_timestamp() {
		// Each call builds a new Date holding the current time in milliseconds, so changing one
		// caller's copy never affects another's.
		return new Date();
	}
	Date read_date() {
		return new Date();
	}
	Date take_date() {
		return new Date();
	}
	Date record_timestamp() {
		return new Date();
	}
	Date current_date() {
		return new Date();
	}
	void throw_failure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			// Wrapping lets callers skip a throws clause. The caught Exception, with message
			// Failed, stays reachable through getCause.
			throw new RuntimeException(e);
		}
	}
	void idleTicks() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void delayBusy() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void runTenTicks() {int i;
		for (i = 0; i < 10; i++) {}
	}
	void busyLoop() {int i;
		for (i = 0; i < 10; i++) {}
	}
	public static void doHello(String[] args) {
		// args is never read, so null or an empty array gives the same result: Hello plus a line
		// separator on standard output.
		System.out.println("Hello");
	}
	public static void printGreetings(String[] args) {
		System.out.println("Hello");
	}
	public static void showHello(String[] args) {
		System.out.println("Hello");
	}
	public static void sayHello(String[] args) {
		System.out.println("Hello");
	}
	public static void printHelloAll(String[] args) {
		System.out.println("Hello");
	}
	public static void outputWelcome(String[] args) {
		System.out.println("Hello");
	}
	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

}
