/*
 * Static helpers that compare a JVM system property to a string, ignoring case, with a fallback
 * value when the property is unset.
 */
package com.tordafen.commons.system;

public final class SystemUtils {

	public static final String TRUE = "true"; //$NON-NLS-1$
	public static final String FALSE = "false"; //$NON-NLS-1$
	
	public static final String LP_DISPLAY_SYSTEM_PROPERTIES_PROPERTY_NAME = "lp.display.system.properties"; //$NON-NLS-1$

	private SystemUtils() {
	}

	public static boolean isTrue(String property) {
		return hasValue(property, FALSE, TRUE);
	}

	/**
	 * An unset property counts as false here, and a value such as yes makes both isTrue and
	 * isFalse return false.
	 */
	public static boolean isFalse(String property) {
		return hasValue(property, FALSE, FALSE);
	}

	public static boolean hasValue(String property, String defaultValue, String value) {
		return System.getProperty(property, defaultValue).equalsIgnoreCase(value);
	}

}
