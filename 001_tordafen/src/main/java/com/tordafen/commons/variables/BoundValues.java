package com.tordafen.commons.variables;

import java.util.HashMap;

/**
 * Bounded list of values. Refers to bound values by a {@link ValueBinder}
 * 
 */
public class BoundValues extends HashMap<String, String> {

    /**
     * Keys are the full variable names, which the interpreter replaces literally in the text.
     */
    private static final long serialVersionUID = 1L;
}
