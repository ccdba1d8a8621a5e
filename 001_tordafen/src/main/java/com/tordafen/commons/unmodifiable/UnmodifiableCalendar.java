/*
 * Keeps a private clone of a Calendar and exposes only read methods, most of which delegate
 * straight to it. The constructor and getCopy both clone, so the wrapped instance itself is never
 * handed out.
 */
package com.tordafen.commons.unmodifiable;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Read-only view of a calendar, holding its own copy of the given instance.
 */
public class UnmodifiableCalendar {

    private final Calendar calendar;

    public UnmodifiableCalendar(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }

    public final Calendar getCopy() {
        return (Calendar) calendar.clone();
    }

    /**
     * Builds a new Date on each call from the millisecond time.
     */
    public final Date getTime() {
        return new Date(calendar.getTimeInMillis());
    }

    public final long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public final int get(int field) {
        return calendar.get(field);
    }

    /**
     * Calendar.get computes all fields, so isSet can turn true after a get call on this wrapper.
     */
    public final boolean isSet(int field) {
        return calendar.isSet(field);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnmodifiableCalendar))
            return false;
        UnmodifiableCalendar otherCalendar = (UnmodifiableCalendar)other;
        return otherCalendar.calendar.equals(calendar);
    }

    @Override
    public final int hashCode() {
        return calendar.hashCode();
    }

    /**
     * Calendar.before and after return false unless the argument is a Calendar, so passing another
     * UnmodifiableCalendar or a Date yields false.
     */
    public final boolean before(Object when) {
        return calendar.before(when);
    }

    public final boolean after(Object when) {
        return calendar.after(when);
    }

    public final int compareTo(Calendar anotherCalendar) {
        return calendar.compareTo(anotherCalendar);
    }

    public final TimeZone getTimeZone() {
        return calendar.getTimeZone();
    }

    public final boolean isLenient() {
        return calendar.isLenient();
    }

    public final int getFirstDayOfWeek() {
        return calendar.getFirstDayOfWeek();
    }

    public final int getMinimalDaysInFirstWeek() {
        return calendar.getMinimalDaysInFirstWeek();
    }

    public final int getMinimum(int field) {
        return calendar.getMinimum(field);
    }

    public final int getMaximum(int field) {
        return calendar.getMaximum(field);
    }

    public final int getGreatestMinimum(int field) {
        return calendar.getGreatestMinimum(field);
    }

    public final int getLeastMaximum(int field) {
        return calendar.getLeastMaximum(field);
    }

    public final int getActualMinimum(int field) {
        return calendar.getActualMinimum(field);
    }

    /**
     * Depends on the held date: for a Gregorian calendar in February of a leap year, DAY_OF_MONTH
     * gives 29, while getMaximum gives 31 and getLeastMaximum gives 28.
     */
    public final int getActualMaximum(int field) {
        return calendar.getActualMaximum(field);
    }

    @Override
    public final String toString() {
        return calendar.toString();
    }
}
