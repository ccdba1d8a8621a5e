package com.tordafen.commons.utils.throwables;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@link ThrowablePredicate} implementation which validates a {@link Throwable} if its message corresponds to a regex.
 * 
 */
public class MessageRegexPredicate implements ThrowablePredicate {

    private Pattern pattern;

    public MessageRegexPredicate(String regex) {
        // An invalid regex fails here with PatternSyntaxException, at construction rather than
        // during matching.
        this(Pattern.compile(regex));
    }

    public MessageRegexPredicate(Pattern pattern) {
        this.pattern = pattern;
    }

    public boolean accept(Throwable t) {
        boolean ok = false;
        String message = t.getMessage();
        // A throwable with a null message is never accepted.
        if (message != null) {
            Matcher matcher = pattern.matcher(message);
            // matches() requires the whole message to match, not only a substring.
            ok = matcher.matches();
        }
        return ok;
    }
}
