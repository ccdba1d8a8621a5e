/*
 * Gathers zip items for every day of a walk and writes them as one archive at the end. Year and
 * month begin events record the current position, which each day callback passes to the
 * DaySourceZipper; all items pile up in one ZipItems until period end, when the ZipFactory writes
 * them to the archive destination.
 */
package com.tordafen.fileutils.period.source.event.zip;

import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.source.DaySource;
import com.tordafen.fileutils.period.source.MonthSource;
import com.tordafen.fileutils.period.source.PeriodSource;
import com.tordafen.fileutils.period.source.YearSource;
import com.tordafen.fileutils.period.source.event.PeriodSourceListener;
import com.tordafen.fileutils.zip.ZipArchiveDestination;
import com.tordafen.fileutils.zip.ZipFactory;
import com.tordafen.fileutils.zip.ZipItems;

import java.io.IOException;

public class ZipperPeriodSourceListener implements PeriodSourceListener {
	
	private ZipFactory zipFactory;
	private DaySourceZipper daySourceZipper;
	private ZipArchiveDestination zipArchiveDestination;
	/**
	 * Emptied at period begin and again after every write attempt, even a failed one, so a reused
	 * listener starts fresh.
	 */
	private ZipItems zipItems;
	private int currentYear;
	private Month currentMonth;
	
	public ZipperPeriodSourceListener(ZipFactory zipFactory, DaySourceZipper daySourceZipper, ZipArchiveDestination zipArchiveDestination) {
		this.zipFactory = zipFactory;
		this.zipArchiveDestination = zipArchiveDestination;
		this.daySourceZipper = daySourceZipper;
		this.zipItems = new ZipItems();
	}

	@Override
	public void onPeriodSourceBegin(PeriodSource source) {
		zipItems.clear();
	}

	@Override
	public void onYearSourceBegin(YearSource source) {
		currentYear = source.getYear();
	}
	
	@Override
	public void onMonthSourceBegin(MonthSource source) {
		currentMonth = source.getMonth();
	}

	@Override
	public void onDaySource(DaySource source) throws IOException {
		// Depends on the year and month begin events having run first; outside an explorer walk it
		// would pass year 0 and a null month.
		zipItems.addAll(daySourceZipper.createZipItems(currentYear, currentMonth, source));
	}

	@Override
	public void onMonthSourceEnd(MonthSource source) {
	}

	@Override
	public void onYearSourceEnd(YearSource source) {
	}

	@Override
	public void onPeriodSourceEnd(PeriodSource source) throws IOException {
		try {
			// A period whose days yield no items writes nothing at all rather than an empty
			// archive.
			if (!zipItems.isEmpty())
				zipFactory.write(zipItems, zipArchiveDestination);
		} finally {
			zipItems.clear();
		}
	}
}
