package com.tordafen.fileutils.period;

import java.io.File;

/**
 * In order to store a huge amount of items in a directory, it is indispensable
 * to order the stored items. Items can be any type of data that can be stored
 * in a file (picture, xml files, log files etc). This facility aims to order
 * these items with a year/month/day structure. For example, the following items
 * stored in the same directory can be represented in this way: <br>
 * Folder Item:<br>
 * <br>
 * <code>
 * dir<br>
 *  | _ 2001<br>
 *  &nbsp;&nbsp;&nbsp;&nbsp;| _ 1 (January)<br>
 *  &nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;| _ 25 log<br>
 *  &nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;| _ 25<br>
 *  &nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;| _ jpg<br>
 *  &nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;| _ jpg<br>
 *  &nbsp;&nbsp;&nbsp;&nbsp;|&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;| _ log<br></code><br>
 * Note that there are two names for the day: 25 log and 25.<br>
 * The first one is a day-directory: a directory that contains items at day-term
 * for a division in daily operations.<br>
 * The last one is a day-file: main file that contains the day of an operation.
 * In most cases, separated equal day-directories and day-files are used. In the
 * example, a jpg file is the signature picture of a manual operation during
 * this day, while another day-file is its log file.
 * </p>
 */
public final class ItemLocalization {

	private ItemLocalization() {
		// to prevent instantiations
	}

	/**
	 * Locates a day-file through year/month/day structure in a directory.
	 * 
	 * @param directory
	 * @param year
	 * @param month
	 * @param day
	 * @param extension
	 * @return
	 */
	public static File locateDayFile(File directory, int year, int month, int day, String extension) {
		// The extension is joined to the day with no dot added, so it must include its own dot,
		// e.g. ".jpg" gives "25.jpg".
		File monthDirectory = ItemLocalization.locateMonthDirectory(directory, year, month);
		return new File(monthDirectory, Integer.toString(day) + extension);
	}

	public static File locateDayDirectory(File directory, int year, int month, int day) {
		File monthDirectory = locateMonthDirectory(directory, year, month);
		// Gives directory/year/month/day, e.g. dir/2001/1/25, using the real month number 1 to 12.
		return new File(monthDirectory, Integer.toString(day));
	}

	public static File locateMonthDirectory(File directory, int year, int month) {
		File yearDirectory = locateYearDirectory(directory, year);
		return locateDirectory(yearDirectory, month);
	}

	public static File locateYearDirectory(File directory, int year) {
		return locateDirectory(directory, year);
	}

	public static File locateDirectory(File directory, int integer) {
		// The number is written in decimal with no zero padding, so month 1 is "1", not "01".
		return new File(directory, Integer.toString(integer));
	}
}
