/*
 * Upper-cases String values so identifiers render in one case; any other value falls back to its
 * toString.
 */
package com.tordafen.commons.variables;

/**
 * {@link ValueFormater} implementation which handles G.U.I.D (Globally Unique Identifier).
 * 
 */
public class GUIDValueFormater extends DefaultValueFormater {

    @Override
    public String format(String variable, Object value) {
        String formattedValue = null;
        if (value instanceof String) {
            String string = (String) value;
            // toUpperCase uses the default locale.
            formattedValue = string.toUpperCase();
        } else {
            formattedValue = super.format(variable, value);
        }
        return formattedValue;
    }
}
