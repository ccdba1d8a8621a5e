package com.tordafen.fileutils.log;

import com.tordafen.commons.utils.ConversionUtils;
import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.fileutils.FileUtilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Generates log file names with an incremental count.
 * <p>
 * The name of the log files will start with a prefix and the date, and end
 * with an incremental count.
 */
public class LogFileNameGenerator {

	/**
	 * Every file name will be separated in a base file name and the rolling
	 * counter.
	 */
	private static final class FileNameParts {
		
		/** The log file name without the counter. */
		private String baseFileName;
		
		/** The counter of the log file. */
		private int counter;

		/**
		 * Instantiates a new FileNameParts with the base file name and the
		 * counter.
		 *
		 * @param baseFileName the base file name.
		 * @param counter the counter of the log file.
		 */
		FileNameParts(String baseFileName, int counter) {
			this.baseFileName = baseFileName;
			this.counter = counter;
		}
	}

	/**
	 * The first file gets counter 1, and a name without "--" also restarts at 1.
	 */
	private static final int ROLLING_COUNTER_START_VALUE = 1;
	
	private static final String ROLLING_COUNTER_SEPARATOR = "--";

	/**
	 * Used to skip past the separator, so "x--3" yields the counter text "3".
	 */
	private static final int ROLLING_COUNTER_SEPARATOR_LENGTH = ROLLING_COUNTER_SEPARATOR.length();
	
	private String prefix;

	private String dateFormat;

	private String fileExtension;

	private DateProvider dateProvider;

	public LogFileNameGenerator(String prefix, String dateFormat, String fileExtension, DateProvider dateProvider) {
		this.prefix = prefix;
		this.dateFormat = dateFormat;
		this.fileExtension = fileExtension;
		this.dateProvider = dateProvider;
	}

	/**
	 * A null or empty name starts a new date-stamped series, e.g.
	 * "lp7process_20240101_10_00_00--1.log"; any other name is rolled to its next counter.
	 */
	public String generate(String actualName) {
		if (ValidationUtils.isStringNullOrEmpty(actualName)) {
			return generateFirstFileName();
		}
		return generateNextFileName(actualName);
	}

	private String generateFirstFileName() {
		return createCompleteFileName(createBaseFileName(), ROLLING_COUNTER_START_VALUE);
	}

	private String generateNextFileName(String actualName) {
		// The last "--" is used, so a base name that itself contains "--" is kept whole.
		String actualNameWithoutExtension = FileUtilities.getNameWithoutExtension(actualName);
		int indexOfRollingCounterSeparator = actualNameWithoutExtension.lastIndexOf(ROLLING_COUNTER_SEPARATOR);
		
		FileNameParts fileNameParts = null;
		// A name with no separator keeps its whole stem as the base and starts at 1, e.g.
		// "app.log" becomes "app--1.<extension>".
		if (isRollingCounterAbsent(indexOfRollingCounterSeparator)) {
			fileNameParts = createStartCounterParts(actualNameWithoutExtension);
		} else {
			fileNameParts = createNextCounterParts(actualNameWithoutExtension, indexOfRollingCounterSeparator);
		}
		
		return createCompleteFileName(fileNameParts.baseFileName, fileNameParts.counter);
	}
	
	private boolean isRollingCounterAbsent(int index) {
		return index == -1;
	}
	
	private FileNameParts createStartCounterParts(String fileNameWithoutExtension) {
		return new FileNameParts(fileNameWithoutExtension, ROLLING_COUNTER_START_VALUE);
	}
	
	private FileNameParts createNextCounterParts(String fileNameWithoutExtension, int indexOfPartSeparator) {
		String baseFileName = fileNameWithoutExtension.substring(0, indexOfPartSeparator);
		// Everything after the separator is taken as the counter, e.g. "base--7" gives "7" and
		// then 8.
		String rollingCounterAsString = fileNameWithoutExtension.substring(indexOfPartSeparator + ROLLING_COUNTER_SEPARATOR_LENGTH);
		int nextCounterValue = generateNextCounterValue(rollingCounterAsString);
		
		return new FileNameParts(baseFileName, nextCounterValue);
	}
	
	private String createCompleteFileName(String baseFileName, int counter) {
		return baseFileName + ROLLING_COUNTER_SEPARATOR + counter + "." + fileExtension;
	}
	
	private String createBaseFileName() {
		// A new SimpleDateFormat is built on each call, so no format state is shared between
		// calls.
		DateFormat format = new SimpleDateFormat(dateFormat);
		return prefix + "_" + format.format(dateProvider.createDate());
	}

	private int generateNextCounterValue(String currentValue) {
		// Text that cannot be converted falls back to 0, so the next counter is 1.
		return ConversionUtils.getInteger(currentValue, 0) + 1;
	}
}
