/*
 * Comparisons, equality and hashing all go by the millisecond time of the privately held Date, and
 * every Date handed out is newly built.
 */
package com.tordafen.commons.unmodifiable;

import java.util.Date;

/**
 * Read-only view of a date, holding its own copy of the given instance.
 */
public class UnmodifiableDate {

    private final Date date;

    public UnmodifiableDate(Date date) {
        this.date = new Date(date.getTime());
    }

    public final Date getCopy() {
        return new Date(date.getTime());
    }

    public final boolean after(Date other) {
        return date.after(other);
    }

    public final boolean before(Date other) {
        return date.before(other);
    }

    /**
     * Negative, zero or positive as the held time is before, equal to or after other; a null
     * argument throws NullPointerException.
     */
    public final int compareTo(Date other) {
        return date.compareTo(other);
    }

    public final long getTime() {
        return date.getTime();
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another UnmodifiableDate with the same millisecond time; a plain Date with
        // that time is not equal.
        if (!(other instanceof UnmodifiableDate))
            return false;
        UnmodifiableDate otherDate = (UnmodifiableDate)other;
        return otherDate.date.equals(date);
    }

    @Override
    public final int hashCode() {
        return date.hashCode();
    }

    @Override
    public final String toString() {
        return date.toString();
    }

}
