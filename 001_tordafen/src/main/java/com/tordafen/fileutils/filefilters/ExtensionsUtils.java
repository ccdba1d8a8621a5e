/*
 * Builds the readable description of an extension filter. With a format, it fills placeholder {0}
 * with the extensions written as "*.x, *.y". Without a format, it falls back to this class's
 * bundle: "no.file" for a null or empty list, or "default.description" with the first extension in
 * upper case.
 */
package com.tordafen.fileutils.filefilters;

import com.tordafen.commons.utils.ArrayUtils;
import com.tordafen.commons.utils.BundleHelper;
import com.tordafen.commons.utils.ValidationUtils;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class ExtensionsUtils {

	private static final String PREFIX = "*.";
	private static final ResourceBundle bundle = BundleHelper.getBundle(ExtensionsUtils.class);

	private ExtensionsUtils() {
	}

	public static String createDescription(final ResourceBundle customBundle,
										   final String key,
										   final String[] extensions) {
		// Checking containsKey first avoids the MissingResourceException that getString throws for
		// an absent key.
		String description = null;
		if (customBundle.containsKey(key)) {
			final String format = customBundle.getString(key);
			description = createDescription(format, extensions);
		} else {
			description = createDescription(extensions);
		}
		return description;
	}

	public static String createDescription(final String format, final String[] extensions) {
		final String formattedExtensions = ExtensionsUtils.format(extensions);
		// For format "Images ({0})" and extensions png and gif, the result is "Images (*.png,
		// *.gif)". MessageFormat treats apostrophes in the format as quote characters.
		return MessageFormat.format(format, formattedExtensions);
	}

	public static String createDescription(final String[] extensions) {
		String description = null;
		if (ValidationUtils.isArrayNullOrEmpty(extensions)) {
			description = bundle.getString("no.file");
		} else {
			// Only the first extension is used: for dylib and jnilib the argument is DYLIB.
			description = MessageFormat.format(bundle.getString("default.description"), extensions[0].toUpperCase());
		}
		return description;
	}

	public static String format(final String[] extensions) {
		// A null array throws NullPointerException here, so the format-based paths need non-null
		// extensions.
		final String[] prefixedExtensions = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			prefixedExtensions[i] = PREFIX + extensions[i];
		}
		return ArrayUtils.implode(prefixedExtensions, ", ");
	}
}
