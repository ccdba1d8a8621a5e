package com.tordafen.commons.utils.throwables;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Utility class for managing errors.
 * 
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    /**
     * Creates a message from a {@link Throwable} and its causes. Can be used to give
     * contextual information.
     * 
     * @param error
     *            - the error.
     * @param message
     *            - the contextual information.
     * @return the message.
     */
    public static String createMessage(Throwable error, String message) {
        // The set drops repeated messages, such as a wrapper whose message copies its cause's, and
        // keeps their first-seen order.
        Set<String> lines = new LinkedHashSet<String>();
        // A null message is kept as a "null" line.
        lines.add(message);
        Throwable exception = error;
        while (exception != null) {
            String errorMessage = exception.getMessage();
            if (errorMessage != null) {
                lines.add(errorMessage);
            }
            exception = exception.getCause();
        }

        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            builder.append(line);
            builder.append('\n');
        }
        // Every line, including the last, ends with a newline.
        return builder.toString();
    }
}
