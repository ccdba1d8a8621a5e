/*
 * Fans each error callback out to every handler in the list, in the order they were added, so one
 * explorer can report to several handlers at once. DirectoriesUtilities.performExploration builds
 * it from a log handler and a map handler. Because the class is itself an ArrayList, handlers can
 * also be added or removed after construction.
 */
package com.tordafen.fileutils.directory;

import java.io.File;
import java.util.ArrayList;

/**
 * The ExplorationErrorHandlers class is a composite of the
 * ExplorationErrorHandler interface that basically delegates all the
 * calls to the contained handler
 *
 */
public class ExplorationErrorHandlers extends ArrayList<ExplorationErrorHandler> implements ExplorationErrorHandler {

    private static final long serialVersionUID = 1L;

    public ExplorationErrorHandlers() {
    }

    /**
     * A null array adds nothing. Otherwise handlers are appended in argument order, so for (log,
     * map) the log handler sees each error before the map handler.
     */
    public ExplorationErrorHandlers(ExplorationErrorHandler... handler) {
        if (handler != null) {
            for (int i = 0; i < handler.length; i++) {
                add(handler[i]);
            }
        }
    }

    @Override
    public void reset() {
        // Resets each handler in list order. An empty list makes every callback a no-op.
        for (ExplorationErrorHandler handler : this) {
            handler.reset();
        }
    }

    @Override
    public void onFileProcessingError(File file, Exception ex) {
        // Handlers run one after another. If one throws, the loop stops and the handlers after it
        // do not see that error.
        for (ExplorationErrorHandler handler : this) {
            handler.onFileProcessingError(file, ex);
        }
    }

    @Override
    public void onDirectoryEnteringError(File directory, Exception ex) {
        for (ExplorationErrorHandler handler : this) {
            handler.onDirectoryEnteringError(directory, ex);
        }
    }

    @Override
    public void onDirectoryExitingError(File directory, Exception ex) {
        for (ExplorationErrorHandler handler : this) {
            handler.onDirectoryExitingError(directory, ex);
        }
    }

    @Override
    public void onUnknownItemProcessingError(File item, Exception ex) {
        for (ExplorationErrorHandler handler : this) {
            handler.onUnknownItemProcessingError(item, ex);
        }
    }
}
