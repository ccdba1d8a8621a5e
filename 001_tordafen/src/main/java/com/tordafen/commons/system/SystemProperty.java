/*
 * Immutable key and value pair exposed through Mapping; both strings are kept exactly as passed,
 * nulls included.
 */
package com.tordafen.commons.system;

import com.tordafen.commons.utils.Mapping;

/**
 * One system property: its key and its value.
 */
public class SystemProperty implements Mapping {

	private final String key;
	private final String value;

	public SystemProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getValue() {
		return value;
	}
}
