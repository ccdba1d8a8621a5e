/*
 * Deletes everything under the explored item, the item itself included, and returns the files that
 * could not be deleted. deletionPolicy sets the scope: FILES_AND_DIRECTORIES, the default, removes
 * files and then each directory after its contents; FILES leaves the directory tree in place; NONE
 * deletes nothing and returns an empty collection.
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
 * The FileSystemDeleter class deletes all items of a directory.
 *
 */
public class FileSystemDeleter extends FileSystemExplorer<Collection<File>, File> {

    private static final LPLogger logger = LPLogger.getLogger(FileSystemDeleter.class);

    /**
     * Both constructors call init, so the policy always starts as FILES_AND_DIRECTORIES until
     * setDeletionPolicy changes it.
     */
    private DeletionPolicy deletionPolicy;

    public FileSystemDeleter() {
        super();
        init();
    }

    public FileSystemDeleter(FileItemLister lister) {
        super(lister);
        init();
    }

    private void init() {
        deletionPolicy = DeletionPolicy.FILES_AND_DIRECTORIES;
    }

    public DeletionPolicy getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(DeletionPolicy deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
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
        // Under NONE the method returns null, so nothing is added to the result.
        if (deletionPolicy != DeletionPolicy.NONE) {
            try {
                Files.delete(file.toPath());
            } catch (Exception e) {
                // File failures are caught here and never reach the explorer's error handler.
                // DirectoriesUtilities.delete therefore returns them in the collection instead of
                // raising them as a FileSystemException.
                undeleted = file;
                logger.warn(e.getMessage(), e);
            }
        }
        return undeleted;
    }

    @Override
    protected Collection<File> aggregateFromFile(Collection<File> currentDirectoryResult, File fileResult) {
        // Null means the file was deleted, or that the policy was NONE.
        if (fileResult != null) {
            currentDirectoryResult.add(fileResult);
        }
        return currentDirectoryResult;
    }

    @Override
    protected Collection<File> aggregateFromDirectory(Collection<File> currentDirectoryResult, Collection<File> directoryResult) {
        // The parent collection is modified in place and returned, so the root accumulates the
        // failures of the whole tree.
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
        // The depth is not checked, so unlike FileSystemCleaner the root at depth 1 is removed
        // too. Its children have already been handled by then.
        if (deletionPolicy == DeletionPolicy.FILES_AND_DIRECTORIES) {
            FileUtilities.delete(directory);
        }
    }

    @Override
    protected void processUnknownItem(File item) {
    }
}
