/*
 * Enumeration of the two time units, seconds and milliseconds.
 */
package com.tordafen.commons.time;

public enum TimeUnit {
	SECONDS,
	MILLISECONDS
}
