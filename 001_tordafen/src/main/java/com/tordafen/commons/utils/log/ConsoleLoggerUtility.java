/*
 * Writes log calls for one class as single lines on standard output, each holding the current
 * date, a level label, the class name, the thread name and the message. Every public overload
 * funnels through a private printMessage, which turns the message into text and passes it to
 * printFinalMessage. Overloads taking a Throwable also print its stack trace after the line. Every
 * level reports itself enabled and no call filters anything, so all messages are printed.
 * Parameterized forms use MessageFormat, so placeholders are written {0}, {1} and so on.
 */
package com.tordafen.commons.utils.log;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Date;

class ConsoleLoggerUtility implements LoggerUtility {

	/**
	 * Level labels, placed second in each printed line. IGNORED and THROWING mark the ignored and
	 * throwing calls.
	 */
	private static final String IGNORED = "IGNORED";
	private static final String DEBUG = "DEBUG";
	private static final String ERROR = "ERROR";
	private static final String FATAL = "FATAL";
	private static final String INFO = "INFO";
	private static final String THROWING = "THROWING";
	private static final String TRACE = "TRACE";
	private static final String WARN = "WARN";

	/**
	 * Captured once when the class loads, so a later System.setOut does not redirect this logger.
	 */
	private static final PrintStream OUT = System.out;

	/**
	 * Named in every printed line and in getName, so it must not be null.
	 */
	private Class<?> loggedClass;

	public ConsoleLoggerUtility(Class<?> loggedClass) {
		this.loggedClass = loggedClass;
	}

	@Override
	public void ignored(CharSequence message) {
		printMessage(IGNORED, message);
	}

	@Override
	public void ignored(CharSequence message, Throwable t) {
		printMessage(IGNORED, message, t);
	}

	@Override
	public void ignored(Object message) {
		printMessage(IGNORED, message);
	}

	@Override
	public void ignored(Object message, Throwable t) {
		printMessage(IGNORED, message, t);
	}

	@Override
	public void ignored(String message) {
		printMessage(IGNORED, message);
	}

	@Override
	public void ignored(String message, Object... params) {
		printMessage(IGNORED, message, params);
	}

	@Override
	public void ignored(String message, Throwable t) {
		printMessage(IGNORED, message, t);
	}

	/**
	 * Prints only the stack trace, with no header line carrying a date or level.
	 */
	@Override
	public void catching(Throwable t) {
		printStackTrace(t);
	}

	@Override
	public void debug(CharSequence message) {
		printMessage(DEBUG, message);
	}

	@Override
	public void debug(CharSequence message, Throwable t) {
		printMessage(DEBUG, message, t);
	}

	@Override
	public void debug(Object message) {
		printMessage(DEBUG, message);
	}

	@Override
	public void debug(Object message, Throwable t) {
		printMessage(DEBUG, message, t);
	}

	@Override
	public void debug(String message) {
		printMessage(DEBUG, message);
	}

	@Override
	public void debug(String message, Object... params) {
		printMessage(DEBUG, message, params);
	}

	@Override
	public void debug(String message, Throwable t) {
		printMessage(DEBUG, message, t);
	}

	/**
	 * Formatted with MessageFormat, so traceEntry("enter {0}", 5) prints enter 5 at TRACE level.
	 */
	@Override
	public void traceEntry(String format, Object... params) {
		printMessage(TRACE, format, params);
	}

	@Override
	public void error(CharSequence message) {
		printMessage(ERROR, message);
	}

	@Override
	public void error(CharSequence message, Throwable t) {
		printMessage(ERROR, message, t);
	}

	@Override
	public void error(Object message) {
		printMessage(ERROR, message);
	}

	@Override
	public void error(Object message, Throwable t) {
		printMessage(ERROR, message, t);
	}

	@Override
	public void error(String message) {
		printMessage(ERROR, message);
	}

	@Override
	public void error(String message, Object... params) {
		printMessage(ERROR, message, params);
	}

	@Override
	public void error(String message, Throwable t) {
		printMessage(ERROR, message, t);
	}

	@Override
	public void fatal(CharSequence message) {
		printMessage(FATAL, message);
	}

	@Override
	public void fatal(CharSequence message, Throwable t) {
		printMessage(FATAL, message, t);
	}

	@Override
	public void fatal(Object message) {
		printMessage(FATAL, message);
	}

	@Override
	public void fatal(Object message, Throwable t) {
		printMessage(FATAL, message, t);
	}

	@Override
	public void fatal(String message) {
		printMessage(FATAL, message);
	}

	@Override
	public void fatal(String message, Object... params) {
		printMessage(FATAL, message, params);
	}

	@Override
	public void fatal(String message, Throwable t) {
		printMessage(FATAL, message, t);
	}

	@Override
	public String getName() {
		// For a logged class a.B the result is Console Logger: a.B.
		return "Console Logger: " + loggedClass.getName();
	}

	@Override
	public void info(CharSequence message) {
		printMessage(INFO, message);
	}

	@Override
	public void info(CharSequence message, Throwable t) {
		printMessage(INFO, message, t);
	}

	@Override
	public void info(Object message) {
		printMessage(INFO, message);
	}

	@Override
	public void info(Object message, Throwable t) {
		printMessage(INFO, message, t);
	}

	@Override
	public void info(String message) {
		printMessage(INFO, message);
	}

	@Override
	public void info(String message, Object... params) {
		printMessage(INFO, message, params);
	}

	@Override
	public void info(String message, Throwable t) {
		printMessage(INFO, message, t);
	}

	@Override
	public boolean isDebugEnabled() {
		// All six checks return true because nothing here filters by level, so work guarded by
		// them always runs.
		return true;
	}

	@Override
	public boolean isErrorEnabled() {
		return true;
	}

	@Override
	public boolean isFatalEnabled() {
		return true;
	}

	@Override
	public boolean isInfoEnabled() {
		return true;
	}

	@Override
	public boolean isTraceEnabled() {
		return true;
	}

	@Override
	public boolean isWarnEnabled() {
		return true;
	}

	@Override
	public <T extends Throwable> T throwing(T t) {
		// Logs the throwable's message and stack trace, then returns it so a caller can write
		// throw logger.throwing(e). A null message prints as null through string concatenation.
		printMessage(THROWING, t.getMessage(), t);
		return t;
	}

	@Override
	public void trace(CharSequence message) {
		printMessage(TRACE, message);
	}

	@Override
	public void trace(CharSequence message, Throwable t) {
		printMessage(TRACE, message, t);
	}

	@Override
	public void trace(Object message) {
		printMessage(TRACE, message);
	}

	@Override
	public void trace(Object message, Throwable t) {
		printMessage(TRACE, message, t);
	}

	@Override
	public void trace(String message) {
		printMessage(TRACE, message);
	}

	@Override
	public void trace(String message, Object... params) {
		printMessage(TRACE, message, params);
	}

	@Override
	public void trace(String message, Throwable t) {
		printMessage(TRACE, message, t);
	}

	@Override
	public void traceExit() {
		// Prints a TRACE line with an empty message.
		printMessage(TRACE, "");
	}

	@Override
	public <R> R traceExit(R result) {
		// R erases to Object, so this picks the Object overload and prints result.toString(), or
		// null for a null result.
		printMessage(TRACE, result);
		return result;
	}

	@Override
	public <R> R traceExit(String format, R result) {
		// A lone R argument matches only the varargs overload, so the format goes through
		// MessageFormat: traceExit("done {0}", 7) prints done 7 and returns 7.
		printMessage(TRACE, format, result);
		return result;
	}

	@Override
	public void warn(CharSequence message) {
		printMessage(WARN, message);
	}

	@Override
	public void warn(CharSequence message, Throwable t) {
		printMessage(WARN, message, t);
	}

	@Override
	public void warn(Object message) {
		printMessage(WARN, message);
	}

	@Override
	public void warn(Object message, Throwable t) {
		printMessage(WARN, message, t);
	}

	@Override
	public void warn(String message) {
		printMessage(WARN, message);
	}

	@Override
	public void warn(String message, Object... params) {
		printMessage(WARN, message, params);
	}

	@Override
	public void warn(String message, Throwable t) {
		printMessage(WARN, message, t);
	}

	private void printMessage(String level, CharSequence message) {
		// CharSequence and Object messages are converted with toString, and null is written as the
		// text null.
		printFinalMessage(level, message == null ? "null" : message.toString());
	}

	private void printMessage(String level, CharSequence message, Throwable t) {
		printFinalMessage(level, message == null ? "null" : message.toString());
		printStackTrace(t);
	}

	private void printMessage(String level, Object message) {
		printFinalMessage(level, message == null ? "null" : message.toString());
	}

	private void printMessage(String level, Object message, Throwable t) {
		printFinalMessage(level, message == null ? "null" : message.toString());
		printStackTrace(t);
	}

	private void printMessage(String level, String message) {
		// A null String needs no check here, because concatenation in printFinalMessage already
		// writes null.
		printFinalMessage(level, message);
	}

	private void printMessage(String level, String message, Object... params) {
		// MessageFormat treats single quotes as quoting, so "it''s {0}" is needed to print an
		// apostrophe.
		printFinalMessage(level, MessageFormat.format(message, params));
	}

	private void printMessage(String level, String message, Throwable t) {
		printFinalMessage(level, message);
		printStackTrace(t);
	}

	private void printFinalMessage(String level, String message) {
		// Date.toString uses the default time zone. The whole line goes out in one println, while
		// stack traces follow in separate writes.
		OUT.println(new Date() + ", " + level + ", " + loggedClass.getName() + "[" + Thread.currentThread().getName()
				+ "]: " + message);
	}

	private void printStackTrace(Throwable t) {
		// Writes to the same stream as the messages so traces sit under their line. A null
		// throwable raises NullPointerException here.
		t.printStackTrace(OUT);
	}
}
