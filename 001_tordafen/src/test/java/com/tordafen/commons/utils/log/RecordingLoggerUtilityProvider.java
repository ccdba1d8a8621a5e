package com.tordafen.commons.utils.log;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Test provider, registered in the test resources: its loggers print as the console ones do and,
 * while a test records, also keep each message as "level message".
 */
public class RecordingLoggerUtilityProvider implements LoggerUtilityProvider {

	/**
	 * Null while not recording; messages logged then are dropped.
	 */
	private static List<String> messages;

	public static synchronized void startRecording() {
		messages = new ArrayList<String>();
	}

	public static synchronized List<String> stopRecording() {
		// Null if startRecording was not called first.
		List<String> recorded = messages;
		messages = null;
		return recorded;
	}

	/**
	 * Synchronized so that loggers used from several threads add to one list safely.
	 */
	private static synchronized void record(String method, Object message) {
		if (messages != null) {
			messages.add(method + " " + message);
		}
	}

	@Override
	public String getName() {
		return "Recording";
	}

	@Override
	public boolean isForTestPurpose() {
		return true;
	}

	@Override
	public LoggerUtility create(Class<?> loggedClass) {
		LoggerUtility console = new ConsoleLoggerUtility(loggedClass);
		return (LoggerUtility) Proxy.newProxyInstance(LoggerUtility.class.getClassLoader(),
				new Class<?>[] {LoggerUtility.class}, (proxy, method, args) -> {
					// Answered here so the logger reports "Recording" rather than the console
					// name.
					if ("getName".equals(method.getName())) {
						return getName();
					}
					// Calls with no arguments, or with a throwable first, are not recorded.
					if (args != null && args.length > 0 && !(args[0] instanceof Throwable)) {
						record(method.getName(), args[0]);
					}
					// Every call, recorded or not, still reaches the console logger.
					return method.invoke(console, args);
				});
	}
}
