package com.tordafen.fileutils.log;

/**
 * Turns a level and a raw message into the text written by each appender.
 */
public interface ILogMessageFormatter {

	/**
	 * Creates a log message as a {@code String}.
	 *
	 * @param level the log level.
	 * @param message the user provided the message.
	 * @return the formatted log message.
	 */
	public String formatLogMessage(LogLevel level, String message);
}
