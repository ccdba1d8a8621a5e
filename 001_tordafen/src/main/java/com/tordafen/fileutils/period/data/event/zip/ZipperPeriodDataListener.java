package com.tordafen.fileutils.period.data.event.zip;

import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.MonthData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.YearData;
import com.tordafen.fileutils.period.data.event.PeriodDataListener;
import com.tordafen.fileutils.zip.ZipArchiveDestination;
import com.tordafen.fileutils.zip.ZipFactory;
import com.tordafen.fileutils.zip.ZipItems;

import java.io.IOException;

/**
 * This class allows to zip data present in a {@link PeriodData}.
 */
public class ZipperPeriodDataListener<D> implements PeriodDataListener<D> {

	// IN
	/** A {@link ZipFactory} instance */
	private ZipFactory zipFactory;

	/** Acts as a {@link ZipItems} provider */
	private DayDataZipper<D> dayDataZipper;

	/** The destination write source */
	private ZipArchiveDestination zipArchiveDestination;

	// DATA
	private ZipItems zipItems;

	private int currentYear;
	private Month currentMonth;

	/**
	 * Constructor.
	 * 
	 * @param zipFactory
	 *            {@link ZipFactory} instance
	 * @param dayDataZipper
	 *            {@link ZipItems} provider
	 * @param zipArchiveDestination
	 *            ZIP destination
	 */
	public ZipperPeriodDataListener(ZipFactory zipFactory, DayDataZipper<D> dayDataZipper,
			ZipArchiveDestination zipArchiveDestination) {
		this.zipFactory = zipFactory;
		this.zipArchiveDestination = zipArchiveDestination;
		this.dayDataZipper = dayDataZipper;

		// A single collection is reused for every period; onPeriodDataBegin and onPeriodDataEnd
		// both reset it.
		this.zipItems = new ZipItems();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onPeriodDataBegin(PeriodData<D> periodData) {
		this.zipItems.clear();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onYearDataBegin(YearData<D> yearData) {
		this.currentYear = yearData.getYear();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onMonthDataBegin(MonthData<D> monthData) {
		this.currentMonth = monthData.getMonth();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onDayData(DayData<D> dayData) throws IOException {
		// Year and month come from the most recent begin events, so this is only valid inside the
		// nesting produced by PeriodDataExplorer.
		this.zipItems.addAll(this.dayDataZipper.createZipItems(this.currentYear, this.currentMonth, dayData));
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
	public void onPeriodDataEnd(PeriodData<D> periodData) throws IOException {
		// The items are cleared even if write fails, so a failed period is never written again by
		// a later call.
		try {
			// An empty period produces no archive at all, rather than an empty ZIP file.
			if (!this.zipItems.isEmpty()) {
				this.zipFactory.write(this.zipItems, this.zipArchiveDestination);
			}
		} finally {
			this.zipItems.clear();
		}
	}

}
