package com.tordafen.fileutils.log;

/**
 * Log severities; each holds the resource bundle key of its printed label.
 */
public enum LogLevel {

	INFO("log.level.info"),
	WARNING("log.level.warning"),
	ERROR("log.level.error");

	private String bundleKey;

	/**
	 * @param bundleKey the resource bundle key of the level label
	 */
	private LogLevel(String bundleKey) {
		this.bundleKey = bundleKey;
	}

	/**
	 * @return the bundleKey
	 */
	public String getBundleKey() {
		return bundleKey;
	}
}
