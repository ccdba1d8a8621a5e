/*
 * Accepts a Throwable whose runtime class is, or extends, any class in its list, so one entry
 * matches a whole exception hierarchy.
 */
package com.tordafen.commons.utils.throwables;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Implementation of {@link ThrowablePredicate} which accepts {@link Throwable} having one of the specified classes.
 * 
 */
public class ClassPredicate implements ThrowablePredicate {

    private Collection<Class<?>> acceptedClasses;

    public ClassPredicate(Class<?> acceptedClass) {
        acceptedClasses = new ArrayList<Class<?>>();
        acceptedClasses.add(acceptedClass);
    }

    public ClassPredicate(Collection<Class<?>> acceptedClasses) {
        // The collection is kept by reference, so later changes to it change what this predicate
        // accepts.
        this.acceptedClasses = acceptedClasses;
    }

    public boolean accept(Throwable t) {
        boolean accepted = false;
        for (Class<?> acceptedClass : acceptedClasses) {
            // isAssignableFrom also matches subclasses: accepting IOException admits
            // FileNotFoundException too.
            if (acceptedClass.isAssignableFrom(t.getClass())) {
                accepted = true;
                break;
            }
        }
        return accepted;
    }
}
