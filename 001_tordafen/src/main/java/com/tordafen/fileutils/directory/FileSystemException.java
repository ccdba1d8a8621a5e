package com.tordafen.fileutils.directory;

import java.io.File;
import java.util.Map;

/**
 * The FileSystemException class is thrown when an error occurs during a
 * file systems processing session.
 *
 */
public class FileSystemException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The map is kept by reference; it holds each failing item with its exception.
     */
    private final Map<File, Exception> causes;

    public FileSystemException(Map<File, Exception> causes) {
        super();
        this.causes = causes;
    }

    public FileSystemException(String message, Map<File, Exception> causes) {
        super(message);
        this.causes = causes;
    }

    public Map<File, Exception> getCauses() {
        return causes;
    }
}
