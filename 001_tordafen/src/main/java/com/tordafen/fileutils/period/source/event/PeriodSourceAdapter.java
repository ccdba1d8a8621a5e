/*
 * Gives every PeriodSourceListener callback an empty body, so a subclass overrides only the events
 * it needs. None of these methods declares IOException, so an override in a subclass cannot throw
 * it either, unlike a direct implementation of the interface.
 */
package com.tordafen.fileutils.period.source.event;

import com.tordafen.fileutils.period.source.DaySource;
import com.tordafen.fileutils.period.source.MonthSource;
import com.tordafen.fileutils.period.source.PeriodSource;
import com.tordafen.fileutils.period.source.YearSource;

public abstract class PeriodSourceAdapter implements PeriodSourceListener {
	
	protected PeriodSourceAdapter() {
	}

	@Override
	public void onPeriodSourceBegin(PeriodSource source) {
	}

	@Override
	public void onYearSourceBegin(YearSource source) {
	}

	@Override
	public void onMonthSourceBegin(MonthSource source) {
	}

	@Override
	public void onDaySource(DaySource source) {
	}
	
	@Override
	public void onMonthSourceEnd(MonthSource source) {
	}

	@Override
	public void onYearSourceEnd(YearSource source) {
	}

	@Override
	public void onPeriodSourceEnd(PeriodSource source) {
	}
}
