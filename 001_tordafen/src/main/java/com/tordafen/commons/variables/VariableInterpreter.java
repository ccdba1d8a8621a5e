package com.tordafen.commons.variables;

import java.util.Set;

/**
 * Interpreter able to detect and interpreting variables in any text.
 * 
 */
public class VariableInterpreter {

    private ValueBinder binder;

    public VariableInterpreter() {
        this(DefaultValueFormater.INSTANCE);
    }

    public VariableInterpreter(ValueFormater valueFormater) {
        binder = new ValueBinder(valueFormater);
    }

    public VariableInterpreter(ValueBinder binder) {
        this.binder = binder;
    }

    /**
     * Interprets a text according to a collection of {@link BindableValues}.
     * 
     * @param text
     *            - the text to interpret.
     * @param bindableValues
     *            - the {@link BindableValues} to use.
     * @return the interpreted text.
     */
    public String interpret(String text, BindableValues bindableValues) {
        // Names are used as literal search text, so they should already be in ${NAME} form.
        BoundValues boundValues = binder.bind(bindableValues);
        String interpretedText = text;
        Set<String> keys = boundValues.keySet();
        // HashMap iteration order is undefined, so if one bound value contains another variable's
        // name, whether it is replaced depends on that order.
        for (String key : keys) {
            // replace is literal and substitutes every occurrence; variables with no bound value
            // are left untouched.
            interpretedText = interpretedText.replace(key, boundValues.get(key));
        }
        return interpretedText;
    }
}
