/*
 * Passes each listener event on to every listener held in this list, so one instance can drive
 * several listeners through a single walk. Listeners are called in list order, and the first one
 * that throws IOException stops the dispatch, so later listeners miss that event. While the list
 * is empty, each event does nothing.
 */
package com.tordafen.fileutils.period.data.event;

import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.MonthData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.YearData;

import java.io.IOException;
import java.util.ArrayList;

public class PeriodDataListeners<D> extends ArrayList<PeriodDataListener<D>> implements PeriodDataListener<D> {

	private static final long serialVersionUID = 1L;

	/**
	 * {@inheritDoc}
	 */
	public void onPeriodDataBegin(PeriodData<D> periodData) throws IOException {
		// Iterates over this list itself, so adding or removing listeners from inside a callback
		// can make the ArrayList iterator throw ConcurrentModificationException.
		for (PeriodDataListener<D> periodDataListener : this) {
			periodDataListener.onPeriodDataBegin(periodData);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onYearDataBegin(YearData<D> yearData) throws IOException {
		for (PeriodDataListener<D> periodDataListener : this) {
			periodDataListener.onYearDataBegin(yearData);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onMonthDataBegin(MonthData<D> monthData) throws IOException {
		for (PeriodDataListener<D> periodDataListener : this) {
			periodDataListener.onMonthDataBegin(monthData);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onDayData(DayData<D> dayData) throws IOException {
		for (PeriodDataListener<D> periodDataListener : this) {
			periodDataListener.onDayData(dayData);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onMonthDataEnd(MonthData<D> monthData) throws IOException {
		for (PeriodDataListener<D> periodDataListener : this) {
			periodDataListener.onMonthDataEnd(monthData);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onYearDataEnd(YearData<D> yearData) throws IOException {
		for (PeriodDataListener<D> periodDataListener : this) {
			periodDataListener.onYearDataEnd(yearData);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onPeriodDataEnd(PeriodData<D> periodData) throws IOException {
		for (PeriodDataListener<D> periodDataListener : this) {
			// Every event uses the same list order, so each listener sees its period end only
			// after all of its own earlier events.
			periodDataListener.onPeriodDataEnd(periodData);
		}
	}

}
