/*
 * Gives each class its own wrapper around one LoggerUtility delegate. Each level method passes its
 * message, and any throwable, unchanged to the delegate.
 */
package com.tordafen.commons.utils;

import com.tordafen.commons.utils.log.LoggerUtility;
import com.tordafen.commons.utils.log.LoggerUtilityFactories;

/**
 * Logging facade of the library; every call goes to the {@link LoggerUtility} chosen by
 * {@link LoggerUtilityFactories}. A null message is accepted.
 */
public class LPLogger {

	private final LoggerUtility logger;

	private LPLogger(Class<?> clazz) {
		// The delegate is created once, here, for the given class; every later call reuses it.
		this.logger = LoggerUtilityFactories.newInstance().create(clazz);
	}

	public static LPLogger getLogger(Class<?> clazz) {
		// Nothing is cached, so each call repeats the factory lookup and builds a new delegate.
		return new LPLogger(clazz);
	}

	public void debug(String message) {
		this.logger.debug(message);
	}

	public void info(String message) {
		this.logger.info(message);
	}

	public void info(String message, Throwable t) {
		this.logger.info(message, t);
	}

	public void warn(String message) {
		this.logger.warn(message);
	}

	public void warn(String message, Throwable t) {
		this.logger.warn(message, t);
	}

	public void error(String message) {
		this.logger.error(message);
	}

	public void error(String message, Throwable t) {
		this.logger.error(message, t);
	}

	public void fatal(String message) {
		this.logger.fatal(message);
	}

	public void fatal(String message, Throwable t) {
		this.logger.fatal(message, t);
	}

	public void ignored(String message, Throwable t) {
		// The only level with no message-only form; it always takes a throwable.
		this.logger.ignored(message, t);
	}
}
