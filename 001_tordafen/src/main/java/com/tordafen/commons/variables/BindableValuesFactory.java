package com.tordafen.commons.variables;

/**
 * Factory able to create {@link BindableValues}.
 * 
 */
public interface BindableValuesFactory {

    /**
     * Creates new list of {@link BindableValues}.
     * 
     * @return a {@link BindableValues}.
     */
    BindableValues create();
}
