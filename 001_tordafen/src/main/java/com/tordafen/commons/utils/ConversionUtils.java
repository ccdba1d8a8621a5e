package com.tordafen.commons.utils;

import java.awt.Color;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Null-tolerant conversions: each returns its default on null input, and the string parsers also
 * return the default on invalid input after logging a warning.
 */
public final class ConversionUtils {

	/**
	 * Logger.
	 */
	private static final LPLogger logger = LPLogger.getLogger(ConversionUtils.class);

	/**
	 * Constructor.
	 */
	private ConversionUtils() {
		// Nothing to do
	}

	/**
	 * Converts the String Value.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null.
	 * @return Converted value.
	 */
	public static String getString(final String value, final String defaultValue) {
		String result = defaultValue;

		if (value != null) {
			result = value;
		}

		return result;
	}

	/**
	 * Converts the value from String to boolean.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null.
	 * @return Converted value.
	 */
	public static boolean getBoolean(final String value, final boolean defaultValue) {
		boolean result = defaultValue;

		if (value != null) {
			// Any string other than a case-insensitive "true" gives false, not the default. For
			// example, "yes" gives false.
			result = Boolean.parseBoolean(value);
		}

		return result;
	}

	/**
	 * Converts the value from String to int.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null or invalid.
	 * @return Converted value.
	 */
	public static int getInteger(final String value, final int defaultValue) {
		int result = defaultValue;

		if (value != null) {
			try {
				// Leading or trailing whitespace is not trimmed, so " 5" falls back to the
				// default.
				result = Integer.valueOf(value);
			} catch (Exception e) {
				logger.warn(e.getMessage(), e);
			}
		}

		return result;
	}

	/**
	 * Converts the value from String to long.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null or invalid.
	 * @return Converted value.
	 */
	public static long getLong(final String value, final long defaultValue) {
		long result = defaultValue;

		if (value != null) {
			try {
				result = Long.valueOf(value);
			} catch (Exception e) {
				logger.warn(e.getMessage(), e);
			}
		}

		return result;
	}

	/**
	 * Converts the value from String to float.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null or invalid.
	 * @return Converted value.
	 */
	public static float getFloat(final String value, final float defaultValue) {
		float result = defaultValue;

		if (value != null) {
			try {
				result = Float.valueOf(value);
			} catch (Exception e) {
				logger.warn(e.getMessage(), e);
			}
		}

		return result;
	}

	/**
	 * Converts the value from String to double.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null or invalid.
	 * @return Converted value.
	 */
	public static double getDouble(final String value, final double defaultValue) {
		double result = defaultValue;

		if (value != null) {
			try {
				// Only NumberFormatException is caught here, while the other parsers catch every
				// Exception.
				result = Double.valueOf(value);
			} catch (NumberFormatException e) {
				logger.warn(e.getMessage(), e);
			}
		}

		return result;
	}

	/**
	 * Converts the value from Boolean to boolean.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null.
	 * @return Converted value.
	 */
	public static boolean getBoolean(final Boolean value, final boolean defaultValue) {
		if (value == null) {
			return defaultValue;
		}

		return value;
	}

	/**
	 * Converts the value from Integer to int.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null.
	 * @return Converted value.
	 */
	public static int getInteger(final Integer value, final int defaultValue) {
		if (value == null) {
			return defaultValue;
		}

		return value;
	}

	/**
	 * Converts the value from Long to long.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null.
	 * @return Converted value.
	 */
	public static long getLong(final Long value, final long defaultValue) {
		if (value == null) {
			return defaultValue;
		}

		return value;
	}

	/**
	 * Converts the value from Float to float.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null.
	 * @return Converted value.
	 */
	public static float getFloat(final Float value, final float defaultValue) {
		if (value == null) {
			return defaultValue;
		}

		return value;
	}

	/**
	 * Converts the value from Double to double.
	 * @param value Value.
	 * @param defaultValue Default value, if Value is null.
	 * @return Converted value.
	 */
	public static double getDouble(final Double value, final double defaultValue) {
		if (value == null) {
			return defaultValue;
		}

		return value;
	}

	/**
	 * Returns a Java compliant Date.
	 * @param calendar XMLGregorianCalendar.
	 * @param defaultValue Default Date.
	 * @return A Java compliant Date.
	 */
	public static Date getDate(final XMLGregorianCalendar calendar, final Date defaultValue) {
		Date result = null;

		if (calendar == null) {
			result = defaultValue;
		} else {
			// The value's own time zone or offset is applied when building the instant.
			result = calendar.toGregorianCalendar().getTime();
		}

		return result;
	}

	/**
	 * Change a Date into a calendar.
	 * @param date Date.
	 * @return A Calendar.
	 */
	public static Calendar getCalendar(final Date date) {
		Calendar calendar = new GregorianCalendar();
		// Uses the default zone and locale. A null date throws NullPointerException.
		calendar.setTime(date);

		return calendar;
	}

	/**
	 * Change a Date into a calendar.
	 * @param millis Date into millisecond since January 1, 1970, 00:00:00 in GMT.
	 * @return A Calendar.
	 */
	public static Calendar getCalendar(final long millis) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(millis);

		return calendar;
	}

	/**
	 * Returns a Color, from HTML color String, using
	 * the decode method. If building of color fails,
	 * returns default color.
	 * @param hex HTML color String.
	 * @param defaultValue Default color.
	 * @return Converted value.
	 */
	public static Color getColor(final String hex, final Color defaultValue) {
		Color result = defaultValue;

		if (hex != null) {
			try {
				// Accepts forms like "#FF0000", "0xFF0000" or "16711680". The alpha component is
				// always opaque.
				result = Color.decode(hex);
			} catch (Exception e) {
				logger.warn(e.getMessage(), e);
			}
		}

		return result;
	}

	/**
	 * Returns an enum instance, from its name.
	 * @param <E> Enum type used.
	 * @param enumType Enum.
	 * @param name Enum value name.
	 * @param defaultValue Default value of enum, if all fails.
	 * @return Enum instance.
	 */
	public static <E extends Enum<E>> E getEnum(final Class<E> enumType, final String name, final E defaultValue) {
		E result = defaultValue;

		if (name != null) {
			try {
				// Matching is exact and case-sensitive against the constant name.
				result = Enum.valueOf(enumType, name);
			} catch (Exception e) {
				logger.warn(e.getMessage(), e);
			}
		}

		return result;
	}

	/**
	 * Converts one Enum value of one class into another Enum class.
	 * No <code>value</code> method is called, <code>toString</code> is
	 * used instead.
	 * @param outputClass Class of enumeration used for return value.
	 * @param inputValue Enumeration input value.
	 * @param defaultValue Default return value.
	 * @param <E> Type of enumeration used for return value.
	 * @return E.
	 */
	public static <E extends Enum<E>> E convertEnum(final Class<E> outputClass, final Enum<?> inputValue,
			final E defaultValue) {
		E result = defaultValue;

		// Input value not null.
		if (inputValue != null) {
			// Relies on toString, which can be overridden, so the matching name may differ from
			// name().
			result = convertEnum(outputClass, inputValue.toString(), defaultValue);
		}

		return result;
	}

	/**
	 * Converts one Enum value of one class into another Enum class,
	 * using its value, calling the <code>value</code> method.
	 * @param outputClass Class of enumeration used for return value.
	 * @param inputValue Enumeration input value.
	 * @param defaultValue Default return value.
	 * @param <E> Type of enumeration used for return value.
	 * @return E.
	 */
	public static <E extends Enum<E>> E convertEnumFromValue(final Class<E> outputClass, final Enum<?> inputValue,
			final E defaultValue) {
		return convertEnum(outputClass, inputValue, defaultValue, "value");
	}

	/**
	 * Converts input value into target value, using the result of the given method.
	 * @param outputClass Class of enumeration used for return value.
	 * @param inputValue Enumeration input value.
	 * @param defaultValue Default return value.
	 * @param methodName Method name.
	 * @param <E> Type of enumeration used for return value.
	 * @return E.
	 */
	public static <E extends Enum<E>> E convertEnum(final Class<E> outputClass, final Enum<?> inputValue,
			final E defaultValue, final String methodName) {
		E value = defaultValue;

		// Input value not null.
		if (inputValue != null) {
			try {
				// The given method is called.
				Method method = inputValue.getClass().getMethod(methodName);
				// The method must be public and take no arguments. A null result throws, is
				// logged, and gives the default.
				value = convertEnum(outputClass, method.invoke(inputValue).toString(), defaultValue);
			} catch (Exception e) {
				logger.warn(e.getMessage(), e);
			}
		}

		return value;
	}

	/**
	 * Converts a String value into an enumeration value, from its name.
	 * @param outputClass Class of enumeration used for return value.
	 * @param inputValue Input value.
	 * @param defaultValue Default return value.
	 * @param <E> Type of enumeration used for return value.
	 * @return E.
	 */
	public static <E extends Enum<E>> E convertEnum(final Class<E> outputClass, final String inputValue,
			final E defaultValue) {
		E value = defaultValue;

		// Input value not null.
		if (inputValue != null) {
			try {
				value = Enum.valueOf(outputClass, inputValue);
			} catch (Exception e) {
				logger.warn(e.getMessage(), e);
			}
		}

		return value;
	}

	/**
	 * Converts List call toArray method.
	 * @param list List.
	 * @return Array.
	 */
	public static String[] toArray(final List<String> list) {
		// A null list throws NullPointerException.
		return list.toArray(new String[list.size()]);
	}
}
