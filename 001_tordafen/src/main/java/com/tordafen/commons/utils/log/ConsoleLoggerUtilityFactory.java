/*
 * Creates a new console logger for each requested class; no instances are cached.
 */
package com.tordafen.commons.utils.log;

public class ConsoleLoggerUtilityFactory implements LoggerUtilityFactory {

	@Override
	public LoggerUtility create(Class<?> loggedClass) {
		return new ConsoleLoggerUtility(loggedClass);
	}
}
