/*
 * Hands out one shared ServiceLoggerUtilityFactory, created once when this class loads, to every
 * caller.
 */
package com.tordafen.commons.utils.log;

public final class LoggerUtilityFactories {

	private static final LoggerUtilityFactory INSTANCE = new ServiceLoggerUtilityFactory();

	private LoggerUtilityFactories() {
		super();
	}

	public static LoggerUtilityFactory newInstance() {
		return INSTANCE;
	}
}
