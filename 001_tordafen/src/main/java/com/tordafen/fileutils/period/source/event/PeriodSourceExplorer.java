/*
 * Walks a PeriodSource depth-first and reports each node to one listener: period begin, then for
 * each year a begin, its months each bracketed by begin and end with every day in between, then
 * the year end, and finally period end. Order follows the TreeMap keys, so years and days arrive
 * ascending. An exception from the listener stops the walk, and no end events follow.
 */
package com.tordafen.fileutils.period.source.event;

import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.source.MonthSource;
import com.tordafen.fileutils.period.source.PeriodSource;
import com.tordafen.fileutils.period.source.YearSource;

import java.io.IOException;
import java.util.Set;

public class PeriodSourceExplorer {
	
	private PeriodSourceListener periodSourceListener;
	
	public PeriodSourceExplorer(PeriodSourceListener periodSourceListener) {
		this.periodSourceListener = periodSourceListener;
	}
	
	public void explore(PeriodSource periodSource) throws IOException {
		periodSourceListener.onPeriodSourceBegin(periodSource);

		// Empty levels still get their begin and end pair, so a month without days produces a
		// begin immediately followed by its end.
		Set<Integer> years = periodSource.getYears();
		for (Integer year : years) {
			YearSource yearSource = periodSource.get(year);
			periodSourceListener.onYearSourceBegin(yearSource);
				
			Set<Month> months = yearSource.getMonths();
			for (Month month : months) {
				MonthSource monthSource = yearSource.get(month);
				periodSourceListener.onMonthSourceBegin(monthSource);
					
				Set<Integer> days = monthSource.getDays();
				for (Integer day : days) {
					periodSourceListener.onDaySource(monthSource.get(day));
				}
				
				periodSourceListener.onMonthSourceEnd(monthSource);
			}
			periodSourceListener.onYearSourceEnd(yearSource);
		}
		periodSourceListener.onPeriodSourceEnd(periodSource);
	}

}
