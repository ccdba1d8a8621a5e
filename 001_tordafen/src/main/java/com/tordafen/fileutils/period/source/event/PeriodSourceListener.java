/*
 * Callbacks for a depth-first walk of a PeriodSource tree: begin and end pairs bracket the period,
 * each year and each month, while days are leaves and get a single call. Every callback may throw
 * IOException, so an implementation can write output during the walk.
 */
package com.tordafen.fileutils.period.source.event;

import com.tordafen.fileutils.period.source.DaySource;
import com.tordafen.fileutils.period.source.MonthSource;
import com.tordafen.fileutils.period.source.PeriodSource;
import com.tordafen.fileutils.period.source.YearSource;

import java.io.IOException;

public interface PeriodSourceListener {
	void onPeriodSourceBegin(PeriodSource source) throws IOException;
	void onYearSourceBegin(YearSource source) throws IOException;
	void onMonthSourceBegin(MonthSource source) throws IOException;
	void onDaySource(DaySource source) throws IOException;
	void onMonthSourceEnd(MonthSource source) throws IOException;
	void onYearSourceEnd(YearSource source) throws IOException;
	void onPeriodSourceEnd(PeriodSource source) throws IOException;	
}
