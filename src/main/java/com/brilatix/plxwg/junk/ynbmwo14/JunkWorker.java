package com.brilatix.plxwg.junk.ynbmwo14;

import java.util.Date;

/**
 * The JunkWorker class holds helpers that create dates, print a greeting,
 * print the order of two clock readings and throw wrapped exceptions.
 */
public class JunkWorker
{
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwAndLog()
	{
		// Always throws. The RuntimeException carries the original Exception as cause, so stack
		// traces show both.
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwAndLog
	
	/**
	 * Verifies the order of time events using the system clock.
	 */
	void checkClockOrder()
	{
		// start is the only stored reading. Later readings come from fresh calls rather than one
		// saved value.
		long start = System.currentTimeMillis();
		// A reading below start needs the wall clock to be set back. Two reads in the same
		// millisecond can still be followed by a later value. Example: start 5000, then reads 5000
		// and 5001 print the forward message.
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkClockOrder
	
	/**
	 * Creates a timestamp based on the current time.
	 */
	Date createStamp()
	{
		// Returns a new object per call. Two calls within the same millisecond give equal but
		// distinct Dates.
		return new Date();
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printSignal(String[] args)
	{
		// Output never depends on args, which may be null.
		System.out.println("Hello");
	}
	
	/**
	 * Creates a new Date instance.
	 */
	Date makeDate()
	{
		return new Date();
	}
	
	/**
	 * Returns a freshly built Date representing the current moment.
	 */
	Date buildDate()
	{
		return new Date();
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void failSilently()
	{
		// The wrapped exception always leaves the method, because nothing here catches or logs it.
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // failSilently
	
	/**
	 * Generates a new Date object from the system time.
	 */
	Date currentStamp()
	{
		return new Date();
	}
	
	/**
	 * Verifies the current time against a reference point to detect anomalies.
	 */
	void verifyClockTime()
	{
		// Reads the clock in the same order as checkClockOrder, so the printed line can differ
		// between runs on the same device.
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // verifyClockTime
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printIntro(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Returns the latest timestamp.
	 */
	Date fetchStamp()
	{
		return new Date();
	}
	
	/**
	 * Throws a generic exception, catches it and rethrows it wrapped.
	 * @throws      RuntimeException always.
	 */
	void throwAndCatch()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwAndCatch
	
	/**
	 * Returns the current date value.
	 * @return    the system date
	 */
	Date currentDateValue()
	{
		return new Date();
	}
	
	/**
	 * Wraps an error in a runtime exception and raises it.
	 * @throws      RuntimeException always.
	 */
	void raiseWrapped()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // raiseWrapped
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printSummary(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Creates a snapshot of the current date.
	 */
	Date dateSnapshot()
	{
		return new Date();
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwQuietly()
	{
		// The exception always propagates to the caller, wrapped in a RuntimeException with
		// message "java.lang.Exception: Failed".
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwQuietly
	
	/**
	 * Compares two time values and prints their order.
	 */
	void compareTimeFlow()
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
	} // compareTimeFlow
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwOnFailure()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwOnFailure
	
	/**
	 * Throws a controlled exception with a cause.
	 * @throws      RuntimeException always.
	 */
	void throwWithCause()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwWithCause
	
	/**
	 * Detects clock drift or timing anomalies in the system clock.
	 */
	void checkClockDrift()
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
	} // checkClockDrift
	
	/**
	 * Generates a new timestamp for the current moment in time.
	 */
	Date currentInstant()
	{
		return new Date();
	}
	
	/**
	 * Returns a new Date representing the present time.
	 */
	Date dateNow()
	{
		return new Date();
	}
	
	/**
	 * Spins for ten iterations.
	 */
	void countToTen()
	{
		// Runs exactly ten times, i from 0 to 9, with no observable effect.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // countToTen
	
	/**
	 * Loop no. 1.
	 */
	void pauseLoopOne()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // pauseLoopOne
	
	/**
	 * Loop no. 2.
	 */
	void pauseLoopTwo()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // pauseLoopTwo
	
	/**
	 * Loop no. 3.
	 */
	void pauseLoopThree()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // pauseLoopThree
	
	/**
	 * Loop no. 4.
	 */
	void pauseLoopFour()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // pauseLoopFour
	
	/**
	 * Loop no. 0.
	 */
	void pauseLoopZero()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // pauseLoopZero
	
	/**
	 * Empty loop variant B.
	 */
	void emptyLoopB()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // emptyLoopB
	
}
