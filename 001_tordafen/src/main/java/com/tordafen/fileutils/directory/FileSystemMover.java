package com.tordafen.fileutils.directory;

import java.io.File;

/**
 * The FileSystemMover class moves the contents of a source directory to a destination directory.
 *
 */
public class FileSystemMover extends FileSystemCopier {


    public FileSystemMover(File destinationDirectory) {
        super(destinationDirectory);
        init();
    }


    public FileSystemMover(File destinationDirectory, FileItemLister lister) {
        super(destinationDirectory, lister);
        init();
    }

    private void init() {
        // Both source files and directories are deleted after copying, which turns the copy into a
        // move.
        setDeletionPolicy(DeletionPolicy.FILES_AND_DIRECTORIES);
    }
}
