/*
 * Contract for a per-class logger. Each level (ignored, debug, info, warn, error, fatal and trace)
 * takes a plain message, an object, a character sequence, a format with parameters, or a message
 * with a throwable. Further calls cover catching and throwing exceptions, tracing entry and exit,
 * and reporting which levels are enabled.
 */
package com.tordafen.commons.utils.log;

public interface LoggerUtility {

	/**
	 * The key-value methods have empty default bodies, so an implementation that does not override
	 * them, such as the console logger, ignores values put, removed or cleared.
	 */
	public default void putValue(String key, Object value) {
	}

	public default void removeValue(String key) {
	}

	public default void clear() {
	}

	public void ignored(CharSequence message);

	public void ignored(CharSequence message, Throwable t);

	public void ignored(Object message);

	public void ignored(Object message, Throwable t);

	public void ignored(String message);

	public void ignored(String message, Object... params);

	public void ignored(String message, Throwable t);

	public void catching(Throwable t);

	public void debug(CharSequence message);

	public void debug(CharSequence message, Throwable t);

	public void debug(Object message);

	public void debug(Object message, Throwable t);

	public void debug(String message);

	public void debug(String message, Object... params);

	public void debug(String message, Throwable t);

	public void traceEntry(String format, Object... params);

	public void error(CharSequence message);

	public void error(CharSequence message, Throwable t);

	public void error(Object message);

	public void error(Object message, Throwable t);

	public void error(String message);

	public void error(String message, Object... params);

	public void error(String message, Throwable t);

	public void fatal(CharSequence message);

	public void fatal(CharSequence message, Throwable t);

	public void fatal(Object message);

	public void fatal(Object message, Throwable t);

	public void fatal(String message);

	public void fatal(String message, Object... params);

	public void fatal(String message, Throwable t);

	public String getName();

	public void info(CharSequence message);

	public void info(CharSequence message, Throwable t);

	public void info(Object message);

	public void info(Object message, Throwable t);

	public void info(String message);

	public void info(String message, Object... params);

	public void info(String message, Throwable t);

	/**
	 * Implementations decide what these report; callers can use them to skip building costly
	 * messages.
	 */
	public boolean isDebugEnabled();

	public boolean isErrorEnabled();

	public boolean isFatalEnabled();

	public boolean isInfoEnabled();

	public boolean isTraceEnabled();

	public boolean isWarnEnabled();

	/**
	 * Generic in T so the returned throwable keeps its type and can be thrown directly, as in
	 * throw logger.throwing(e).
	 */
	public <T extends Throwable> T throwing(T t);

	public void trace(CharSequence message);

	public void trace(CharSequence message, Throwable t);

	public void trace(Object message);

	public void trace(Object message, Throwable t);

	public void trace(String message);

	public void trace(String message, Object... params);

	public void trace(String message, Throwable t);

	public void traceExit();

	/**
	 * The return type lets a method log and return in one step, as in return
	 * logger.traceExit(value).
	 */
	public <R> R traceExit(R result);

	public <R> R traceExit(String format, R result);

	public void warn(CharSequence message);

	public void warn(CharSequence message, Throwable t);

	public void warn(Object message);

	public void warn(Object message, Throwable t);

	public void warn(String message);

	public void warn(String message, Object... params);

	public void warn(String message, Throwable t);
}
