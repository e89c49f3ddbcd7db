package com.brilatix.plxwg.junk.ynbmwo14;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

/**
 * Activity whose onCreate is implemented in native code.
 * It also holds helpers that create dates, print a greeting,
 * print the order of two clock readings and throw wrapped exceptions.
 */
public class Pkuwaa0Activity extends Activity
{
	/** Creates a new Pkuwaa0 instance. */
	public Pkuwaa0Activity()
	{
	}

	/**
	 * Implemented in native code. A missing registration surfaces as UnsatisfiedLinkError when the
	 * system first creates this activity.
	 */
	@Override
	protected native void onCreate(Bundle savedInstanceState);

	/**
	 * Returns the current system date and time.
	 * @return    the current system date and time
	 */
	Date currentDateStamp()
	{
		// new Date() reads System.currentTimeMillis(), so the value follows any change to the
		// system time.
		return new Date();
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printHola(String[] args)
	{
		// Always prints Hello. args is unused and may be null.
		System.out.println("Hello");
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwFixed()
	{
		// Throws on every call. Callers see a RuntimeException whose getCause() is an Exception
		// with message "Failed".
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwFixed
	
	/**
	 * Creates a Date object from the current system milliseconds.
	 */
	Date nowDate()
	{
		return new Date();
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printHeading(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Prints whether the system clock moved backward, stood still or moved forward.
	 */
	void checkClockSpeed()
	{
		// The clock is read up to three times, and only the first value is stored.
		long start = System.currentTimeMillis();
		// Branch order matters: the backward test runs first, and the equality test reads the
		// clock again. Example: start 2000, second read 2000, third read 2000 prints "Time stood
		// still!".
		if( System.currentTimeMillis() < start)
		{
			// Only reachable if the wall clock moves back between reads, for example after a
			// manual time change.
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkClockSpeed
	
	/**
	 * Returns a Date representing the current moment.
	 */
	Date dateOfNow()
	{
		return new Date();
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printMessage(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Provides the date associated with the current moment in time.
	 */
	Date currentMoment()
	{
		return new Date();
	}
	
	/**
	 * Returns a Date value reflecting the current system clock.
	 */
	Date currentClockDate()
	{
		return new Date();
	}
	
	/**
	 * Compares the current time to a reference point to confirm temporal consistency.
	 */
	void compareClockSpeed()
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
	} // compareClockSpeed
	
	/**
	 * Throws a failure nested in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwNested()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwNested
	
	/**
	 * Checks whether the system clock indicates forward or backward movement.
	 */
	void checkClockMotion()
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
	} // checkClockMotion
	
	/**
	 * Provides a Date object representing the current system time.
	 */
	Date dateValue()
	{
		return new Date();
	}
	
	/**
	 * Performs a time consistency check using the system clock.
	 */
	void checkClockDirection()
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
	} // checkClockDirection
	
	/**
	 * Throws a controlled exception to simulate a failure condition.
	 * @throws      RuntimeException always.
	 */
	void throwBoxed()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwBoxed
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printGreetingText(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwSuppressed()
	{
		// The cause is attached rather than added as suppressed, so getSuppressed() on the thrown
		// exception is empty.
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwSuppressed
	
	/**
	 * Obtains a date value from the system clock.
	 */
	Date dateReading()
	{
		return new Date();
	}
	
	/**
	 * Provides access to the current system date instance.
	 * @return    the current system date instance
	 */
	Date dateSample()
	{
		return new Date();
	}
	
	/**
	 * Throws a runtime exception indicating failure and allows it to propagate upward.
	 * @throws      RuntimeException always.
	 */
	void throwChained()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwChained
	
	/**
	 * Prints whether the time passed between two clock readings.
	 */
	void checkClockRate()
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
	} // checkClockRate
	
	/**
	 * Prints how a second clock reading compares to the first.
	 */
	void checkClockPhase()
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
	} // checkClockPhase
	
	/**
	 * Throws a runtime exception wrapping a failure.
	 * @throws      RuntimeException always.
	 */
	void throwRuntime()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwRuntime
	
	/**
	 * Captures the current date and returns it.
	 */
	Date dateCapture()
	{
		return new Date();
	}
	
	/**
	 * Wraps a failure in a runtime exception and throws it.
	 * @throws      RuntimeException always.
	 */
	void throwWrapper()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwWrapper
	
	/**
	 * Intentionally provokes a processing error and ensures it surfaces quickly.
	 * @throws      RuntimeException always.
	 */
	void throwLoud()
	{
		// Fails straight away on entry, so any code after a call to this method in the same block
		// never runs.
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwLoud
	
	/**
	 * Spins for ten iterations.
	 */
	void spinFive()
	{
		// Runs ten iterations with no side effect.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinFive
	
	/**
	 * Spin routine which does nothing.
	 */
	void spinZero()
	{
		// Runs the same ten empty iterations as spinFive.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinZero
	
	/**
	 * Spins for ten iterations.
	 */
	void spinTwentyFour()
	{
		// Runs ten passes, whatever the name suggests.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTwentyFour
	
}
