package com.tordafen.fileutils.directory;

import java.io.File;

/**
 * The ExplorationErrorHandler is triggered, during an exploration session,
 * by the occurrence of one of the different failures already catered for
 * the implementation of the FileSystemExplorer pattern.
 *
 */
public interface ExplorationErrorHandler {

    /**
     * Resets the handler state prior the beginning of a new exploration session
     */
    public void reset();

    /**
     * Is triggered on error while processing a file
     * 
     * @param file the failing file
     * @param ex the exception caused by the error
     */
    void onFileProcessingError(File file, Exception ex);

    /**
     * Is triggered on error during the __onDirectoryEnter_ event
     * 
     * @param directory the failing directory
     * @param ex the exception caused by the error
     */
    void onDirectoryEnteringError(File directory, Exception ex);

    /**
     * Is triggered on error during the __onDirectoryExit_ event
     * 
     * @param directory the failing directory
     * @param ex the exception caused by the error
     */
    void onDirectoryExitingError(File directory, Exception ex);

    /**
     * Is triggered on error while processing an item of unknown type
     * 
     * @param item the failing item
     * @param ex the exception caused by the error
     */
    void onUnknownItemProcessingError(File item, Exception ex);

}
