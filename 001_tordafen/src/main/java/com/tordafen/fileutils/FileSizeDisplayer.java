package com.tordafen.fileutils;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Formats byte counts with two decimals and a unit label read from the package bundle under the
 * keys "bytes", "kilobytes" and "megabytes".
 */
public class FileSizeDisplayer {
	/**
	 * Interprète la taille du fichier en bytes.
	 */
	public static final short BYTES = 0;

	/**
	 * Interprète la taille du fichier en Ko.
	 */
	public static final short KILO_BYTES = 1;

	/**
	 * Interprète la taille du fichier en Mo.
	 */
	public static final short MEGA_BYTES = 2;

	/**
	 * Le diviseur en bytes.
	 */
	public static final int BYTES_DIVISOR = 1;

	/**
	 * Le diviseur en Ko.
	 */
	public static final int KILO_BYTES_DIVISOR = 1024;

	/**
	 * Le diviseur en Mo.
	 */
	public static final int MEGA_BYTES_DIVISOR = 1048576;

	/**
	 * One shared NumberFormat built from the default locale at class load, so the locale argument
	 * only picks the label, not the decimal separator; NumberFormat is not thread-safe, so
	 * concurrent calls share it unguarded.
	 */
	private static final NumberFormat format = NumberFormat.getNumberInstance();

	static {
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
	}

	/**
	 * Evite l'instanciation de cette classe.
	 */
	private FileSizeDisplayer() {
	}

	/**
	 * Renvoie une chaîne de caractères qui représentera la taille du fichier
	 * passé en paramètre conformément à l'unité de capacité spécifiée avec la
	 * locale par défaut.
	 *
	 * @param file
	 *            Le fichier dont nous voulons connaître la taille.
	 * @param sizeUnit
	 *            L'unité d'affichage.
	 * @return Une chaîne de caractères qui décrit la taille du fichier.
	 */
	public static String getFileSize(File file, short sizeUnit) {
		return FileSizeDisplayer.getFileSize(file, sizeUnit, true);
	}

	/**
	 * Renvoie une chaîne de caractères qui représentera la taille du fichier
	 * passé en paramètre conformément à l'unité de capacité spécifiée.
	 *
	 * @param file
	 *            Le fichier dont nous voulons connaître la taille.
	 * @param sizeUnit
	 *            L'unité d'affichage.
	 * @return Une chaîne de caractères qui décrit la taille du fichier.
	 */
	public static String getFileSize(File file, short sizeUnit, Locale locale) {
		return FileSizeDisplayer.getFileSize(file, sizeUnit, true, locale);
	}

	/**
	 * Renvoie une chaîne de caractères qui représentera la taille du fichier
	 * passé en paramètre conformément à l'unité de capacité spécifiée et
	 * changera éventuellement l'unité pour l'optimiser.
	 *
	 * @param file
	 *            Le fichier dont nous voulons connaître la taille.
	 * @param sizeUnit
	 *            L'unité de capacité.
	 * @param adjustToUnit
	 *            Indique s'il faut adapter l'unité à la taille.
	 * @return Une chaîne de caractères qui décrit la taille du fichier.
	 */
	public static String getFileSize(File file, short sizeUnit,
			boolean adjustToUnit) {
		// File.length() is 0 for a missing file, so that prints as zero bytes rather than failing.
		return FileSizeDisplayer.getFileSize(file.length(), sizeUnit,
				adjustToUnit);
	}

	/**
	 * Renvoie une chaîne de caractères qui représentera la taille du fichier
	 * passé en paramètre conformément à l'unité de capacité spécifiée et
	 * changera éventuellement l'unité pour l'optimiser avec la locale passée en
	 * paramètre.
	 *
	 * @param file
	 *            Le fichier dont nous voulons connaître la taille.
	 * @param sizeUnit
	 *            L'unité de capacité.
	 * @param adjustToUnit
	 *            Indique s'il faut adapter l'unité à la taille.
	 * @param locale
	 *            La locale.
	 * @return Une chaîne de caractères qui décrit la taille du fichier.
	 */
	public static String getFileSize(File file, short sizeUnit,
			boolean adjustToUnit, Locale locale) {
		return FileSizeDisplayer.getFileSize(file.length(), sizeUnit,
				adjustToUnit, locale);
	}

	/**
	 * Renvoie une chaîne de caractères qui représentera la taille passée en
	 * paramètre conformément à l'unité de capacité spécifiée avec la locale par
	 * défaut.
	 *
	 * @param size
	 *            La taille en octets.
	 * @param sizeUnit
	 *            L'unité d'affichage.
	 * @return Une chaîne de caractères qui décrit la taille du fichier.
	 */
	public static String getFileSize(long size, short sizeUnit, Locale locale) {
		return getFileSize(size, sizeUnit, true, locale);
	}

	/**
	 * Renvoie une chaîne de caractères qui représentera la taille passée en
	 * paramètre conformément à l'unité de capacité spécifiée.
	 *
	 * @param size
	 *            La taille en question
	 * @param sizeUnit
	 *            L'unité d'affichage.
	 * @return Une chaîne de caractères qui décrit la taille du fichier.
	 */
	public static String getFileSize(long size, short sizeUnit) {
		return FileSizeDisplayer.getFileSize(size, sizeUnit, true);
	}

	/**
	 * Renvoie une chaîne de caractères qui représentera la taille passée en
	 * paramètre conformément à l'unité de capacité spécifiée et changera
	 * éventuellement l'unité pour l'optimiser.
	 *
	 * @param size
	 *            La taille.
	 * @param sizeUnit
	 *            L'unité de capacité.
	 * @param adjustToUnit
	 *            Indique s'il faut adapter l'unité à la taille.
	 * @return Une chaîne de caractères qui décrit la taille du fichier.
	 */
	public static String getFileSize(long size, short sizeUnit,
			boolean adjustToUnit) {
		return FileSizeDisplayer.getFileSize(size, sizeUnit, adjustToUnit,
				Locale.getDefault());
	}

	/**
	 * Renvoie une chaîne de caractères qui représentera la taille passée en
	 * paramètre conformément à l'unité de capacité spécifiée et changera
	 * éventuellement l'unité pour l'optimiser avec la locale spécifiée.
	 *
	 * @param size
	 *            La taille en octets.
	 * @param sizeUnit
	 *            L'unité de capacité.
	 * @param adjustToUnit
	 *            Indique s'il faut adapter l'unité à la taille.
	 * @param locale
	 *            La locale de l'affichage
	 * @return Une chaîne de caractères qui décrit la taille du fichier.
	 */
	public static String getFileSize(long size, short sizeUnit,
			boolean adjustToUnit, Locale locale) {
		ResourceBundle bundle = FUBundleHelper.getBundle(
				FileSizeDisplayer.class, locale);
		// With adjustToUnit false this requested unit is used as is.
		short unit = sizeUnit;
		String unitName = "bytes";
		long divisor = FileSizeDisplayer.BYTES_DIVISOR;

		// Any value outside 0..2, or BYTES without adjustment, returns the raw count with no
		// decimals, e.g. 1500 gives "1500" plus the bytes label.
		if (sizeUnit > FileSizeDisplayer.MEGA_BYTES
				|| sizeUnit < FileSizeDisplayer.BYTES
				|| (sizeUnit == FileSizeDisplayer.BYTES && !adjustToUnit)) {
			return Long.toString(size) + " " + bundle.getString(unitName);
		}

		// Adjustment ignores the requested unit and picks by size: 1023 stays in bytes, 1536
		// becomes 1.50 kilobytes, 3145728 becomes 3.00 megabytes.
		if (adjustToUnit) {
			if (size < FileSizeDisplayer.KILO_BYTES_DIVISOR) {
				unit = FileSizeDisplayer.BYTES;
			} else if (size >= FileSizeDisplayer.KILO_BYTES_DIVISOR
					&& size < FileSizeDisplayer.MEGA_BYTES_DIVISOR) {
				unit = FileSizeDisplayer.KILO_BYTES;
			} else {
				unit = FileSizeDisplayer.MEGA_BYTES;
			}
		}

		// An adjusted BYTES unit falls to default, keeping divisor 1 but still formatting with two
		// decimals, e.g. "512.00".
		switch (unit) {
		case FileSizeDisplayer.KILO_BYTES:
			divisor = FileSizeDisplayer.KILO_BYTES_DIVISOR;
			// Builds the bundle key "kilobytes"; the bundle must define this exact key.
			unitName = "kilo" + unitName;
			break;

		case FileSizeDisplayer.MEGA_BYTES:
			divisor = FileSizeDisplayer.MEGA_BYTES_DIVISOR;
			unitName = "mega" + unitName;
			break;

		default:
		}

		// Double division keeps the fraction; 1536 / 1024 gives 1.5, shown as "1.50".
		String value = FileSizeDisplayer.format.format((double) size / divisor);
		value += " " + bundle.getString(unitName);
		return value;
	}
}
