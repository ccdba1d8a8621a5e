package com.tordafen.fileutils.zip.extract;

import java.io.IOException;

/**
This is the <code>FileTooBigException</code> class.
*/
public class FileTooBigException extends IOException {

    /**
     * Extends IOException, so code that declares or catches IOException passes it on unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
    This is the <code>FileTooBigException</code> class constructor.
    */
    public FileTooBigException() {
        // Without a message, getMessage gives null.
        super();
    }

    /**
    This is the <code>FileTooBigException</code> class constructor.
    @param message The error message.
    @param cause The root cause of the exception.
    */
    public FileTooBigException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
    This is the <code>FileTooBigException</code> class constructor.
    @param message The error message.
    */
    public FileTooBigException(String message) {
        super(message);
    }

    /**
    This is the <code>FileTooBigException</code> class constructor.
    @param cause The root cause of the exception.
    */
    public FileTooBigException(Throwable cause) {
        // With a cause only, the message is taken from the cause's toString.
        super(cause);
    }

}
