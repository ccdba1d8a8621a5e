package com.tordafen.fileutils.period.data.event.zip;

import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.zip.ZipItems;

import java.io.IOException;

/**
 * Implementors of this interface defines rules used to compute {@link ZipItems} to be
 * added for a given itration on a {@link DayData}.
 */
public interface DayDataZipper<D> {

	/**
	 * Creates the {@link ZipItems} for the current {@link DayData} iteration.
	 * 
	 * @param year
	 *            the current year
	 * @param month
	 *            the current month
	 * @param dayData
	 *            the current day data
	 * @return computed {@link ZipItems}
	 * @throws IOException
	 */
	public ZipItems createZipItems(int year, Month month, DayData<D> dayData) throws IOException;

}
