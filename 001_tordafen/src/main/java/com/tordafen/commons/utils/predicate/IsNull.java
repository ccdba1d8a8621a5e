package com.tordafen.commons.utils.predicate;

/**
 * Implementation of the {@link Predicate} interface for checking whether an {@link Object} is <code>null</code>.
 * 
 */
public class IsNull<T> implements Predicate<T> {

    /**
     * Returns true only for a null value.
     */
    public boolean accept(T value) {
        return value == null;
    }
}
