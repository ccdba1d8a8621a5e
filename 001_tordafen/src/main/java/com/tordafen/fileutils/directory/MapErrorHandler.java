/*
 * Records exploration errors in a map from item to exception instead of logging them, so a caller
 * can inspect them after a walk. Every callback goes through processError, and reset empties the
 * map between walks.
 */
package com.tordafen.fileutils.directory;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapErrorHandler
	implements ExplorationErrorHandler {

	private Map<File, Exception> errors;

	public MapErrorHandler() {
		// LinkedHashMap keeps the errors in the order they were reported.
		this.errors = new LinkedHashMap<>();
	}

	public Map<File, Exception> getErrors() {
		// Returns the live map, so clearing or editing it changes the handler's own record.
		return errors;
	}

	@Override
	public void reset() {
		this.errors.clear();
	}

	@Override
	public void onFileProcessingError(final File file, final Exception error) {
		processError(file, error);
	}

	@Override
	public void onDirectoryEnteringError(final File directory, final Exception error) {
		processError(directory, error);
	}

	@Override
	public void onDirectoryExitingError(final File directory, final Exception error) {
		processError(directory, error);
	}

	@Override
	public void onUnknownItemProcessingError(final File item, final Exception error) {
		processError(item, error);
	}

	private void processError(final File item, final Exception error) {
		// A second error on the same File replaces the first; an entering error and then an
		// exiting error for one directory leaves only the exiting error.
		this.errors.put(item, error);
	}
}
