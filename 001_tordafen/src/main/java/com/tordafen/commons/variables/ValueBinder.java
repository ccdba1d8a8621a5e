package com.tordafen.commons.variables;

/**
 * Role of {@link ValueBinder} is to bind values to their good variable name, according to {@link ValueFormater}
 * associated to a variable name.
 * 
 * 
 */
public class ValueBinder {

    private ValueFormater valueFormatter;

    public ValueBinder() {
        this(DefaultValueFormater.INSTANCE);
    }

    public ValueBinder(ValueFormater valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public BoundValues bind(BindableValues values) {
        BoundValues boundValues = new BoundValues();
        // Each value is formatted with its own variable name, so a ValueFormaters can choose a
        // formatter per name.
        for (BindableValue bindableValue : values) {
            String variableName = bindableValue.getName();
            // A later duplicate name overwrites the earlier value.
            boundValues.put(variableName, valueFormatter.format(variableName, bindableValue.getValue()));
        }
        return boundValues;
    }
}
