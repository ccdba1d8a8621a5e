/*
 * Deletes every file and every subdirectory under the explored directory but keeps that directory
 * itself, returning the files whose deletion failed. FileSystemExplorer visits all children before
 * it calls onDirectoryExit, so each subdirectory is already emptied when it is removed.
 */
package com.tordafen.fileutils.directory;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The FileSystemCleaner class deletes the contents of a directory while
 * keeping the explored directory itself in place.
 *
 */
public class FileSystemCleaner extends FileSystemExplorer<Collection<File>, File> {

    private static final LPLogger logger = LPLogger.getLogger(FileSystemCleaner.class);

    public FileSystemCleaner() {
        super();
    }

    public FileSystemCleaner(FileItemLister lister) {
        super(lister);
    }

    @Override
    protected Collection<File> createEmptyDirectoryResult() {
        return new ArrayList<File>();
    }

    @Override
    protected boolean canProcessItem(File item) {
        return true;
    }

    @Override
    protected void ensureFileIsComplete(File file) {
    }

    @Override
    protected boolean canProcessFile(File file) {
        return true;
    }

    @Override
    protected File processFile(File file) throws IOException {
        File undeleted = null;
        try {
            // Failures are caught here and not rethrown, so they are logged and returned in the
            // result instead of reaching the explorer's error handler. A null return means the
            // file was removed.
            Files.delete(file.toPath());
        } catch (Exception e) {
            undeleted = file;
            logger.warn(e.getMessage(), e);
        }
        return undeleted;
    }

    @Override
    protected Collection<File> aggregateFromFile(Collection<File> currentDirectoryResult, File fileResult) {
        // Files that were deleted come back as null and add nothing to the list.
        if (fileResult != null) {
            currentDirectoryResult.add(fileResult);
        }
        return currentDirectoryResult;
    }

    @Override
    protected Collection<File> aggregateFromDirectory(Collection<File> currentDirectoryResult, Collection<File> directoryResult) {
        // Appends a child directory's failures to the parent's list; the parent collection is
        // modified and returned.
        currentDirectoryResult.addAll(directoryResult);
        return currentDirectoryResult;
    }

    @Override
    protected boolean canProcessDirectory(File directory, int depth) {
        return true;
    }

    @Override
    protected void onDirectoryEnter(File directory, int depth) {
    }

    @Override
    protected void onDirectoryExit(File directory, int depth) {
        // Depth 1 is the directory passed to explore, so only nested directories are deleted. For
        // example, cleaning root removes root/a but keeps root.
        if (depth > 1) {
            FileUtilities.delete(directory);
        }
    }

    @Override
    protected void processUnknownItem(File item) {

    }
}
