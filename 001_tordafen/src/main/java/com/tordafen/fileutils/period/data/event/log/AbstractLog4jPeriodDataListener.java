package com.tordafen.fileutils.period.data.event.log;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.MonthData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.PeriodDataAggregator;
import com.tordafen.fileutils.period.data.PeriodDataHelper;
import com.tordafen.fileutils.period.data.YearData;
import com.tordafen.fileutils.period.data.event.PeriodDataListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class allows to compute a {@link PeriodData} on a day basis and format output
 * informations on a day, month, year and period basis.
 * 
 * @param <D>
 *            The type of argument aggregated
 */
public abstract class AbstractLog4jPeriodDataListener<D> implements PeriodDataListener<D> {

	/** Marks the beginning of section */
	private static final String START_SECTION = "#### ";

	/** Marks the ending of section */
	private static final String END_SECTION = " ####";

	/** Shared logger */
	private static final LPLogger logger = LPLogger.getLogger(AbstractLog4jPeriodDataListener.class);

	/** Mark of indentation for year */
	private static final String INDENT_YEAR = "\t";

	/** Mark of indentation for month */
	private static final String INDENT_MONTH = INDENT_YEAR + INDENT_YEAR;

	/** Mark of indentation for day */
	private static final String INDENT_DAY = INDENT_MONTH + INDENT_YEAR;

	// IN
	/** The aggregation mechanism */
	private PeriodDataAggregator<D> aggregator;

	// WORKING VARIABLES
	/** Contains all years data */
	private Collection<D> yearsData;

	/** Contains data for current year */
	private D currentYearData;

	/** Contains data of each month of the current year */
	private Collection<D> currentMonthsData;

	/** Contains data for current month */
	private D currentMonthData;

	/**
	 * Constructor.
	 * 
	 * @param aggregator
	 *            The aggregation mechanism
	 */
	protected AbstractLog4jPeriodDataListener(PeriodDataAggregator<D> aggregator) {
		// Must not be null: createDefaultValue and aggregate are called on it from the year and
		// month callbacks.
		this.aggregator = aggregator;
		// init collections
		this.yearsData = new ArrayList<D>();
		// These collections are reused across years and periods. currentMonthsData is cleared at
		// each year begin, and yearsData at each period begin.
		this.currentMonthsData = new ArrayList<D>();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onPeriodDataBegin(PeriodData<D> periodData) {
		logger.info(START_SECTION + "Period infos" + END_SECTION);
		// reinit years
		this.yearsData.clear();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onYearDataBegin(YearData<D> yearData) {
		// log
		logger.info(INDENT_YEAR + START_SECTION + yearData.getYear() + END_SECTION);
		// reinit currents
		this.currentMonthsData.clear();
		// This value is overwritten in onYearDataEnd by the aggregate of the month totals, so it
		// only matters if a year ends without that callback.
		this.currentYearData = aggregator.createDefaultValue();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onMonthDataBegin(MonthData<D> monthData) {
		// log
		Month month = monthData.getMonth();
		// The month name relies on Month.toString.
		logger.info(INDENT_MONTH + START_SECTION + month.toString() + END_SECTION);
		// init currents data
		this.currentMonthData = aggregator.createDefaultValue();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onDayData(DayData<D> dayData) {
		// log message
		logger.info(INDENT_DAY + START_SECTION + dayData.getDay() + ": " + dayData.getValue());
		// aggregate
		this.currentMonthData = this.aggregator.aggregate(this.currentMonthData, dayData.getValue());
	}

	/**
	 * {@inheritDoc}
	 */
	public void onMonthDataEnd(MonthData<D> monthData) {
		// log
		logger.info(INDENT_MONTH + "Total month: " + format(currentMonthData));
		// add
		this.currentMonthsData.add(this.currentMonthData);
	}

	/**
	 * {@inheritDoc}
	 */
	public void onYearDataEnd(YearData<D> yearData) {
		// aggregate
		this.currentYearData = PeriodDataHelper.aggregate(this.aggregator, this.currentMonthsData);
		// log
		logger.info(INDENT_YEAR + "Total year: " + format(currentYearData));
		// add
		this.yearsData.add(currentYearData);
	}

	/**
	 * {@inheritDoc}
	 */
	public void onPeriodDataEnd(PeriodData<D> periodData) {
		// aggregate
		D periodTotal = PeriodDataHelper.aggregate(this.aggregator, this.yearsData);
		// log
		logger.info("Total period: " + format(periodTotal));
	}

	/**
	 * Returns the formatted data as a string.
	 * 
	 * @param data
	 *            the data to format
	 */
	protected abstract String format(D data);

}
