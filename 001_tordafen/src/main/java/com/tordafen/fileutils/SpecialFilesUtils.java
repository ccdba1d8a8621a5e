/*
 * Locates documentation and other bundled files by trying several places in turn, and builds the
 * licence and change log paths in the base directory given by ClassPathUtils.
 */
package com.tordafen.fileutils;

import com.tordafen.commons.utils.LPLogger;

import java.io.File;

public final class SpecialFilesUtils {
    private static final LPLogger logger = LPLogger.getLogger(SpecialFilesUtils.class);
    public static final String CHANGE_LOG_FILE_NAME = "ChangeLog.txt";
    public static final String LICENCE_FILE_NAME = "Licence.txt";

    private SpecialFilesUtils() {}

    public static File createDocFile(String fileName) {
        return createFile("docs", fileName);
    }

    /**
     * Tries fileName relative to the working directory, then subDirectory/fileName, then
     * subDirectory under the base directory; each try is logged and the first regular file found
     * is returned, or null if none exists. E.g. createDocFile("guide.txt") may end at
     * <base>/docs/guide.txt.
     */
    public static File createFile(String subDirectory, String fileName) {
        File docFile = new File(fileName);

        logFileOpeningAttempt(docFile);

        if (!docFile.isFile()) {
            docFile = new File(subDirectory, fileName);

            logFileOpeningAttempt(docFile);

            if (!docFile.isFile()) {
                File baseDirectory = ClassPathUtils.createBaseDirectory();
                File docDirectory = new File(baseDirectory, subDirectory);
                docFile = new File(docDirectory, fileName);

                logFileOpeningAttempt(docFile);

                if (!docFile.isFile()) {
                    docFile = null;
                }
            }
        }
        return docFile;
    }

    private static void logFileOpeningAttempt(File docFile) {
        logger.info("Trying to open file: " + docFile.getAbsolutePath());
    }

    public static File getDocDirectory(File baseDirectory) {
        return new File(baseDirectory, "docs");
    }

    /**
     * The returned file is not checked for existence.
     */
    public static File getLicenceFile() {
        File baseDirectory = ClassPathUtils.createBaseDirectory();
        return new File(baseDirectory, LICENCE_FILE_NAME);
    }

    public static File getChangeLogFile() {
        File baseDirectory = ClassPathUtils.createBaseDirectory();
        return new File(baseDirectory, CHANGE_LOG_FILE_NAME);
    }
}
