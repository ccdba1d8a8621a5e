/*
 * Exposes the console logger under the name Console and reports itself as for test purposes. It
 * delegates creation to one factory held per provider.
 */
package com.tordafen.commons.utils.log;

public class ConsoleLoggerUtilityProvider implements LoggerUtilityProvider {

	static final String NAME = "Console";

	private ConsoleLoggerUtilityFactory factory = new ConsoleLoggerUtilityFactory();

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isForTestPurpose() {
		return true;
	}

	@Override
	public LoggerUtility create(Class<?> loggedClass) {
		return factory.create(loggedClass);
	}
}
