/*
 * Turns one day's source into zip items, given the year and month the caller is currently inside.
 */
package com.tordafen.fileutils.period.source.event.zip;

import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.source.DaySource;
import com.tordafen.fileutils.zip.ZipItems;

import java.io.IOException;

public interface DaySourceZipper {
	ZipItems createZipItems(int year, Month month, DaySource daySource) throws IOException;
}
