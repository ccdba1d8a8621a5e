/*
 * Sends log messages to every appender held in this list. Each level method formats the message
 * once with the default formatter and then passes the same text to each appender in list order.
 * Appenders are registered with the inherited list methods such as add.
 */
package com.tordafen.fileutils.log;

import java.util.ArrayList;

public class LP7Logger extends ArrayList<ILP7LoggerAppender> {

	private static final long serialVersionUID = 1L;

	private transient ILogMessageFormatter logMessageFormatter;
	{
		logMessageFormatter = new DefaultFormatter();
	}

	public void info(String message) {
		log(LogLevel.INFO, message);
	}

	public void warning(String message) {
		log(LogLevel.WARNING, message);
	}

	public void error(String message) {
		log(LogLevel.ERROR, message);
	}

	public void error(String message, Throwable exception) {
		log(LogLevel.ERROR, message, exception);
	}

	private void log(LogLevel level, String message) {
		String logMessage = logMessageFormatter.formatLogMessage(level, message);
		// With no appenders, the message is still formatted but is written nowhere.
		for (int i = 0; i < size(); i++) {
			get(i).log(logMessage);
		}
	}

	/**
	 * Each appender receives the exception and decides how to write its stack trace.
	 */
	private void log(LogLevel level, String message, Throwable exception) {
		String logMessage = logMessageFormatter.formatLogMessage(level, message);
		for (int i = 0; i < size(); i++) {
			get(i).log(logMessage, exception);
		}
	}
}
