package com.tordafen.commons.variables;

/**
 * Interface to use against any value formatter. <br/>
 * You can implement this interface to create a reusable interface.
 * 
 */
public interface ValueFormater {

    /**
     * Formats a value according to its variable name.
     * 
     * @param variable
     *            - the variable name.
     * @param value
     *            - the value.
     * @return the formatted value.
     */
    String format(String variable, Object value);
}
