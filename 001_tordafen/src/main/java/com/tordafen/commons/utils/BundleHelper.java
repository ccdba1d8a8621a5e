package com.tordafen.commons.utils;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the "Internationalization" resource bundle from the package of a given class.
 */
public final class BundleHelper {

	/**
	 * Constructor.
	 */
	private BundleHelper() {
		// Nothing to do
	}

	/**
	 * Bundle file name.
	 */
	private final static String BUNDLE_FILE_NAME = ".Internationalization";

	/**
	 * Returns the bundle from the class package.
	 * @param classObject The class from which to extract the package, to retrieve the bundle.
	 * @return ResourceBundle.
	 */
	public static ResourceBundle getBundle(final Class<?> classObject) {
		return getBundle(classObject, Locale.getDefault());
	}

	/**
	 * Returns the bundle from the class package and language.
	 * @param classObject The class from which to extract the package, to retrieve the bundle.
	 * @param locale Locale to use to retrieve bundle.
	 * @return ResourceBundle.
	 */
	public static ResourceBundle getBundle(final Class<?> classObject, final Locale locale) {
		// For a class in package a.b, the base name is "a.b.Internationalization". A class in the
		// default package may have a null getPackage(). A missing bundle throws
		// MissingResourceException.
		return ResourceBundle.getBundle(classObject.getPackage().getName()
				+ BUNDLE_FILE_NAME, locale, classObject.getClassLoader());

	}
}
