package com.tordafen.commons.utils.predicate;

/**
 * Interface to use against any predicate. <br/>
 * You can implement this interface to create a reusable predicate.
 * 
 */
public interface Predicate<T> {

    /**
     * Condition to evaluate.
     * 
     * @return <code>true</code> if something is accepted.
     */
    boolean accept(T value);
}
