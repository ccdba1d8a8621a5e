/*
 * Composite listener: a list of listeners that is itself a listener and passes each event to every
 * element in list order. Because it extends ArrayList, listeners are added, removed and reordered
 * with the ordinary list methods, and an empty list simply ignores every event.
 */
package com.tordafen.fileutils.period.source.event;

import com.tordafen.fileutils.period.source.DaySource;
import com.tordafen.fileutils.period.source.MonthSource;
import com.tordafen.fileutils.period.source.PeriodSource;
import com.tordafen.fileutils.period.source.YearSource;

import java.io.IOException;
import java.util.ArrayList;

public class PeriodSourceListeners extends ArrayList<PeriodSourceListener> implements PeriodSourceListener {

	private static final long serialVersionUID = 1L;

	@Override
	public void onPeriodSourceBegin(PeriodSource source) throws IOException { for (PeriodSourceListener listener : this) listener.onPeriodSourceBegin(source); }
	@Override
	public void onYearSourceBegin(YearSource source) throws IOException { for (PeriodSourceListener listener : this) listener.onYearSourceBegin(source); }
	@Override
	public void onMonthSourceBegin(MonthSource source) throws IOException { for (PeriodSourceListener listener : this) listener.onMonthSourceBegin(source); }
	@Override
	public void onDaySource(DaySource source) throws IOException { for (PeriodSourceListener listener : this) listener.onDaySource(source); }
	@Override
	public void onMonthSourceEnd(MonthSource source) throws IOException { for (PeriodSourceListener listener : this) listener.onMonthSourceEnd(source); }
	@Override
	public void onYearSourceEnd(YearSource source) throws IOException { for (PeriodSourceListener listener : this) listener.onYearSourceEnd(source); }
	@Override
	public void onPeriodSourceEnd(PeriodSource source) throws IOException { for (PeriodSourceListener listener : this) listener.onPeriodSourceEnd(source); }
	
}
