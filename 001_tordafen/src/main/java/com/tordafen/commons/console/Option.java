package com.tordafen.commons.console;

/**
 * A menu option: the key the user types and the description shown beside it.
 */
public class Option {

	private final String key;
	private final String description;

	/**
	 * Neither value is checked; a null key or description is kept as given.
	 */
	public Option(String key, String description) {
		this.key = key;
		this.description = description;
	}

	public String getKey() {
		return key;
	}

	public String getDescription() {
		return description;
	}
}
