package com.tordafen.fileutils.zip.extract;

import java.io.IOException;

/**
This is the <code>TooManyEntriesException</code> class.
*/
public class TooManyEntriesException extends IOException {

    /**
     * Only the class is versioned; bump this if serialized fields are ever added.
     */
    private static final long serialVersionUID = 1L;

    /**
    This is the <code>TooManyEntriesException</code> class constructor.
    */
    public TooManyEntriesException() {
        // Thrown by unzip once more non-directory entries are met than maxEntriesAllowed;
        // directories are not counted.
        super();
    }

    /**
    This is the <code>TooManyEntriesException</code> class constructor.
    @param message The error message.
    @param cause The root cause of the exception.
    */
    public TooManyEntriesException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
    This is the <code>TooManyEntriesException</code> class constructor.
    @param message The error message.
    */
    public TooManyEntriesException(String message) {
        super(message);
    }

    /**
    This is the <code>TooManyEntriesException</code> class constructor.
    @param cause The root cause of the exception.
    */
    public TooManyEntriesException(Throwable cause) {
        super(cause);
    }

}
