package com.tordafen.commons.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Properties;

/**
 * Static helpers for searching string and object arrays, splitting strings on a separator and
 * joining arrays or collections back into strings.
 */
public final class ArrayUtils {

	/**
	 * Constructor.
	 */
	private ArrayUtils() {
		// Nothing to do
	}

	/**
	 * Empty string array.
	 */
	public final static String[] EMPTY_STRING_ARRAY = new String[0];

	/**
	 * Default separator, used for explode method.
	 */
	public final static String DEFAULT_SEPARATOR = ";";
	
	/**
	 * Indicates whether the input value is contained in the given input array, using a reference comparison.
	 * @param array Array of values.
	 * @param value Value to search.
	 * @param <T> T.
	 * @return A boolean.
	 */
	public static <T> boolean isReferenceInArray(final T[] array, final T value) {
		// A null array throws NullPointerException. A null value matches only a null element.
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Indicates whether the input array contains the input value, using the equals method.
	 * @param array Array of values.
	 * @param value Value to search.
	 * @param <T> T.
	 * @return A boolean.
	 */
	public static <T> boolean isObjectInArray(final T[] array, final T value) {
		for (int i = 0; i < array.length; i++) {
			// Calls equals on the element, so a null element reached before a match throws
			// NullPointerException even when value is null.
			if (array[i].equals(value)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Indicates whether the input array contains the input value, using the equals method.
	 * @param array Array of values.
	 * @param value Value to search.
	 * @return A boolean.
	 */
	public static boolean isInArray(final String[] array, final String value) {
		for (int i = 0; i < array.length; i++) {
			// Same rule as isObjectInArray: a null element reached before a match throws
			// NullPointerException.
			if (array[i].equals(value)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Explodes to collection, using the default separator.
	 * @param string String to explode.
	 * @return A collection of Strings.
	 */
	public static Collection<String> explodeToCollection(final String string) {
		return explodeToCollection(string, DEFAULT_SEPARATOR);
	}

	/**
	 * Explodes to collection, using the given separator.
	 * @param string String to explode.
	 * @param separator Separator.
	 * @return A collection of Strings.
	 */
	public static Collection<String> explodeToCollection(final String string, final String separator) {
		String[] exploded = explode(string, separator);
		// The list is fixed-size and backed by the split array, so add and remove throw
		// UnsupportedOperationException.
		return Arrays.asList(exploded);
	}

	/**
	 * Explodes to collection, using the default separator, getting string to explode from Properties.
	 * @param properties properties.
	 * @param key Key.
	 * @return A collection of Strings.
	 */
	public static Collection<String> explodeToCollection(final Properties properties, final String key) {
		return explodeToCollection(properties, key, DEFAULT_SEPARATOR);
	}

	/**
	 * Explodes to collection, using the given separator, getting string to explode from Properties.
	 * @param properties Properties.
	 * @param key Key.
	 * @param separator Separator.
	 * @return A collection of Strings.
	 */
	public static Collection<String> explodeToCollection(final Properties properties, final String key,
			final String separator) {
		// Unlike explode with Properties, a missing key throws NullPointerException here instead
		// of giving an empty result.
		String value = properties.get(key).toString();
		return explodeToCollection(value, separator);

	}

	/**
	 * Explodes, using the default separator, getting string to explode from Properties.
	 * @param properties Properties.
	 * @param key Key.
	 * @return A string array.
	 */
	public static String[] explode(final Properties properties, final String key) {
		return explode(properties, key, DEFAULT_SEPARATOR);

	}

	/**
	 * Explodes, using the given separator, getting string to explode from Properties.
	 * @param properties Properties.
	 * @param key Key.
	 * @param separator Separator.
	 * @return A string array.
	 */
	public static String[] explode(final Properties properties, final String key, final String separator) {
		String valueString = null;

		{
			// Properties.get is used rather than getProperty, so non-string values are accepted
			// through toString, and defaults are not consulted.
			Object value = properties.get(key);
			if (value != null) {
				valueString = value.toString();
			}
		}

		return explode(valueString, separator);
	}

	/**
	 * Explodes the String, using the default separator.
	 * @param string String to explode.
	 * @return A string array.
	 */
	public static String[] explode(final String string) {
		return explode(string, DEFAULT_SEPARATOR);
	}

	/**
	 * Explodes the String.
	 * @param string String to explode.
	 * @param separator Separator.
	 * @return A string array.
	 */
	public static String[] explode(final String string, final String separator) {
		String[] tokens = null;

		// A null string gives the shared empty array instead of null. Callers must not rely on
		// getting a new array.
		if (string == null) {
			tokens = EMPTY_STRING_ARRAY;
		} else {
			// The separator is a regular expression, so "." or "|" must be escaped. Trailing empty
			// tokens are dropped, so "a;b;;" gives [a, b], while "" gives one empty token [""].
			tokens = string.split(separator);
		}

		return tokens;
	}

	/**
	 * Implodes the array, using the default separator.
	 * @param args Array.
	 * @param <T> T.
	 * @return String.
	 */
	public static <T> String implode(final T[] args) {
		return implode(args, DEFAULT_SEPARATOR);
	}

	/**
	 * Implodes the array, using the given separator.
	 * @param args Array.
	 * @param separator Separator.
	 * @param <T> T.
	 * @return String.
	 */
	public static <T> String implode(final T[] args, final String separator) {
		StringBuilder builder = new StringBuilder();

		// A null or empty array gives "".
		if (ValidationUtils.isArrayNotNullAndNotEmpty(args)) {
			int index = 0;

			for (T arg : args) {
				// Null elements are skipped without leaving an empty slot. For example, [a, null,
				// b] with ";" gives "a;b".
				if (arg != null) {
					// index counts only appended elements, so the separator never leads, even when
					// the first elements are null.
					if (index > 0) {
						builder.append(separator);
					}

					builder.append(arg.toString());
					index++;
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Implodes the collection, using the default separator.
	 * @param args Collection.
	 * @param <T> T.
	 * @return String.
	 */
	public static <T> String implode(final Collection<T> args) {
		return implode(args, DEFAULT_SEPARATOR);
	}

	/**
	 * Implodes the collection, using the given separator.
	 * @param args Collection.
	 * @param separator Separator.
	 * @param <T> T.
	 * @return String.
	 */
	public static <T> String implode(final Collection<T> args, final String separator) {
		StringBuilder builder = new StringBuilder();

		// A null or empty collection gives "", and null elements are skipped, as in the array
		// version.
		if (ValidationUtils.isCollectionNotNullAndNotEmpty(args)) {
			int index = 0;

			for (T arg : args) {
				if (arg != null) {
					if (index > 0) {
						builder.append(separator);
					}

					builder.append(arg.toString());
					index++;
				}
			}
		}

		return builder.toString();
	}

}
