package com.tordafen.commons.utils.throwables;

/**
 * Predicate used to confirm a condition according to a {@link Throwable}.
 * 
 */
public interface ThrowablePredicate {

    /**
     * Returns <code>true</code> if the <code>throwable</code> validates a condition.
     * 
     * @param t
     *            - the {@link Throwable}.
     * @return <code>true</code> if the <code>throwable</code> validates the condition, <code>false</code>
     *         otherwise.
     */
    boolean accept(Throwable t);
}
