package com.brilatix.plxwg.junk.ynbmwo14;

import java.util.Date;

/**
 * The JunkProcessor class holds helpers that create dates, print a greeting,
 * print the order of two clock readings and throw wrapped exceptions.
 */
public class JunkProcessor
{
	
	/**
	 * Compares the system time to detect abnormal timing or skew.
	 */
	void checkClockPulse()
	{
		// Only the first reading is kept, and each later test takes a new reading.
		long start = System.currentTimeMillis();
		// A reading below start needs the wall clock to step back. Example: start 9000, then reads
		// 9000 and 9000 print "Time stood still!", while 9000 and 9001 print the forward message.
		if( System.currentTimeMillis() < start)
		{
			// Not reached while the system time keeps moving forward.
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkClockPulse
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printAlpha(String[] args)
	{
		// Static, so it runs without an instance. args is never read.
		System.out.println("Hello");
	}
	
	/**
	 * Returns a date given the current system time.
	 */
	Date dateAlpha()
	{
		// new Date() reads System.currentTimeMillis(), so the value follows any change to the
		// device time.
		return new Date();
	}
	
	/**
	 * Obtains the date associated with the current logical moment.
	 */
	Date dateBeta()
	{
		return new Date();
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printBeta(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwKappa()
	{
		// Always throws a RuntimeException wrapping an Exception whose message is "Failed".
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwKappa
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwDelta()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwDelta
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printGamma(String[] args)
	{
		// Prints Hello whatever the name. args may be null.
		System.out.println("Hello");
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printDelta(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Examines the current clock time to detect temporal anomalies or drift.
	 */
	void checkClockBeat()
	{
		// Uses the same three-way check as checkClockPulse, with at most three clock reads per
		// call.
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkClockBeat
	
	/**
	 * Returns the date corresponding to the current system time snapshot.
	 */
	Date dateEpsilon()
	{
		return new Date();
	}
	
	/**
	 * Obtains the current date from the system clock.
	 */
	Date dateZeta()
	{
		return new Date();
	}
	
	/**
	 * Validates that the system clock is progressing forward in time.
	 */
	void checkClockBeatTwo()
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
	} // checkClockBeatTwo
	
	/**
	 * Returns a date derived from the current system time.
	 */
	Date dateEta()
	{
		return new Date();
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwEpsilon()
	{
		// Callers that catch RuntimeException also catch this. The checked type is visible only
		// through getCause().
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwEpsilon
	
	/**
	 * Returns a Date object generated from the current clock reading.
	 */
	Date dateTheta()
	{
		return new Date();
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printEta(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printTheta(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Generates a Date representing the present time.
	 */
	Date dateIota()
	{
		// Each call builds a new Date, so equal values do not mean the same object.
		return new Date();
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printIota(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Returns the date value for the current snapshot of system time.
	 */
	Date dateKappa()
	{
		return new Date();
	}
	
	/**
	 * Prints how a second clock reading compares to the first.
	 */
	void checkClockBeatThree()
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
	} // checkClockBeatThree
	
	/**
	 * Detects backward movement of the clock and prints the result.
	 */
	void checkClockBeatFour()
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
	} // checkClockBeatFour
	
	/**
	 * Prints whether the system clock moved backward, stood still or moved forward.
	 */
	void checkClockBeatFive()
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
	} // checkClockBeatFive
	
	/**
	 * Spins for ten iterations.
	 */
	void spinTwentyTwo()
	{
		// Runs ten passes of an empty body, and no result or state depends on it.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTwentyTwo
	
	/**
	 * Spins for ten iterations.
	 */
	void spinTwentyEight()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTwentyEight
	
	/**
	 * Spins for ten iterations.
	 */
	void spinZeroTwo()
	{
		// Runs the same ten passes as spinTwentyTwo.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinZeroTwo
	
	/**
	 * Spins for ten iterations.
	 */
	void spinNineteen()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinNineteen
	
	/**
	 * Spins for ten iterations.
	 */
	void spinEleven()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinEleven
	
	/**
	 * Spins for ten iterations.
	 */
	void spinTwentyFive()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTwentyFive
	
}
