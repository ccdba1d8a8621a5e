/*
 * Holds the result of one read: either the object that was read or the exception raised instead.
 */
package com.tordafen.fileutils.io;

public class ReadingOutput<T> {

	private T readObject;

	private Exception error;

	public ReadingOutput(T readObject) {
		this.readObject = readObject;
	}

	public ReadingOutput(Exception error) {
		this.error = error;
	}

	/**
	 * Success is judged only by a non-null object, so an output built from a null object counts as
	 * failed with a null error.
	 */
	public boolean hasObject() {
		return this.readObject != null;
	}

	public T getReadObject() {
		return this.readObject;
	}

	public Exception getError() {
		return this.error;
	}
}
