package com.tordafen.fileutils.zip.extract;

import java.io.IOException;

/**
This is the <code>FileOutsideTargetDirectoryException</code> class.
*/
public class FileOutsideTargetDirectoryException extends IOException {

    /**
     * Only the class is versioned; bump this if serialized fields are ever added.
     */
    private static final long serialVersionUID = 1L;

    /**
    This is the <code>FileOutsideTargetDirectoryException</code> class constructor.
    */
    public FileOutsideTargetDirectoryException() {
        // Used when no message is needed; as an IOException it propagates through unzip unchanged.
        super();
    }

    /**
    This is the <code>FileOutsideTargetDirectoryException</code> class constructor.
    @param message The error message.
    @param cause The root cause of the exception.
    */
    public FileOutsideTargetDirectoryException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
    This is the <code>FileOutsideTargetDirectoryException</code> class constructor.
    @param message The error message.
    */
    public FileOutsideTargetDirectoryException(String message) {
        super(message);
    }

    /**
    This is the <code>FileOutsideTargetDirectoryException</code> class constructor.
    @param cause The root cause of the exception.
    */
    public FileOutsideTargetDirectoryException(Throwable cause) {
        super(cause);
    }

}
