/*
 * Collects the characters of the current parameter and, on build, stores it in order and starts
 * afresh.
 */
package com.tordafen.commons.utils.cli;

import java.util.LinkedList;
import java.util.List;

class ParameterBuilder {

	private List<String> parameters;
	private StringBuilder builder;

	ParameterBuilder() {
		parameters = new LinkedList<String>();
		builder = new StringBuilder();
	}

	void append(char[] characters) {
		for (int i = 0; i < characters.length; i++) {
			builder.append(characters[i]);
		}
	}

	void append(char character) {
		builder.append(character);
	}

	/**
	 * Adds the text even when it is empty, which is how a pair of empty quotes ("") becomes an
	 * empty parameter.
	 */
	void build() {
		parameters.add(builder.toString());
		builder.setLength(0);
	}

	String[] toArray() {
		return parameters.toArray(new String[parameters.size()]);
	}
}
