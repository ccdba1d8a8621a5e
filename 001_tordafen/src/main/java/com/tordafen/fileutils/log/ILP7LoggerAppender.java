package com.tordafen.fileutils.log;

/**
 * Output target of an LP7Logger; it receives messages that are already formatted.
 */
public interface ILP7LoggerAppender {

	/**
	 * Logs the message using the output provided by the appender.
	 *
	 * @param message the message to log.
	 */
	public void log(String message);

	/**
	 * Logs the message using the output provided by the appender.
	 *
	 * @param message the message to log.
	 * @param exception the exception whose stack trace is logged, may be null.
	 */
	public void log(String message, Throwable exception);

}
