/*
 * Builds an Entries set from the semicolon-separated value of one key in a properties file. A
 * missing file gives an empty set, and any failure while loading or reading is logged rather than
 * thrown, keeping whatever entries were added before it.
 */
package com.tordafen.fileutils.fix;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.PropertiesUtils;

import java.io.File;
import java.util.Properties;

public final class EntriesFactory {

	private static final LPLogger logger = LPLogger.getLogger(EntriesFactory.class);

	private static final String FORCED_FILES = "lpfix.force.update.files";

	private EntriesFactory() {
		super();
	}

	public static Entries create(File propertiesFile) {
		Entries entries = new Entries();

		if (propertiesFile.isFile()) {
			try {
				Properties properties = PropertiesUtils.load(propertiesFile);
				String property = properties.getProperty(FORCED_FILES, "");

				// Each path is kept exactly as written, with no trimming, so "a; b" yields the
				// entries "a" and " b".
				String[] paths = property.split(";");

				if (paths != null) {
					for (int i = 0; i < paths.length; i++) {
						String path = paths[i];
						entries.add(path);
					}
				}

			} catch (Exception e) {
				logger.warn(e.getMessage(),e);
			}
		}

		return entries;
	}
}
