package com.tordafen.fileutils;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Elle sert à charger n'importe quel fichier de
 * bundle grâce à getBundle(Class).
 * Elle simplifie l'internationalisation de toutes
 * les autres classes.
 */
public final class FUBundleHelper {

	/**
	 * Appended to the package name of the class, so "com.x" becomes the base name
	 * "com.x.Internationalization" looked up next to that class.
	 */
	private static final String BUNDLE_FILE_NAME = ".Internationalization";
	/**
	 * Evite l'instanciation de cette classe
	 */
	private FUBundleHelper() {
	}

	/**
	 * Charge le fichier Internationalization situé dans le même package que la classe passée en paramètre.
	 * @param classObject La classe dont on désire charger le bundle
	 * @return Le bundle qui correspond
	 */
	public static ResourceBundle getBundle(Class<?> classObject) {
		return FUBundleHelper.getBundle(classObject, Locale.getDefault());
	}

	/**
	 * Charge le fichier Internationalization situé dans le même package que la classe <i>classObject</i> contenu dans la locale <i>locale</i>.
	 * @param classObject La classe dont on désire charger le bundle
	 * @param locale La locale du bundle à charger
	 * @return Le bundle qui correspond
	 */
	public static ResourceBundle getBundle(Class<?> classObject, Locale locale) {
		// The class's own loader is used so the bundle is found beside the class; a class with no
		// package makes getPackage() return null and this throws.
		return ResourceBundle.getBundle(classObject.getPackage().getName() + FUBundleHelper.BUNDLE_FILE_NAME, locale, classObject.getClassLoader());
	}
}
