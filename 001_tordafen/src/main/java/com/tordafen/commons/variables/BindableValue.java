package com.tordafen.commons.variables;

/**
 * A value bound to a variable name of the form <code>${NAME}</code>.
 */
public class BindableValue {

    private final String name;
    private final Object value;

    /**
     * Name and value are kept as given; the value may be of any type, or null.
     */
    public BindableValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
