package com.tordafen.fileutils.zip.extract;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This is the <code>ZipSecureExtractor</code> class.
 */
public class ZipSecureExtractor {

    private long totalWritableBytes;
    private long maxEntriesAllowed;
    private File destinationDirectory;

    private static final long MAX_TOTAL_BYTES_TO_BE_WRITTEN = 100 * 1024 * 1024; // 100MB
    private static final int MAX_ENTRY_COUNT_TO_BE_WRITTEN = 1024;
    private static final int BUFFER_SIZE = 512;

    /**
     * This is the constructor of the <code>ZipSecureExtractor</code> class.
     * 
     * @param destinationDirectory  The destination directory to which all extracted entries will be written to.
     */
    public ZipSecureExtractor(File destinationDirectory) {
        this(MAX_TOTAL_BYTES_TO_BE_WRITTEN, MAX_ENTRY_COUNT_TO_BE_WRITTEN, destinationDirectory);
    }

    /**
     * This is the constructor of the <code>ZipSecureExtractor</code> class.
     * 
     * @param totalWritableBytes    The total number of bytes to be extracted from all
     * entries into the destination directory.
     * @param maxEntriesAllowed     The maximum entries count that will be extracted to the destination directory
     * @param destinationDirectory  The destination directory to which all extracted entries will be written to.
     */
    public ZipSecureExtractor(long totalWritableBytes, long maxEntriesAllowed, File destinationDirectory) {
        this.totalWritableBytes = totalWritableBytes;
        this.maxEntriesAllowed = maxEntriesAllowed;
        this.destinationDirectory = destinationDirectory;
    }

    /**
     * Unzips the specified input zip into the destination directory provided via the class constructor.
     */
    public final List<File> unzip(File zipFile) throws IOException {

        List<File> extractedFiles = new LinkedList<>();

        ZipEntry zipEntry = null;
        int indexOfCurrentWrittenEntry = 0;
        long totalBytesWritten = 0L;

        try (InputStream zipStream = new FileInputStream(zipFile);
             ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(zipStream))) {

            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // Validated before the directory check, so a directory entry escaping the target
                // is rejected too.
                File entry = createValidCanonicalFile(zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    entry.mkdirs();
                } else {
                    // Counts only file entries; with the default 1024, the 1025th file throws.
                    indexOfCurrentWrittenEntry++;
                    if (indexOfCurrentWrittenEntry > maxEntriesAllowed) {
                        throw new TooManyEntriesException("Too many files to unzip.");
                    }
                    entry.getParentFile().mkdirs();
                    // writeEntry throws FileTooBigException once the entry does not fit the
                    // remaining budget.
                    totalBytesWritten += writeEntry(totalBytesWritten, zipInputStream, entry);
                    extractedFiles.add(entry);
                }
            }

        }

        return extractedFiles;
            
    }

    private File createValidCanonicalFile(String entryName) throws IOException {
        File entryFile = new File(destinationDirectory, entryName);
        String canonicalDestinationPath = entryFile.getCanonicalPath();
        String canonicalID = destinationDirectory.getCanonicalPath();
        // Compare path components so that a sibling directory sharing the prefix is rejected
        if (new File(canonicalDestinationPath).toPath().startsWith(new File(canonicalID).toPath())) {
            // Returns the non-canonical file; its location was checked through the canonical form.
            return entryFile;
        } else {
            throw new FileOutsideTargetDirectoryException("File is outside extraction target directory.");
        }
    }

    /**
     * The result is an int, so a single entry over Integer.MAX_VALUE bytes overflows the returned
     * count.
     */
    private int writeEntry(long totalAlreadyWritten, ZipInputStream zipInputStream, File entryFile) throws IOException {
        int writtenFromEntry = 0, count = 0;

        try (FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream,BUFFER_SIZE)) {

            byte[] data = new byte[BUFFER_SIZE];

            // The limit is tested after each read, so an entry that does not fit is refused
            // rather than cut short.
            while ((count = zipInputStream.read(data, 0, BUFFER_SIZE)) != -1) {
                if (totalAlreadyWritten + count > totalWritableBytes) {
                    throw new FileTooBigException("File being unzipped is too big.");
                }
                bufferedOutputStream.write(data, 0, count);
                writtenFromEntry += count;
                totalAlreadyWritten += count;
            }
            bufferedOutputStream.flush();
        } finally {
            // Runs even if opening or writing fails, leaving the stream positioned for the next
            // getNextEntry call.
            zipInputStream.closeEntry();
        }

        return writtenFromEntry;
    }

}
