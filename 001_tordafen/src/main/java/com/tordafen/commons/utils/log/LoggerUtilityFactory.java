/*
 * Creates the logger that records messages for a given class.
 */
package com.tordafen.commons.utils.log;

public interface LoggerUtilityFactory {

	LoggerUtility create(Class<?> loggedClass);
}
