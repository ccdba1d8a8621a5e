/*
 * Sums the byte lengths of every file under the explored item into a Long. A single file yields
 * its own length, and directories count only through the files they contain. Every check returns
 * true and every hook does nothing, so nothing is skipped and nothing on disk changes.
 */
package com.tordafen.fileutils.directory;

import java.io.File;
import java.io.IOException;

/**
 * The FileSystemSizeComputer class computes the size of a local
 * directory through the FileSystemExplorer pattern.
 *
 */
public class FileSystemSizeComputer extends FileSystemExplorer<Long, Long> {

    public FileSystemSizeComputer() {
        super();
    }

    public FileSystemSizeComputer(FileItemLister lister) {
        super(lister);
    }

    @Override
    protected Long createEmptyDirectoryResult() {
        return 0L;
    }

    @Override
    protected boolean canProcessItem(File item) {
        return true;
    }

    @Override
    protected void ensureFileIsComplete(File file) {
        // nothing to do
    }

    @Override
    protected boolean canProcessFile(File file) {
        return true;
    }

    @Override
    protected Long processFile(File file) throws IOException {
        // File.length returns 0 for a file that does not exist, so such a file adds nothing
        // instead of failing.
        return file.length();
    }

    @Override
    protected Long aggregateFromFile(Long currentDirectoryResult, Long fileResult) {
        // fileResult is null only when processFile threw, and that file then counts as 0.
        return fileResult == null ? currentDirectoryResult : currentDirectoryResult + fileResult;
    }

    @Override
    protected Long aggregateFromDirectory(Long currentDirectoryResult, Long directoryResult) {
        // Example: a directory holding files of 10 and 20 bytes and a subdirectory with 5 bytes
        // sums to 0 + 10 + 20 + 5 = 35.
        return currentDirectoryResult + directoryResult;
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
    }

    @Override
    protected void processUnknownItem(File item) {
    }
}
