/*
 * Holds one compile-time switch, DEBUG, which is set to false.
 */
package com.talnora;

public final class DebugFlags {
	public static final boolean DEBUG = false;
}
