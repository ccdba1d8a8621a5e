package com.tordafen.commons.variables;

/**
 * Factory able to create variable's name.<br/>
 * A variable is founded by its name surrounded by <code>${}</code>.<br/>
 * Example: if the name is <code>CERT_NAME</code>, then the variable name is rendered like this: <code>${CERT_NAME}</code>
 * .
 * 
 */
public final class VariableNameFactory {

    private static final String VARIABLE_NAME_START = "${";

    private static final String VARIABLE_NAME_END = "}";

    private VariableNameFactory() {
        // only static methods
    }

    /**
     * Creates a variable's name.
     * 
     * @param name
     *            - the name to surround.
     * @return the variable's name. Example: <code>${CERT_NAME}</code>.
     */
    public static final String create(String name) {
        // The name is not validated; for example, null gives ${null} and an empty name gives ${}.
        return VARIABLE_NAME_START + name + VARIABLE_NAME_END;
    }
}
