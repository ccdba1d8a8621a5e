/*
 * Signals a wrong master password. DecryptionService raises it on a padding failure and MacUtils
 * on a MAC mismatch, and because it is an IOException it reaches callers that handle I/O errors.
 */
package com.tordafen.commons.password.crypto;

import java.io.IOException;

public class InvalidPasswordException extends IOException {

    private static final long serialVersionUID = 5149132728772181699L;

    public InvalidPasswordException() {
        super();
    }

    public InvalidPasswordException(String msg) {
        super(msg);
    }

    public InvalidPasswordException(String message, Throwable cause) {
        super(message, cause);
    }

}
