package com.tordafen.commons.utils.predicate;

/**
 * Implementation of the {@link Predicate} interface for checking whether an {@link Object} is not <code>null</code>.
 * 
 */
public class IsNotNull<T> implements Predicate<T> {

    /**
     * Returns true for any non-null value.
     */
    public boolean accept(T value) {
        return value != null;
    }
}
