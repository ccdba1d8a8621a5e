package com.tordafen.commons.utils.throwables;

/**
 * Implementation of {@link ThrowablePredicate} which always accept.
 * 
 */
public class AcceptAllPredicate implements ThrowablePredicate {

    /**
     * With this predicate, CauseFinder returns the direct cause.
     */
    public boolean accept(Throwable t) {
        return true;
    }
}
