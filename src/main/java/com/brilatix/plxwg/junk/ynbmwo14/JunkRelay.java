package com.brilatix.plxwg.junk.ynbmwo14;

import java.util.Date;

/**
 * The JunkRelay class holds helpers that create dates, print a greeting,
 * print the order of two clock readings and throw wrapped exceptions.
 */
public class JunkRelay
{
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwFirst()
	{
		// Throws every time. The wrapper's message is the cause's toString, "java.lang.Exception:
		// Failed".
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwFirst
	
	/**
	 * Performs a timing-sanity check on the system clock.
	 */
	void checkClockStep()
	{
		// There are three possible outputs: backward, equal or forward. Exactly one line is
		// printed per call.
		long start = System.currentTimeMillis();
		// Each condition calls currentTimeMillis again, so the second and third readings may
		// differ. Example: start 7000, then reads 7000 and 7002 print the forward message.
		if( System.currentTimeMillis() < start)
		{
			// Needs the system time to be set back between the two reads.
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkClockStep
	
	/**
	 * Detects whether the system time is trending forward or backward.
	 */
	void checkClockTrend()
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
	} // checkClockTrend
	
	/**
	 * Executes a controlled failure and ensures the error is propagated.
	 * @throws      RuntimeException always.
	 */
	void throwSecond()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwSecond
	
	/**
	 * Generates a Date object from the system's current time.
	 */
	Date dateFromClock()
	{
		// Date is mutable, so sharing one returned instance lets setTime on it change the value
		// for every holder.
		return new Date();
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwGate()
	{
		// The checked Exception never escapes unwrapped, so callers need no catch or throws for
		// it.
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwGate
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printRing(String[] args)
	{
		// args is never read, and a null array prints the same line.
		System.out.println("Hello");
	}
	
	/**
	 * Throws a controlled exception to simulate a failure condition.
	 * @throws      RuntimeException always.
	 */
	void throwUnit()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwUnit
	
	/**
	 * Generates a date representing the system's current time.
	 */
	Date dateCurrent()
	{
		return new Date();
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwBatch()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwBatch
	
	/**
	 * Prints whether the time passed between two clock readings.
	 */
	void checkClockLag()
	{
		// When all reads land in the same millisecond, this prints "Time stood still!" instead of
		// the forward message.
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkClockLag
	
	/**
	 * Returns a timestamp representing the current moment in time.
	 */
	Date dateStamp()
	{
		return new Date();
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printPing(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Prints how a second clock reading compares to the first.
	 */
	void checkClockLead()
	{
		// Uses the same read order as checkClockStep. The output depends on timing and can vary
		// between calls.
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if( System.currentTimeMillis() == start )
		{System.out.println("Time stood still!");}
		else
		{System.out.println("Ok, time still moving forward");}
	} // checkClockLead
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printPong(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Throws an exception wrapped in a runtime exception.
	 * @throws      RuntimeException always.
	 */
	void throwPacket()
	{
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwPacket
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printEcho(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printTock(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Compares the current time against an earlier reading and prints the result.
	 */
	void checkClockEdge()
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
	} // checkClockEdge
	
	/**
	 * Looks for skew between consecutive system time values.
	 */
	void checkClockSkew()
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
	} // checkClockSkew
	
	/**
	 * Produces a date snapshot from the system's time reference.
	 */
	Date dateAnchor()
	{
		return new Date();
	}
	
	/**
	 * Throws a nested runtime exception describing the failure.
	 * @throws      RuntimeException always.
	 */
	void throwRelay()
	{
		// The original Exception stays reachable through getCause() on the thrown
		// RuntimeException.
		try
		{throw new Exception("Failed");}
		catch(Exception ex)
		{throw new RuntimeException(ex);}
	} // throwRelay
	
	/**
	 * Prints Hello.
	 * @param     args unused.
	 */
	public static void printBlip(String[] args)
	{
		System.out.println("Hello");
	}
	
	/**
	 * Prints whether the system clock moved backward, stood still or moved forward.
	 */
	void checkClockBias()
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
	} // checkClockBias
	
	/**
	 * Spins for ten iterations.
	 */
	void spinTwelve()
	{
		// Runs exactly ten empty iterations, regardless of the method name.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTwelve
	
	/**
	 * Spins for ten iterations.
	 */
	void spinTwenty()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTwenty
	
	/**
	 * Spin routine which does nothing.
	 */
	void spinTwo()
	{
		// Reads and writes no state, so removing the call changes no result.
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTwo
	
	/**
	 * Spin routine that does nothing.
	 */
	void spinFourteen()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinFourteen
	
	/**
	 * Spin routine with a static body.
	 */
	void spinSeventeen()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinSeventeen
	
	/**
	 * Spins for ten iterations.
	 */
	void spinTwentyThree()
	{
		for(int i = 0; i < 10; i++)
		{
			/* No operation needed */
		}
	} // spinTwentyThree
	
}
