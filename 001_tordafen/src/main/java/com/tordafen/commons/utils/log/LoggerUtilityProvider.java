/*
 * A named logger source that creates loggers and reports a test-purpose flag.
 */
package com.tordafen.commons.utils.log;

public interface LoggerUtilityProvider {

	String getName();

	boolean isForTestPurpose();

	LoggerUtility create(Class<?> loggedClass);
}
