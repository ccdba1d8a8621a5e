/*
 * Makes String values usable in filenames by folding accented letters and dropping all but
 * letters, digits, space, dot, hyphen, underscore and percent; other values use toString.
 */
package com.tordafen.commons.variables;

/**
 * {@link ValueFormater} implementation for handling filename values.
 * 
 */
public class FileNameValueFormatter extends DefaultValueFormater {

    @Override
    public String format(String variable, Object value) {
        String formattedValue = null;
        if (value instanceof String) {
            String string = (String) value;
            StrictStringEncoder encoder = new StrictStringEncoder();
            formattedValue = encoder.encode(string);
        } else {
            formattedValue = super.format(variable, value);
        }
        return formattedValue;
    }
}
