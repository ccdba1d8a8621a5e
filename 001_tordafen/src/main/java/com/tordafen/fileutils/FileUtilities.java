/*
 * Static helpers for local files: reading and writing whole files, finding a free file name by
 * adding a counter, copying, moving and deleting, and string work on file names and extensions.
 * Writes through openFileWithLock take an exclusive channel lock and only then truncate, and
 * writeCompleteFile, copyFileLock and moveFile all go through it. Failures in canonicalisation,
 * relative paths, temp file creation and deletion are logged and replaced by a fallback value,
 * while the read, write, copy and create methods pass IOException to the caller.
 */
package com.tordafen.fileutils;

import com.tordafen.commons.utils.LPLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collection;

public final class FileUtilities {
    private static final LPLogger logger = LPLogger.getLogger(FileUtilities.class);
    private static final String TMP_FILE_PREFIX = "tmp";
    private static final String TMP_FILE_SUFFIX = ".tmp";
    private static final String DOT = ".";

    private FileUtilities() {}

    /**
     * System.getProperty supplies the raw property value, which is then resolved as in
     * tryToCreateCanonicalFile.
     */
    public static final File tryToCreateCanonicalFileFromSystemProperty(String property) {
        return tryToCreateCanonicalFile(System.getProperty(property));
    }

    /**
     * If canonicalisation fails, the error is logged and the File built from the unresolved path
     * is returned, so the result may not be canonical.
     */
    public static final File tryToCreateCanonicalFile(String filePath) {
        File file = new File(filePath);

        try {
            file = file.getCanonicalFile();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        return file;
    }

    public static final byte[] readCompleteFile(File file) throws IOException {
        byte[] data = null;

        try (InputStream input = new FileInputStream(file)){
            // The buffer is sized from file.length() at this moment, cast to int, and filled by a
            // single read call; -1 means the stream was at its end before any byte arrived.
            data = new byte[(int) file.length()];
            if (input.read(data) == -1) {
                throw new IOException("Nothing to read");
            }
        }

        return data;
    }

    public static final void writeCompleteFile(File file, byte[] data) throws IOException {
        OutputStream output = null;

        try {
            // The old content is replaced, not appended to, because openFileWithLock truncates
            // once the lock is held; closing the stream in finally also releases the lock.
            output = openFileWithLock(file);
            output.write(data);
        } finally {
            IOUtilities.close(output);
        }
    }

    /**
     * Cuts the base's absolute path plus one separator character off the front of the file's
     * absolute path, e.g. base /data and file /data/in/a.txt give in/a.txt. Equal paths give an
     * empty string, and a file path too short for the cut is logged and also gives an empty
     * string.
     */
    public static final String getRelativePath(File base, File file) {
        String fileAbsolutePath = file.getAbsolutePath();
        String baseAbsolutePath = base.getAbsolutePath();

        if (fileAbsolutePath.equals(baseAbsolutePath)) {
            return "";
        }

        String relativePath = null;

        try {
            relativePath = fileAbsolutePath.substring(baseAbsolutePath.length() + 1);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            relativePath = "";
        }

        return relativePath;
    }

    public static final File createNewFile(File outputFile) throws IOException {
        return createNewFile(outputFile, null);
    }

    /**
     * The File is returned even if createNewFile reports that the name was taken in the meantime;
     * only a real creation is logged.
     */
    public static final File createNewFile(File outputFile, String extension)
            throws IOException {

        File file = getNewFile(outputFile, extension);

        if (file.createNewFile()) {
            logFileCreated(file);
        }

        return file;
    }

    public static final File getNewFile(File outputFile) {
        return getNewFile(outputFile, null);
    }

    /**
     * Returns a File whose path does not exist yet, without creating it. With report.txt taken,
     * the loop tries report_1.txt, then report_2.txt; with addExtension bak the first try is
     * report.txt.bak, then report_1.txt.bak. index > 0 keeps a name such as .profile whole, so it
     * becomes .profile_1.
     */
    public static final File getNewFile(File expectedOutputFile, String addExtension) {
        File parentFile = expectedOutputFile.getParentFile();
        if (parentFile != null) {
            // Missing parent directories are created here as a side effect, although the file
            // itself is not.
            parentFile.mkdirs();
        }
        String extension = "";
        String outputFileName = expectedOutputFile.getName();
        int index = outputFileName.lastIndexOf('.');

        if (index > 0) {
            extension = outputFileName.substring(index, outputFileName.length());
            outputFileName = outputFileName.substring(0, index);
        }

        File realOutputFile = null;

        if (addExtension == null) {
            realOutputFile = expectedOutputFile;
        } else {
            realOutputFile = new File(parentFile, expectedOutputFile.getName() + DOT + addExtension);
        }

        int counter = 1;

        // Append an increasing counter until the name is not taken
        while (realOutputFile.exists()) {
            String name = outputFileName + "_" + counter + extension;

            if (addExtension != null) {
                name = name + DOT + addExtension;
            }

            realOutputFile = new File(parentFile, name);
            ++counter;
        }

        return realOutputFile;
    }

    /**
     * A plain rename is tried first; if it fails, for example across file systems, the file is
     * copied under a lock and the source deleted. A failed delete is only logged, so false is
     * returned while both copies exist; a copy failure propagates as IOException.
     */
    public static final boolean moveFile(File sourceFile, File destFile)
            throws IOException {

        boolean moved = false;

        if (sourceFile.renameTo(destFile)) {
            moved = true;
        } else {
            File copied = copyFileLock(sourceFile, destFile);

            try {
                if (copied.isFile()) {
                    Files.delete(sourceFile.toPath());
                    moved = true;
                }
            } catch (Exception e) {
                logger.warn(e.getMessage(), e);
            }
        }

        return moved;
    }

    /**
     * FileOutputStream opened without append truncates, so an existing destination is overwritten
     * from the start.
     */
    public static final File copyFile(File sourceFile, File destFile)
            throws IOException {

        if (!destFile.exists() && destFile.createNewFile()) {
            logFileCreated(destFile);
        }

        try (InputStream input = new FileInputStream(sourceFile); OutputStream output = new FileOutputStream(destFile)){
            IOUtilities.copyStream(input, output);
        }

        return destFile;
    }

    /**
     * Same as copyFile, but the destination is opened through openFileWithLock, so the copy runs
     * under an exclusive lock that is released when the try block closes the stream.
     */
    public static final File copyFileLock(File sourceFile, File destFile)
            throws IOException {
        if (!destFile.exists() && destFile.createNewFile()) {
            logFileCreated(destFile);
        }

        try (InputStream input = new FileInputStream(sourceFile); FileOutputStream output = openFileWithLock(destFile)){
            IOUtilities.copyStream(input, output);
        }

        return destFile;
    }

    /**
     * Append mode keeps opening alone from wiping the file; the code then blocks until an
     * exclusive lock on the whole file is granted and only after that truncates to zero.
     * synchronized lets only one thread at a time run this method. The caller owns the returned
     * stream and must close it to release the lock; on IOException the stream is closed before
     * rethrowing.
     */
    public static synchronized FileOutputStream openFileWithLock(File file) throws IOException {
        FileOutputStream output = null;

        try {
            output = new FileOutputStream(file, true);
            output.getChannel().lock();
            output.getChannel().truncate(0);
            return output;
        } catch (IOException e) {
            IOUtilities.close(output);
            throw e;
        }
    }

    /**
     * On success an empty file named like tmp<random>.tmp exists in workingDirectory; the fallback
     * path, named after the current millisecond time, is not created on disk.
     */
    public static final File createTempFile(File workingDirectory) {
        File tempFile = null;

        try {
            tempFile = File.createTempFile(TMP_FILE_PREFIX, TMP_FILE_SUFFIX, workingDirectory);
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
            tempFile = new File(workingDirectory, System.currentTimeMillis() + TMP_FILE_SUFFIX);
        }

        return tempFile;
    }

    /**
     * Two nulls count as the same path and a single null as different; otherwise absolute paths
     * are compared as strings, so paths that differ only by .. segments or links compare unequal.
     */
    public static final boolean denoteSamePath(File path1, File path2) {
        if (path1 == null) {
            return (path2 == null);
        }

        if (path2 == null) {
            return (path1 == null);
        }

        return (path1.getAbsolutePath().equals(path2.getAbsolutePath()));
    }

    public static final FileExtensionFilter createFileFilter(String[] extensions,
                                                             String description) {
        FileExtensionFilter fileExtensionFilter = new FileExtensionFilter(description);

        for (int i = 0; i < extensions.length; ++i) {
            fileExtensionFilter.addExtension(extensions[i]);
        }

        return fileExtensionFilter;
    }

    /**
     * Inserts prefix just before the chosen dot. For a.b.txt with prefix _x,
     * before_first_extension gives a_x.b.txt and before_last_extension gives a.b_x.txt; a name
     * with no dot gets the prefix appended, so notes becomes notes_x.
     */
    public static final String createPrefixedFileName(String fileName, String prefix,
                                                      PrefixPosition position) {
        String name = null;

        if (fileName.startsWith(DOT)) {
            // A filename which starts with a dot, is a hidden file, like on
            // linux OS
            name = prefix + fileName;
        } else {
            int dotIndex = -1;

            switch (position) {
                case before_first_extension:
                    dotIndex = fileName.indexOf(DOT);
                    break;

                case before_last_extension:
                    dotIndex = fileName.lastIndexOf(DOT);
                    break;

                default:
                    break;
            }

            if (dotIndex != -1) {
                String beforeDot = fileName.substring(0, dotIndex);
                String afterDot = "";

                // For xxx. the part after the dot is empty, giving xxx_x.
                if (!fileName.endsWith(DOT)) { // Take care of file names like
                    // "xxx." whom name string
                    // representation ends with a
                    // dot ONLY
                    afterDot = fileName.substring(dotIndex + 1);
                }

                name = beforeDot + prefix + DOT + afterDot;
            } else {
                name = fileName + prefix;
            }
        }

        return name;
    }

    /**
     * Strips the last dot and what follows only when that text equals extension ignoring case:
     * a.TXT with txt gives a, a.txt with doc stays a.txt. cursor > 0 keeps .txt whole.
     */
    public static final String removeExtension(String inputFileName, String extension) {
        String fileName = inputFileName;

        int cursor = inputFileName.lastIndexOf(DOT);

        if (cursor > 0 && extension.equalsIgnoreCase(inputFileName.substring(cursor + 1,
                inputFileName.length()))) {
            fileName = inputFileName.substring(0, cursor);
        }

        return fileName;
    }

    public static final void delete(Collection<File> files) {
        for (File file : files) {
            delete(file);
        }
    }

    public static final void delete(File... files) {
        for (int i = 0; i < files.length; ++i) {
            delete(files[i]);
        }
    }

    /**
     * Null and missing files are skipped, and a failed delete is logged instead of thrown, so the
     * collection and varargs forms go on with the next file.
     */
    public static final void delete(File file) {
        if (file != null && file.exists()) {
            try {
                Files.delete(file.toPath());
                logFileDeleted(file);
            } catch (Exception e) {
                logger.warn(e.getMessage(), e);
            }
        }
    }

    public static String getFileExtension(File file) {
        return getFileExtension(file.getName());
    }

    /**
     * Photo.JPG gives jpg. With no dot, a dot only at the start, or a trailing dot, the whole
     * input comes back unchanged rather than an empty string.
     */
    public static String getFileExtension(String filePath) {
        int i = filePath.lastIndexOf('.');

        if (i > 0 && i < filePath.length() - 1) {
            return filePath.substring(i + 1).toLowerCase();
        }

        return filePath;
    }

    public static String getNameWithoutExtension(File file) {
        return getNameWithoutExtension(file.getName());
    }

    /**
     * Cuts at the last dot unless it is the first character: a.b.txt gives a.b, a. gives a, while
     * .bashrc and README come back unchanged.
     */
    public static String getNameWithoutExtension(String filePath) {
        int i = filePath.lastIndexOf('.');

        if (i > 0 && i < filePath.length()) {
            return filePath.substring(0, i);
        }

        return filePath;
    }

    private static void logFileCreated(File destFile) {
        logger.debug("File created: " + destFile.getAbsolutePath());
    }

    private static void logFileDeleted(File file) {
        logger.debug("File deleted: " + file.getAbsolutePath());
    }
}
