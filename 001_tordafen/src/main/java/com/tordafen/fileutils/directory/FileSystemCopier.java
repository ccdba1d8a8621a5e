/*
 * Copies each file under a source directory to the same relative path under destinationDirectory
 * and returns the number of files visited. Relative paths are measured from the root's parent,
 * which onDirectoryEnter records at depth 1, so the root's own name is recreated under the
 * destination. deletionPolicy decides whether copied sources and visited directories are deleted
 * afterwards; FileSystemMover uses this to turn the copy into a move.
 */
package com.tordafen.fileutils.directory;

import com.tordafen.fileutils.FileUtilities;

import java.io.File;
import java.io.IOException;

/**
 * The FileSystemCopier class copies all items of a directory to a destination directory.
 *
 */
public class FileSystemCopier extends FileSystemExplorer<Integer, Integer> {

    private DeletionPolicy deletionPolicy;
    /**
     * Set only in onDirectoryEnter at depth 1. processFile relies on it, so the root must be a
     * directory and must have been entered first.
     */
    private File sourceDirectory;
    private File destinationDirectory;

    public FileSystemCopier(File destinationDirectory) {
        super();
        init(destinationDirectory);
    }

    public FileSystemCopier(File destinationDirectory, FileItemLister lister) {
        super(lister);
        init(destinationDirectory);
    }

    private void init(File destinationDirectory) {
        // The default NONE makes a plain copy that leaves the source untouched.
        deletionPolicy = DeletionPolicy.NONE;
        this.destinationDirectory = destinationDirectory;
    }

    public DeletionPolicy getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(DeletionPolicy deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }

    public File getDestinationDirectory() {
        return destinationDirectory;
    }

    public void setDestinationDirectory(File destinationDirectory) {
        this.destinationDirectory = destinationDirectory;
    }


    @Override
    protected Integer createEmptyDirectoryResult() {
        return 0;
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
    protected Integer processFile(File file) throws IOException {
        File destinationFile = locateDestinationFile(file);
        // When the target already exists, the file is neither copied nor deleted, yet it still
        // counts 1. The result therefore counts files visited, not files written, and under a move
        // such a source stays in place.
        if (!destinationFile.exists()) {
            FileUtilities.copyFileLock(file, destinationFile);
            // The source is deleted only after the copy returns. If the copy throws, the exception
            // goes to the explorer's error handler and the source is kept.
            if (deletionPolicy != DeletionPolicy.NONE) {
                FileUtilities.delete(file);
            }
        }
        return 1;
    }

    @Override
    protected Integer aggregateFromFile(Integer currentDirectoryResult, Integer fileResult) {
        // fileResult is null only when processFile threw, so a failed file adds 0 to the count.
        return fileResult == null ? currentDirectoryResult : currentDirectoryResult + fileResult;
    }

    @Override
    protected Integer aggregateFromDirectory(Integer currentDirectoryResult, Integer directoryResult) {
        return currentDirectoryResult + directoryResult;
    }

    @Override
    protected boolean canProcessDirectory(File directory, int depth) {
        return true;
    }

    @Override
    protected void onDirectoryEnter(File directory, int depth) {
        if (depth == 1) {
            // The path is made absolute because a relative File such as "data" has no parent. For
            // a filesystem root, which has no parent, the directory itself is used. Example:
            // exploring /src/data into /dst copies /src/data/a/b.txt to /dst/data/a/b.txt.
            File parentFile = directory.getAbsoluteFile().getParentFile();
            if (parentFile == null) {
                sourceDirectory = directory;
            } else {
                sourceDirectory = parentFile;
            }
        }
    }

    @Override
    protected void onDirectoryExit(File directory, int depth) {
        // This runs after all children are processed, so each directory is emptied first, the root
        // included. Under FILES only files are deleted, and the empty tree is left behind.
        if (deletionPolicy == DeletionPolicy.FILES_AND_DIRECTORIES) {
            FileUtilities.delete(directory);
        }
    }

    @Override
    protected void processUnknownItem(File item) {

    }

    /**
     * Returns the destination file for a given source file.
     *
     * @param file the source file
     * @return the destination file
     */
    private File locateDestinationFile(File file) {
        String relativePathOfItemInSourceDirectory = FileUtilities.getRelativePath(sourceDirectory, file);
        // Takes the parent of the mapped path, for example /dst/data/a from relative path
        // data/a/b.txt. It is created when missing so that the copy has a folder to write into.
        File directory = new File(destinationDirectory, relativePathOfItemInSourceDirectory).getParentFile();
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, file.getName());
    }
}
