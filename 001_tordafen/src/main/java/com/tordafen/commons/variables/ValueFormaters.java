package com.tordafen.commons.variables;

import java.util.HashMap;

/**
 * A collection of {@link ValueFormater} indexed by their association to a variable name, to apply the correct formater
 * regarding a variable name.
 * 
 */
public class ValueFormaters extends HashMap<String, ValueFormater> implements ValueFormater {

    private static final long serialVersionUID = 1L;

    /**
     * The field is transient, so after deserialization it is null, and a name with no formatter
     * would throw NullPointerException.
     */
    private transient ValueFormater defaultFormatter;

    public ValueFormaters() {
        defaultFormatter = new DefaultValueFormater();
    }

    public String format(String variable, Object value) {
        // The lookup is by the full variable name, such as ${CERT_NAME}.
        ValueFormater formatter = get(variable);
        if (formatter == null) { // Not defined
            formatter = defaultFormatter;
        }
        return formatter.format(variable, value);
    }
}
