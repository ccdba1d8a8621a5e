package com.tordafen.commons.variables;

/**
 * Implementation of {@link ValueFormater} valid for all cases.
 * 
 */
public class DefaultValueFormater implements ValueFormater {

    public static final ValueFormater INSTANCE = new DefaultValueFormater();

    public String format(String variable, Object value) {
        // A null value throws NullPointerException.
        return value.toString();
    }
}
