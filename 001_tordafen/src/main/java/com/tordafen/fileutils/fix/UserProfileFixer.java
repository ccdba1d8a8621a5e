/*
 * Looks for an archive named .tordafen.zip, first in the working directory and then in a base
 * directory derived from a reference class. If it is found, the archive is extracted into a given
 * directory through LPFix without forcing overwrites. Each failure is logged at info level and
 * swallowed, so fix never throws to its caller.
 */
package com.tordafen.fileutils.fix;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.ClassPathUtils;
import com.tordafen.fileutils.SpecialFolders;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

public class UserProfileFixer {

	private static final LPLogger logger = LPLogger.getLogger(UserProfileFixer.class);

	private static final String ARCHIVE_NAME = ".tordafen.zip";

	private Class<?> referenceClass;

	public UserProfileFixer(Class<?> referenceClass) {
		this.referenceClass = referenceClass;
	}

	/**
	 * Existing files in the target are kept; only missing files and directories are added.
	 */
	public void fix(File tordafenDirectory) {
		try {
			File archiveFile = createArchiveFilePath();

			if (archiveFile.exists()) {
				logger.info("Fix with archive (" + archiveFile.getAbsolutePath() + ")");
				fix(archiveFile, tordafenDirectory);
			} else {
				logger.info("Cannot find archive (" + archiveFile.getAbsolutePath() + ")");
			}
		} catch (Exception e) {
			logger.info("Cannot fix .tordafen: ", e);
		}
	}

	private File createArchiveFilePath() {
		File baseDir = SpecialFolders.WORKING_DIRECTORY;
		File currentDirArchiveFile = new File(baseDir + File.separator + ARCHIVE_NAME);

		// The working directory wins when both locations hold an archive; the returned file may
		// still not exist.
		if (!currentDirArchiveFile.exists()) {
			baseDir = ClassPathUtils.createBaseDirectory(this.referenceClass);
			currentDirArchiveFile = new File(baseDir + File.separator + ARCHIVE_NAME);
		}

		return currentDirArchiveFile;
	}

	private void fix(File archiveFile, File tordafenDirectory) {
		// try-with-resources closes the archive after execute returns or throws.
		try (ZipFile zipFile = new ZipFile(archiveFile, ensureCharsetAvailable())) {
			LPFix fix = new LPFix(zipFile, tordafenDirectory);
			fix.execute();
		} catch (Exception e) {
			logger.info("Cannot fix .tordafen: ", e);
		}
	}

	/**
	 * Falls back to UTF-8 when the runtime cannot supply CP437, so opening the archive still
	 * proceeds.
	 */
	private Charset ensureCharsetAvailable() {
		final Charset CP437;

		try {
			CP437 = Charset.forName("CP437");
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
			return StandardCharsets.UTF_8;
		}

		return CP437;
	}
}
