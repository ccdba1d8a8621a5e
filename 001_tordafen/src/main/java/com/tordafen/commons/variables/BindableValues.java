package com.tordafen.commons.variables;

import java.util.ArrayList;

/**
 * Collection of values which can be bound by a {@link ValueBinder}.<br/>
 * <p>
 * To bind a variable name to a value, you should set its name with this format: <code>${CERT_NAME}</code>.
 * </p>
 * <p>
 * See {@link VariableNameFactory} to generate a valid name.
 * </p>
 * 
 */
public class BindableValues extends ArrayList<BindableValue> {

    /**
     * The list keeps duplicates; when names repeat, the binder keeps the last value for the name.
     */
    private static final long serialVersionUID = 1L;

}
