/*
 * Collects read results and splits them into the objects read and the errors raised, each list
 * keeping insertion order.
 */
package com.tordafen.fileutils.io;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReadingOutputs<T> extends ArrayList<ReadingOutput<T>> {

	private static final long serialVersionUID = 1L;

	public ReadingOutputs() {
		super();
	}

	/**
	 * Builds a new list on each call, so changes to it do not affect this collection.
	 */
	public Collection<T> getReadObjects() {
		List<T> objects = new ArrayList<>();

		for (ReadingOutput<T> readingOutput : this) {
			if (readingOutput.hasObject()) {
				objects.add(readingOutput.getReadObject());
			}
		}

		return objects;
	}

	public Collection<Exception> getErrors() {
		List<Exception> errors = new ArrayList<>();

		for (ReadingOutput<T> readingOutput : this) {
			// Every entry without an object contributes its error, so an entry built from a null
			// object adds a null here.
			if (!readingOutput.hasObject()) {
				errors.add(readingOutput.getError());
			}
		}

		return errors;
	}
}
