package com.brilatix.plxwg.junk.ynbmwo14;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

/**
 * Activity whose onCreate is implemented in native code.
 * It also holds helpers that create dates, print a greeting,
 * print the order of two clock readings and throw wrapped exceptions.
 */
public class Oczlbab26Activity extends Activity
{

	/** Creates a new Oczlbab26 instance. */
	public Oczlbab26Activity ()
	{
	}


	/**
	 * The body is bound through JNI at run time. If no native library has registered it when the
	 * activity starts, the call fails with UnsatisfiedLinkError.
	 */
	@Override
	protected native void onCreate (Bundle savedInstanceState);

	/**
	 * Returns the current date.
	 * @return The current date.
	 */
	Date currentDate()
	{
		// Each call returns a new mutable Date holding the wall-clock time in milliseconds, so a
		// caller may change it without touching other results.
		return new Date();
	}

	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printHello(String[] args)
	{
		// Always prints Hello. args is never read, so null or an empty array both work.
		System.out.println("Hello");
	}

	/**
	 * Checks whether the system clock is running backwards.
	 */
	void checkClockTime()
	{
		// This is wall-clock time, not a monotonic clock, so it can go backward only when the
		// system time is set back.
		long start = System.currentTimeMillis();
		// Each test reads the clock afresh, so up to three readings are compared with start.
		// Example: start 1000, second read 1000, third read 1001 prints the forward message.
		if( System.currentTimeMillis() < start)
		{
			// Reached only when the system clock was set back between the two reads.
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkClockTime

	/**
	 * Throws a wrapped generic exception.
	 * @throws      RuntimeException always.
	 */
	void throwWrappedException()
	{
		// The checked Exception is caught at once, so the method needs no throws clause. The
		// RuntimeException keeps it as cause and gets the message "java.lang.Exception: Failed".
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwWrappedException

	/**
	 * Rethrows a failure as a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void rethrowFailure()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // rethrowFailure

	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printGreeting(String[] args)
	{
		System.out.println("Hello");
	}

	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printHowdy(String[] args)
	{
		System.out.println("Hello");
	}

	/**
	 * Performs a time comparison and flow check against the current clock.
	 */
	void compareClockTime()
	{
		// Uses the same three-reading order as checkClockTime. When all reads fall within one
		// millisecond, it prints "Time stood still!".
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // compareClockTime

	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printWelcome(String[] args)
	{
		System.out.println("Hello");
	}

	/**
	 * Creates a timestamp based on the current time.
	 */
	Date createTimestamp()
	{
		return new Date();
	}

	/**
	 * Creates a new Date instance.
	 */
	Date createDate()
	{
		return new Date();
	}

	/**
	 * Returns the current time.
	 * @return    the current time
	 */
	Date getTimeNow()
	{
		return new Date();
	}

	/**
	 * Triggers a failure and wraps it in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void failWithRuntime()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // failWithRuntime

	/**
	 * Performs a controlled failure wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void failWithWrapped()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // failWithWrapped

	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printSalute(String[] args)
	{
		System.out.println("Hello");
	}

	/**
	 * Checks the direction of time flow against the current clock.
	 */
	void checkTimeDirection()
	{
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkTimeDirection

	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printFarewell(String[] args)
	{
		System.out.println("Hello");
	}

	/**
	 * Reads the current system date.
	 */
	Date readDate()
	{
		return new Date();
	}

	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printNotice(String[] args)
	{
		System.out.println("Hello");
	}

	/**
	 * Triggers a failure wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void triggerFailure()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // triggerFailure

	/**
	 * Determines whether the current time is earlier, equal to, or later than a reference point in time.
	 */
	void reportTimeOrder()
	{
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // reportTimeOrder

	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printBanner(String[] args)
	{
		System.out.println("Hello");
	}

	/**
	 * Creates a failure and propagates the error upward.
	 * @throws      RuntimeException always.
	 */
	void raiseError()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // raiseError

	/**
	 * Returns the latest Date value.
	 * @return    the latest Date value
	 */
	Date fetchDate()
	{
		return new Date();
	}

	/**
	 * Captures a failure and converts it into a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwAndWrap()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwAndWrap

	/**
	 * Aborts an operation with a cause.
	 * @throws      RuntimeException always.
	 */
	void abortWithCause()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // abortWithCause

	/**
	 * Inspects the system clock and prints how two readings compare.
	 */
	void inspectClock()
	{
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // inspectClock

	/**
	 * Signals a failure condition.
	 * @throws      RuntimeException always.
	 */
	void signalFailure()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // signalFailure

	/**
	 * Idle loop placeholder.
	 */
	void idleLoop()
	{
		// Runs ten empty passes with no side effect. The runtime may drop the loop, so it gives no
		// fixed delay.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // idleLoop

	/**
	 * Spins for ten iterations.
	 */
	void spinTenTimes()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTenTimes

}
