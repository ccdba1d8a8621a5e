/*
 * Gives each PeriodDataListener callback an empty body, so a subclass overrides only the events it
 * needs and the rest do nothing. Since none of these methods declares IOException, an override
 * here cannot throw it as a checked exception.
 */
package com.tordafen.fileutils.period.data.event;

import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.MonthData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.YearData;

public abstract class PeriodDataAdapter<D> implements PeriodDataListener<D> {

	/**
	 * Protected on an abstract class, so only subclasses call it.
	 */
	protected PeriodDataAdapter() {
	}

	/**
	 * {@inheritDoc}
	 */
	public void onPeriodDataBegin(PeriodData<D> periodData) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void onYearDataBegin(YearData<D> yearData) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void onMonthDataBegin(MonthData<D> monthData) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void onDayData(DayData<D> dayData) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void onMonthDataEnd(MonthData<D> monthData) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void onYearDataEnd(YearData<D> yearData) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void onPeriodDataEnd(PeriodData<D> periodData) {
	}

}
