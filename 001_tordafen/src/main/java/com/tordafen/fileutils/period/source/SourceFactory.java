/*
 * Builds a PeriodSource with no argument, for a Period, or for one Calendar day.
 */
package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.period.Period;

import java.util.Calendar;

public interface SourceFactory {
	PeriodSource create();
	PeriodSource create(Period period);
	PeriodSource create(Calendar day);
}
