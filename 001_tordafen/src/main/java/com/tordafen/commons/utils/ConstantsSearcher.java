package com.tordafen.commons.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Collects the values of the public static final String constants of a class.
 */
public final class ConstantsSearcher {

	private ConstantsSearcher() {
	}

	/**
	 * Only fields of type String are read, so it may run from the class's own static initializer.
	 */
	public static Collection<String> getValues(Class<?> clazz) {
		// A LinkedHashSet keeps the order in which fields are listed and stores a value shared by
		// two constants once.
		Collection<String> values = new LinkedHashSet<String>();
		for (Field field : clazz.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (field.getType() == String.class && Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)
					&& Modifier.isFinal(modifiers)) {
				try {
					// The target is null because the field is static; a constant whose value is
					// null adds null.
					values.add((String) field.get(null));
				} catch (IllegalAccessException e) {
					// Rethrown unchecked so callers need not handle it.
					throw new IllegalStateException(e);
				}
			}
		}
		return values;
	}
}
