package com.tordafen.fileutils.period.data.event;

import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.MonthData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.YearData;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class allows to generate a set of events corresponding to the exploration of a
 * given {@link PeriodData}.
 * 
 * @param <D>
 *            The type of information hold by this {@link PeriodData}
 */
public class PeriodDataExplorer<D> {

	/**
	 * The {@link PeriodDataListener} that will be fired corresponding event.
	 */
	private PeriodDataListener<D> periodDataListener;

	/**
	 * Constructor
	 * 
	 * @param periodDataListener
	 *            The source of events
	 */
	public PeriodDataExplorer(PeriodDataListener<D> periodDataListener) {
		// Required: explore dereferences this listener on every event, so null fails at the first
		// callback.
		this.periodDataListener = periodDataListener;
	}

	/**
	 * Explores a {@link PeriodData}
	 * 
	 * @param periodData
	 *            the data to explore
	 * @throws IOException
	 */
	public void explore(PeriodData<D> periodData) throws IOException {
		// onPeriodDataBegin
		this.periodDataListener.onPeriodDataBegin(periodData);
		// on YearsData
		Collection<YearData<D>> yearsData = periodData.getYearsData();
		// Events are strictly nested: year begin, its months, year end. A year with no months
		// still gets a begin and an end.
		for (Iterator<YearData<D>> yearsDataIterator = yearsData.iterator(); yearsDataIterator.hasNext();) {
			YearData<D> yearData = yearsDataIterator.next();
			// on yearData begin
			this.periodDataListener.onYearDataBegin(yearData);
			// on monthsData
			Collection<MonthData<D>> monthsData = yearData.getMonthsData();
			// Months are visited in the iteration order of the collection returned by
			// getMonthsData; nothing here sorts them.
			for (Iterator<MonthData<D>> monthsDataIterator = monthsData.iterator(); monthsDataIterator.hasNext();) {
				MonthData<D> monthData = monthsDataIterator.next();
				// onMonthDataBegin
				this.periodDataListener.onMonthDataBegin(monthData);
				// onDaysData
				Collection<DayData<D>> daysData = monthData.getDaysData();
				// A month with no days still fires onMonthDataBegin and onMonthDataEnd, so
				// listeners must accept empty months.
				for (Iterator<DayData<D>> daysDataIterator = daysData.iterator(); daysDataIterator.hasNext();) {
					DayData<D> dayData = daysDataIterator.next();
					// An IOException from any callback aborts the walk, and the matching end
					// events are never fired.
					this.periodDataListener.onDayData(dayData);
				}
				// onMonthDataEnd
				this.periodDataListener.onMonthDataEnd(monthData);
			}
			// on YearDaadata end
			this.periodDataListener.onYearDataEnd(yearData);
		}
		// onPeriodDataEnd
		this.periodDataListener.onPeriodDataEnd(periodData);
	}

}
