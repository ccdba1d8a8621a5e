package com.tordafen.fileutils.io;

/**
 * Base of the input sources: holds the name, the rest is left to each source.
 */
public abstract class AbstractInputSource implements InputSource, Sizeable {

	/**
	 * Null until setName is called; no constructor sets it.
	 */
	private String name;

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
}
