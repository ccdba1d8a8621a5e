/*
 * Formats a log line as a bracketed timestamp, then the level label looked up in a resource
 * bundle, then the message, with single spaces between them.
 */
package com.tordafen.fileutils.log;

import com.tordafen.commons.utils.BundleHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

public class DefaultFormatter implements ILogMessageFormatter {

	private static final ResourceBundle bundle = BundleHelper.getBundle(DefaultFormatter.class);

	private SimpleDateFormat dateFormat;
	{
		// The timestamp pattern is read from the bundle key log.date.format when each formatter is
		// created.
		dateFormat = new SimpleDateFormat(bundle.getString("log.date.format"));
	}

	@Override
	public String formatLogMessage(LogLevel level, String message) {
		// A bundle that lacks the level's key makes getString throw MissingResourceException.
		return formatCurrentTime() + " " + bundle.getString(level.getBundleKey()) + " " + message;
	}

	private String formatCurrentTime() {
		Date currentDate = new Date(System.currentTimeMillis());
		return "[" + dateFormat.format(currentDate) + "]";
	}

}
