/*
 * Names the three calendar granularities: year, month and day.
 */
package com.tordafen.fileutils.period.source;

public enum TemporalUnitType {
	YEAR,
	MONTH,
	DAY,
}
