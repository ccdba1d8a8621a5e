package com.tordafen.commons.console;

import java.util.LinkedHashMap;

/**
 * A map of options. Extends the map by adding
 * an alternate put that takes care of referencing the
 * option using its key.
 */
public class Options extends LinkedHashMap<String,Option> {

	private static final long serialVersionUID = 1L;	

	/**
	 * Add the option in the map, using its key.
	 * 
	 * @param option to add.
	 */
	public void put(Option option) {
		// A second option with the same key replaces the first, and it keeps the first one's
		// display position.
		put(option.getKey(), option);
	}
}
