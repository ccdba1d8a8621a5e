/*
 * Appends log lines to a file in one directory and switches to a newly named file once the current
 * one passes about one megabyte. The first name comes from the lp7process prefix and the creation
 * time. Each later name is derived from the current file name with its counter raised by one.
 * Every write opens the file in append mode and closes it again.
 */
package com.tordafen.fileutils.log;

import com.tordafen.commons.utils.LPLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class RollingFileAppender implements ILP7LoggerAppender {

	private static final LPLogger logger = LPLogger.getLogger(RollingFileAppender.class);
	
	/**
	 * The byte behind a line separator.
	 */
	private static final byte[] LINE_SEPARATOR = System.getProperty("line.separator").getBytes();

	/**
	 * 1024 * 1024 = 1,048,576 bytes. The check is strict, so a file rolls over only after it has
	 * grown past this size, and a single large write can push it well beyond.
	 */
	private static final long MAX_FILE_SIZE = 1024L * 1024L;

	private static final String LOG_FILE_EXTENSION = "log";

	private static final String FILE_PREFIX = "lp7process";

	private static final String DATE_FORMAT = "yyyyMMdd_HH_mm_ss";

	private LogFileNameGenerator fileNameGenerator;

	private File directory;

	private File file;

	public RollingFileAppender(File directory) {
		this.directory = directory;
		this.fileNameGenerator = createLogFileNameGenerator();
		// Passing null makes the generator build the first name, with counter 1.
		this.file = new File(directory, fileNameGenerator.generate(null));
	}

	@Override
	public void log(String message) {
		log(message, null);
	}
	
	@Override
	public void log(String message, Throwable exception) {
		// The size is checked before writing. A file that does not exist yet reports length 0 and
		// is then created by the stream below.
		if (file.length() > MAX_FILE_SIZE) {
			file = createNewLogFile();
		}

		try (OutputStream output = new FileOutputStream(file, true)) {
			// getBytes uses the platform default charset.
			output.write(message.getBytes());
			output.write(LINE_SEPARATOR);
			if(exception != null) {
				PrintStream printStream = new PrintStream(output);
				exception.printStackTrace(printStream);
				output.flush();
			}
		} catch (IOException e) {
			// I/O failures go to the separate LPLogger and are not rethrown, so the caller never
			// sees them.
			logger.error(e.getMessage(), e);
		}
	}

	private LogFileNameGenerator createLogFileNameGenerator() {
		return new LogFileNameGenerator(FILE_PREFIX, DATE_FORMAT, LOG_FILE_EXTENSION, new CurrentDateProvider());
	}

	private File createNewLogFile() {
		// The next name keeps the base of the current name and raises its counter, so a name
		// ending --1.log becomes --2.log.
		return new File(directory, fileNameGenerator.generate(file.getName()));
	}

}
