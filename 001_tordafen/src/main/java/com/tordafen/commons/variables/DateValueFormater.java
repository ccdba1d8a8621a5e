/*
 * Formats Date values with a date format, by default year-month-day-hour-minute-second joined by
 * hyphens, and passes any other value to the default formatter, which calls toString.
 */
package com.tordafen.commons.variables;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Specific {@link ValueFormater} implementation which works with date values.
 * 
 */
public class DateValueFormater extends DefaultValueFormater {

    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd-HH-mm-ss";

    private DateFormat dateFormat;

    public DateValueFormater() {
        this(new SimpleDateFormat(DATE_FORMAT_PATTERN));
    }

    public DateValueFormater(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public String format(String variable, Object value) {
        String formattedValue = null;
        // instanceof is false for null, so a null value goes to super.format, whose toString call
        // throws NullPointerException.
        if (value instanceof Date) {
            Date date = (Date) value;
            formattedValue = dateFormat.format(date);
        } else {
            formattedValue = super.format(variable, value);
        }
        return formattedValue;
    }
}
