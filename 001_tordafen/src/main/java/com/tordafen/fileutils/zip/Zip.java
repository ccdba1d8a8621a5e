/*
 * Static entry point for zip work. It builds entry paths by joining their parts with '/', and
 * hands out factories and writers that are always the JRE-based ones, whatever library is
 * requested; a request for anything other than JRE only logs a warning.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.commons.utils.ArrayUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.zip.jre.JREZipFactory;
import com.tordafen.fileutils.zip.jre.JREZipWriter;

import java.io.IOException;

public final class Zip {

	private static final LPLogger logger = LPLogger.getLogger(Zip.class);

	public static final String SEPARATOR = "/";
	public static final char SEPARATOR_CHAR = '/';

	/**
	 * Name of the CP437 charset.
	 */
	public static final String CP437 = "CP437";

	private Zip() {
	}

	/**
	 * Joins the parts with '/', for example "dir", "sub" and "a.txt" become "dir/sub/a.txt".
	 */
	public static final String createEntry(Object... entries) {
		return ArrayUtils.implode(entries, SEPARATOR);
	}

	/**
	 * When the arguments are all Strings, Java picks this overload over the Object one because it
	 * is more specific.
	 */
	public static final String createEntry(String... entries) {
		return ArrayUtils.implode(entries, SEPARATOR);
	}

	public static final ZipFactory createFactory(ZipLibrary library) {
		warnAboutLibrary(library);
		// The JRE implementation is always used, whatever the requested library
		return new JREZipFactory();
	}

	public static final ZipWriter createWriter(ZipLibrary library, ZipArchiveDestination zipArchiveDestination)
			throws IOException {
		warnAboutLibrary(library);
		return new JREZipWriter(zipArchiveDestination);
	}

	public static final ZipWriter createWriter(ZipLibrary library, ZipArchiveDestination zipArchiveDestination,
			ZipItemWriter zipItemWriter) throws IOException {
		warnAboutLibrary(library);
		return new JREZipWriter(zipArchiveDestination, zipItemWriter);
	}

	private static void warnAboutLibrary(ZipLibrary library) {
		// Warns for null and for APACHE alike; callers still get the JRE implementation either
		// way.
		if (library == null || library != ZipLibrary.JRE) {
			logger.warn("Please use JRE library");
		}
	}

}
