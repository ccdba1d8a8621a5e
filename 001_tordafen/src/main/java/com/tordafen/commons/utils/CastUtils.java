package com.tordafen.commons.utils;

import com.tordafen.commons.ejb.config.GlobalConfigurationMapping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Type-checked casts that return defaults instead of throwing ClassCastException. Also filters
 * collections and arrays by element type.
 */
public final class CastUtils {

	/**
	 * Logger.
	 */
	private static final LPLogger logger = LPLogger.getLogger(CastUtils.class);

	/**
	 * Constructor.
	 */
	private CastUtils() {
		// Nothing to do
	}

	/**
	 * Cast object into T, throwing an exception if instance is not assignable to the given class.
	 * @param object Object to cast.
	 * @param specializedType Target class of cast.
	 * @param <T> T
	 * @return T.
	 */
	public static <T> T dynamicCastStrict(final Object object, final Class<T> specializedType) {
		// A null object, or an object of the wrong type, gives null here, so both cases throw
		// IllegalArgumentException.
		T converted = dynamicCast(object, specializedType, null);

		if (converted == null) {
			throw new IllegalArgumentException(object + " is not a " + specializedType.getName());
		}

		return converted;
	}

	/**
	 * Cast object into T, does not throw an exception if the object is not typed by T,
	 * returns null.
	 * @param object Object to cast.
	 * @param specializedType Target class of cast.
	 * @param <T> T
	 * @return T.
	 */
	public static <T> T dynamicCast(final Object object, final Class<T> specializedType) {
		return dynamicCast(object, specializedType, null);
	}

	/**
	 * Cast object into T, does not throw an exception if the object is not typed by T,
	 * returns the default value.
	 * @param object Object to cast.
	 * @param specializedType Target class of cast.
	 * @param defaultValue Default value for return in case of error.
	 * @param <T> T
	 * @return T.
	 */
	public static <T> T dynamicCast(final Object object, final Class<T> specializedType, final T defaultValue) {
		T converted = defaultValue;

		// A null object is never "is" of any type, so null always gives defaultValue.
		if (is(specializedType, object)) {
			converted = cast(specializedType, object);
		}

		return converted;
	}

	/**
	 * Similar to {@link CastUtils#dynamicCast(Object, Class, Object)}, parameter 3 is a class, instead of a default value.
	 * <p></p>
	 * If object is not an instance of given class, the method will
	 * instanciate and return a default one, reflectively with its
	 * default constructor.
	 * @param object Object to cast.
	 * @param specializedType Target class of cast.
	 * @param defaultClass Class for instanciate a default value for return in case of error.
	 * @param <T> T
	 * @return T.
	 */
	public static <T> T dynamicCastLazy(final Object object, final Class<T> specializedType,
			final Class<? extends T> defaultClass) {
		T converted = null;

		if (is(specializedType, object)) {
			converted = cast(specializedType, object);
		} else {
			try {
				// defaultClass needs an accessible no-argument constructor. If instantiation
				// fails, the error is logged and null is returned.
				converted = defaultClass.getDeclaredConstructor().newInstance();
			} catch (final Exception e) {
				logger.error(e.getMessage(), e);
			}
		}

		return converted;
	}

	/**
	 * Cast object into T, invoke the call back and return the result.
	 * @param object Object to cast.
	 * @param specializedType Target class of cast.
	 * @param callBackClass Class for instanciate CallBack.
	 * @param <T> T
	 * @param <R> R
	 * @return R.
	 * @throws Exception Exception.
	 */
	public static <T, R> R dynamicCastCallBack(final Object object, final Class<T> specializedType,
			final Class<? extends CallBack<T, R>> callBackClass) throws Exception {
		return dynamicCastCallBack(object, specializedType, callBackClass, null);
	}

	/**
	 * Cast object into T, invoke the call back and return the result.
	 * @param object Object to cast.
	 * @param specializedType Target class of cast.
	 * @param callBackClass Class for instanciate CallBack.
	 * @param defaultResult Default return value, if the object is not of the given type.
	 * @param <T> T
	 * @param <R> R
	 * @return R.
	 * @throws Exception Exception.
	 */
	public static <T, R> R dynamicCastCallBack(final Object object, final Class<T> specializedType,
			final Class<? extends CallBack<T, R>> callBackClass, final R defaultResult) throws Exception {
		R result = defaultResult;

		if (is(specializedType, object)) {
			T converted = cast(specializedType, object);
			// A new callback instance is created on each matching call, but only when the type
			// matches. Constructor and call exceptions propagate.
			CallBack<T, R> callBack = callBackClass.getDeclaredConstructor().newInstance();
			result = callBack.call(converted);
		}

		return result;
	}

	/**
	 * Cast object into T, invoke the call back and return the result.
	 * @param object Object to cast.
	 * @param specializedType Target class of cast.
	 * @param callBack CallBack.
	 * @param <T> T
	 * @param <R> R
	 * @return R.
	 * @throws Exception Exception.
	 */
	public static <T, R> R dynamicCastCallBack(final Object object, final Class<T> specializedType,
			final CallBack<T, R> callBack) throws Exception {
		return dynamicCastCallBack(object, specializedType, callBack, null);
	}

	/**
	 * Cast object into T, invoke the call back and return the result.
	 * @param object Object to cast.
	 * @param specializedType Target class of cast.
	 * @param callBack CallBack.
	 * @param defaultResult Default return value, if the object is not of the given type.
	 * @param <T> T
	 * @param <R> R
	 * @return R.
	 * @throws Exception Exception.
	 */
	public static <T, R> R dynamicCastCallBack(final Object object, final Class<T> specializedType,
			final CallBack<T, R> callBack, final R defaultResult) throws Exception {
		R result = defaultResult;

		if (is(specializedType, object)) {
			T converted = cast(specializedType, object);
			// Exceptions thrown by call propagate to the caller. A non-matching object skips the
			// callback and gives defaultResult.
			result = callBack.call(converted);
		}

		return result;
	}

	/**
	 * Return a map, cast into TKey <b>and</b> TValue types of the element
	 * the source map, using Generics. No NPE thrown.
	 * @param map Map to cast.
	 * @param keyClass Key Class.
	 * @param valueClass Value Class.
	 * @param <K> K
	 * @param <V> V
	 * @return A map of TKey TValue.
	 */
	public static <K, V> Map<K, V> dynamicCastToMap(final Map<?, ?> map, final Class<K> keyClass,
			final Class<V> valueClass) {
		// LinkedHashMap keeps the source key order. Entries whose key or value has the wrong type,
		// or a null value, are dropped silently.
		Map<K, V> converted = new LinkedHashMap<K, V>();

		if (map != null) {
			Set<?> keys = map.keySet();

			for (Object key : keys) {
				if (CastUtils.is(keyClass, key)) {
					K convertedKey = CastUtils.cast(keyClass, key);
					// Looks the value up again using the cast key. For a key that is present, this
					// is the same entry.
					Object value = map.get(convertedKey);

					if (CastUtils.is(valueClass, value)) {
						V convertedValue = CastUtils.cast(valueClass, value);
						converted.put(convertedKey, convertedValue);
					}
				}
			}
		}

		return converted;
	}

	/**
	 * Return an enumeration, cast into T type of the element
	 * the source collection, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return An enumeration.
	 */
	public static <T> Enumeration<T> dynamicCastToEnumeration(final Collection<?> objects,
			final Class<T> specializedType) {
		List<T> converted = dynamicCastToList(objects, specializedType);
		return Collections.enumeration(converted);
	}

	/**
	 * Return an iterator, cast into T type of the element
	 * the source collection, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return An iterator.
	 */
	public static <T> Iterator<T> dynamicCastToIterator(final Collection<?> objects, final Class<T> specializedType) {
		List<T> converted = dynamicCastToList(objects, specializedType);
		return converted.iterator();
	}

	/**
	 * Return a list, cast into T type of the element
	 * the source collection, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return A list.
	 */
	public static <T> List<T> dynamicCastToList(final Collection<?> objects, final Class<T> specializedType) {
		List<T> converted = new ArrayList<T>();
		dynamicCastToCollection(objects, specializedType, converted);
		return converted;
	}

	/**
	 * Return a vector, cast into T type of the element
	 * the source collection, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return A Vector.
	 */
	public static <T> Vector<T> dynamicCastToVector(final Collection<?> objects, final Class<T> specializedType) {
		Vector<T> converted = new Vector<T>();
		dynamicCastToCollection(objects, specializedType, converted);
		return converted;
	}

	/**
	 * Return a set, cast into T type of the element
	 * the source collection, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return A Set.
	 */
	public static <T> Set<T> dynamicCastToSet(final Collection<?> objects, final Class<T> specializedType) {
		// LinkedHashSet keeps first-seen order and collapses duplicates by equals.
		Set<T> converted = new LinkedHashSet<T>();
		dynamicCastToCollection(objects, specializedType, converted);
		return converted;
	}

	/**
	 * Adds to the target collection the elements of the source collection that are of type T.
	 * @param objects Collection to cast.
	 * @param specializedType Specialized type.
	 * @param converted A collection.
	 * @param <T> T
	 */
	private static <T> void dynamicCastToCollection(final Collection<?> objects, final Class<T> specializedType,
			final Collection<T> converted) {
		if (objects != null) {
			for (Object object : objects) {
				// Null elements and elements of other types are skipped, never rejected.
				if (CastUtils.is(specializedType, object)) {
					converted.add(CastUtils.cast(specializedType, object));
				}
			}
		}
	}

	/**
	 * Return a map, based on values contained into a Mapping List.
	 * No NPE thrown.
	 * @param objects Objects to cast.
	 * @return A map.
	 */
	public static Map<String, String> dynamicCastToMappings(final Collection<?> objects) {
		Map<String, String> mappings = new LinkedHashMap<String, String>();

		if (objects != null) {
			for (Object object : objects) {
				putMappingIfPossible(mappings, object);
			}
		}

		return mappings;
	}

	/**
	 * Returns a Properties values of mappings declared into given Collection.
	 * @param objects Objects to cast.
	 * @return Properties.
	 */
	public static Properties dynamicCastToProperties(final Collection<?> objects) {
		// Delegates to the Iterable variant, whose result is the same as the array variant.
		return dynamicCastIterableToProperties(objects);
	}

	/**
	 * Return an enumeration, cast into T type of the element
	 * the source array, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return An enumeration.
	 */
	public static <T> Enumeration<T> dynamicCastToEnumeration(final Object[] objects, final Class<T> specializedType) {
		List<T> converted = dynamicCastToList(objects, specializedType);
		return Collections.enumeration(converted);
	}

	/**
	 * Return an iterator, cast into T type of the element
	 * the source array, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return An iterator.
	 */
	public static <T> Iterator<T> dynamicCastToIterator(final Object[] objects, final Class<T> specializedType) {
		List<T> converted = dynamicCastToList(objects, specializedType);
		return converted.iterator();
	}

	/**
	 * Return a list, cast into T type of the element
	 * the source array, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return A list.
	 */
	public static <T> List<T> dynamicCastToList(final Object[] objects, final Class<T> specializedType) {
		List<T> converted = new ArrayList<T>();
		dynamicCastToCollection(objects, specializedType, converted);
		return converted;
	}

	/**
	 * Return a vector, cast into T type of the element
	 * the source array, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return A Vector.
	 */
	public static <T> Vector<T> dynamicCastToVector(final Object[] objects, final Class<T> specializedType) {
		Vector<T> converted = new Vector<T>();
		dynamicCastToCollection(objects, specializedType, converted);
		return converted;
	}

	/**
	 * Return a set, cast into T type of the element
	 * the source array, using Generics. No NPE thrown.
	 * @param objects Objects to cast.
	 * @param specializedType Specialized type.
	 * @param <T> T
	 * @return A Set.
	 */
	public static <T> Set<T> dynamicCastToSet(final Object[] objects, final Class<T> specializedType) {
		Set<T> converted = new LinkedHashSet<T>();
		dynamicCastToCollection(objects, specializedType, converted);
		return converted;
	}

	/**
	 * Adds to the target collection the elements of the source array that are of type T.
	 * @param objects Array to cast.
	 * @param specializedType Specialized type.
	 * @param converted A collection.
	 * @param <T> T
	 */
	private static <T> void dynamicCastToCollection(final Object[] objects, final Class<T> specializedType,
			final Collection<T> converted) {
		if (objects != null) {
			for (Object object : objects) {
				if (CastUtils.is(specializedType, object)) {
					converted.add(CastUtils.cast(specializedType, object));
				}
			}
		}
	}

	/**
	 * Return a map, based on values contained into a Mapping array.
	 * No NPE thrown.
	 * @param objects Objects to cast.
	 * @return A map.
	 */
	public static Map<String, String> dynamicCastToMappings(final Object[] objects) {
		Map<String, String> mappings = new LinkedHashMap<String, String>();

		if (objects != null) {
			for (Object object : objects) {
				putMappingIfPossible(mappings, object);
			}
		}

		return mappings;
	}

	/**
	 * Insert Mapping if possible into given Map.
	 * @param mappings Mappings.
	 * @param object Object.
	 */
	private static void putMappingIfPossible(final Map<String, String> mappings, final Object object) {
		// Mapping is checked before GlobalConfigurationMapping, so an object of both types is read
		// through Mapping. Other objects are ignored.
		if (is(Mapping.class, object)) {
			putMappingIfNotNull(mappings, cast(Mapping.class, object));
		} else if (is(GlobalConfigurationMapping.class, object)) {
			putMappingIfNotNull(mappings, cast(GlobalConfigurationMapping.class, object));
		}
	}

	/**
	 * Insert a Mapping config into given Map.
	 * @param mappings Mappings.
	 * @param mapping Mapping.
	 */
	private static void putMappingIfNotNull(final Map<String, String> mappings, final GlobalConfigurationMapping mapping) {
		// Skips incomplete entries. A later entry with the same key overwrites an earlier one.
		if ((mapping.getPropertyKey() != null) && (mapping.getPropertyValue() != null)) {
			mappings.put(mapping.getPropertyKey(), mapping.getPropertyValue());
		}
	}

	/**
	 * Insert a Mapping into given Map.
	 * @param mappings Mappings.
	 * @param mapping Mapping.
	 */
	private static void putMappingIfNotNull(final Map<String, String> mappings, final Mapping mapping) {
		// Same rule as for GlobalConfigurationMapping: both key and value must be non-null. Last
		// write wins.
		if ((mapping.getKey() != null) && (mapping.getValue() != null)) {
			mappings.put(mapping.getKey(), mapping.getValue());
		}
	}

	/**
	 * Returns a Properties values of mappings declared into given Array.
	 * @param objects Objects to cast.
	 * @return Properties.
	 */
	public static Properties dynamicCastToProperties(final Object[] objects) {
		Properties mappings = new Properties();

		if (objects != null) {
			for (Object object : objects) {
				putMappingIfPossible(mappings, object);
			}
		}

		return mappings;
	}

	/**
	 * Returns a Properties values of mappings declared into given Iterable.
	 * @param objects Objects to cast.
	 * @return Properties.
	 */
	public static Properties dynamicCastIterableToProperties(final Iterable<?> objects) {
		Properties mappings = new Properties();

		if (objects != null) {
			for (Object object : objects) {
				putMappingIfPossible(mappings, object);
			}
		}

		return mappings;
	}

	/**
	 * Insert Mapping if possible into given Properties.
	 * @param mappings Mappings.
	 * @param object Object.
	 */
	private static void putMappingIfPossible(final Properties mappings, final Object object) {
		if (is(Mapping.class, object)) {
			putMappingIfNotNull(mappings, cast(Mapping.class, object));
		} else if (is(GlobalConfigurationMapping.class, object)) {
			putMappingIfNotNull(mappings, cast(GlobalConfigurationMapping.class, object));
		}
	}

	/**
	 * Insert a Mapping config into given Properties.
	 * @param mappings Mappings.
	 * @param mapping Mapping.
	 */
	private static void putMappingIfNotNull(final Properties mappings, final GlobalConfigurationMapping mapping) {
		// Both key and value must be non-null, and Properties (a Hashtable) would throw on a null.
		if ((mapping.getPropertyKey() != null) && (mapping.getPropertyValue() != null)) {
			mappings.put(mapping.getPropertyKey(), mapping.getPropertyValue());
		}
	}

	/**
	 * Insert a Mapping into given Properties.
	 * @param mappings Mappings.
	 * @param mapping Mapping.
	 */
	private static void putMappingIfNotNull(final Properties mappings, final Mapping mapping) {
		// Hashtable rejects null keys and values, so this check keeps put from throwing
		// NullPointerException.
		if ((mapping.getKey() != null) && (mapping.getValue() != null)) {
			mappings.put(mapping.getKey(), mapping.getValue());
		}
	}

	/**
	 * Indicates whether the object can be dynamically casted into T parameterized type.
	 * Returns true if the object is not null and its class is assignable to <code>specializedType</code>.
	 * @param specializedType Specialized type.
	 * @param object Object to check if instance of parameterized type.
	 * @param <T> T
	 * @return A boolean.
	 */
	public static <T> boolean is(final Class<T> specializedType, final Object object) {
		// Uses the runtime class. For a primitive class such as int.class, boxed values never
		// match.
		return (object != null) && specializedType.isAssignableFrom(object.getClass());
	}

	/**
	 * Cast object into T, without checking anything.
	 * @param specializedType Specialized type.
	 * @param object Object.
	 * @param <T> T
	 * @return T.
	 */
	public static <T> T cast(final Class<T> specializedType, final Object object) {
		// Throws ClassCastException for a mismatch. A null object passes as null.
		return specializedType.cast(object);
	}

}
