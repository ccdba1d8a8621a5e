package com.tordafen.fileutils.period.data.event;

import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.MonthData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.YearData;

import java.io.IOException;

/**
 * {@link PeriodDataListener}s may be fired by a {@link PeriodData} description.
 * 
 * @param <D>
 *            the {@link PeriodData} type.
 */
public interface PeriodDataListener<D> {

	/**
	 * Fired for the current {@link PeriodData} iteration
	 * 
	 * @param periodData
	 *            the data for this iteration
	 * @throws IOException
	 */
	public void onPeriodDataBegin(PeriodData<D> periodData) throws IOException;

	/**
	 * Fired for the current {@link YearData} iteration
	 * 
	 * @param yearData
	 *            the data for this iteration
	 * @throws IOException
	 */
	public void onYearDataBegin(YearData<D> yearData) throws IOException;

	/**
	 * Fired for the current {@link MonthData} iteration
	 * 
	 * @param monthData
	 *            the data for this iteration
	 * @throws IOException
	 */
	public void onMonthDataBegin(MonthData<D> monthData) throws IOException;

	/**
	 * Fired for the current {@link DayData} iteration
	 * 
	 * @param dayData
	 *            the data for this iteration
	 * @throws IOException
	 */
	public void onDayData(DayData<D> dayData) throws IOException;

	/**
	 * Fired at the end for the current {@link MonthData} iteration
	 * 
	 * @param monthData
	 *            the data for this iteration
	 * @throws IOException
	 */
	public void onMonthDataEnd(MonthData<D> monthData) throws IOException;

	/**
	 * Fired at the end for the current {@link YearData} iteration
	 * 
	 * @param yearData
	 *            the data for this iteration
	 * @throws IOException
	 */
	public void onYearDataEnd(YearData<D> yearData) throws IOException;

	/**
	 * Fired at the end for the current {@link PeriodData}
	 * 
	 * @param periodData
	 *            the data for this iteration
	 * @throws IOException
	 */
	public void onPeriodDataEnd(PeriodData<D> periodData) throws IOException;

}
