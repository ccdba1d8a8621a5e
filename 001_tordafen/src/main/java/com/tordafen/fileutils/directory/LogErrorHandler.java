/*
 * Reports exploration errors by logging them. Each callback writes two entries: one naming the
 * item and the step that failed, then the exception message with its stack trace. The handler
 * keeps no state, so reset does nothing and one instance can serve any number of walks.
 */
package com.tordafen.fileutils.directory;

import com.tordafen.commons.utils.LPLogger;

import java.io.File;

public class LogErrorHandler
	implements ExplorationErrorHandler {

	private static final LPLogger logger = LPLogger.getLogger(LogErrorHandler.class);

	public LogErrorHandler() {
	}

	@Override
	public void reset() {
		// Nothing to do.
	}

	@Override
	public void onFileProcessingError(final File file, final Exception error) {
		// The item is logged first so that the stack trace after it can be matched to the item
		// that caused it.
		logger.error("Error while processing file: " + file);
		logger.error(error.getMessage(), error);
	}

	@Override
	public void onDirectoryEnteringError(final File directory, final Exception error) {
		logger.error("Error while entering directory: " + directory);
		logger.error(error.getMessage(), error);
	}

	@Override
	public void onDirectoryExitingError(final File directory, final Exception error) {
		logger.error("Error while exiting directory: " + directory);
		logger.error(error.getMessage(), error);
	}

	@Override
	public void onUnknownItemProcessingError(final File item, final Exception error) {
		logger.error("Error while processing unknown item: " + item);
		logger.error(error.getMessage(), error);
	}
}
