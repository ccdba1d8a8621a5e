package com.tordafen.commons.utils.predicate;

/**
 * Tri state class for managing predefined cases.
 * 
 */
public enum TriState {

    /**
     * Accepts only a true result.
     */
    TRUE {
        @Override
        public boolean test(boolean value) {
            return value;
        }
    },
    /**
     * Accepts only a false result and inverts the tested value.
     */
    FALSE {
        @Override
        public boolean test(boolean value) {
            return !value;
        }
    },
    /**
     * Accepts any result, so the predicate's outcome is ignored, though it is still evaluated.
     */
    TRUE_OR_FALSE {
        @Override
        public boolean test(boolean value) {
            return true;
        }
    };

    /**
     * Returns {@link TriState#TRUE} if <code>value</code> is <code>true</code>, else returns {@link TriState#FALSE}.
     * 
     * @param value
     *            - the value.
     * @return a {@link TriState}.
     */
    public static TriState fromBoolean(boolean value) {
        // fromBoolean never returns TRUE_OR_FALSE.
        if (value) {
            return TRUE;
        }
        return FALSE;
    }

    /**
     * Tests whether the value is accepted by test value regarding this state.
     * 
     * @param predicate
     *            - the predicate.
     * @param value
     *            - the value to test.
     * @return <code>true</code> if the value is accepted.
     */
    public <T> boolean test(Predicate<T> predicate, T value) {
        // The predicate is always called, even for TRUE_OR_FALSE.
        return test(predicate.accept(value));
    }

    /**
     * Tests whether the value is accepted by this state.
     * 
     * @param value
     *            - the value to test.
     * @return <code>true</code> if the value is accepted.
     */
    public abstract boolean test(boolean value);
}
