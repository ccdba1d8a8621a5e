package com.tordafen.commons.utils.throwables;

/**
 * Utility able to find a cause regarding a specific {@link ThrowablePredicate}.
 * 
 */
public class CauseFinder {

    private ThrowablePredicate predicate;

    public CauseFinder(ThrowablePredicate predicate) {
        this.predicate = predicate;
    }

    /**
     * Finds recursively, the first cause which is accepted by the {@link ThrowablePredicate}.
     * 
     * @param t
     *            - the source {@link Throwable}.
     * @return the first accepted cause, or <code>null</code> if no cause accepted or there is no cause.
     */
    public Throwable findCause(Throwable t) {
        // The throwable itself is never tested; only its causes are. A null t throws
        // NullPointerException.
        Throwable cause = t.getCause();
        // The recursion has no cycle guard, so a cause chain that loops back on itself never ends.
        return cause == null ? null : predicate.accept(cause) ? cause : findCause(cause);
    }
}
