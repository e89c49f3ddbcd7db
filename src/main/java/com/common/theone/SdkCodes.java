/*
 * Holds one shared constant, defaultCode, as a boxed Integer.
 */
package com.common.theone;

public final class SdkCodes {

	public final static Integer defaultCode = 5030;
}
