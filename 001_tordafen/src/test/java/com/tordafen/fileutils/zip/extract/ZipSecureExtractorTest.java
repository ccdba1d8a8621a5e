/*
 * Tests ZipSecureExtractor, which unzips into a target folder. It refuses entries that would land
 * outside the folder, archives with too many entries, and entries past a byte budget. The zip
 * helper writes zero-filled entries of the given sizes, so only names and sizes matter. The last
 * test extracts an archive built by DirectoriesUtilities.zip without folder entries, to show that
 * folders are made from file paths.
 */
package com.tordafen.fileutils.zip.extract;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.tordafen.fileutils.directory.DirectoriesUtilities;
import com.tordafen.fileutils.zip.ZipArchiveFileDestination;
import com.tordafen.fileutils.zip.ZipLibrary;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipSecureExtractorTest {

    @TempDir
    File dir;

    /** Writes entries as name/size pairs; a name ending in '/' is a directory. */
    private File zip(Object... entries) throws IOException {
        File file = new File(dir, "in.zip");
        try (OutputStream output = Files.newOutputStream(file.toPath()); ZipOutputStream zip = new ZipOutputStream(output)) {
            // Entries come as name and size pairs, so the loop steps by two.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                // Zero-filled arrays of the given size make the content checks depend only on
                // length.
                zip.write(new byte[(Integer) entries[i + 1]]);
                zip.closeEntry();
            }
        }
        return file;
    }

    @Test
    void unzipReturnsTheFilesAndRefusesEscapesAndTooManyEntries() throws IOException {
        File target = new File(dir, "out");
        target.mkdir();

        // The d/ folder entry does not appear in the result; only files come back, in archive
        // order.
        List<File> files = new ZipSecureExtractor(target).unzip(zip("d/", 0, "d/a.bin", 3, "b.bin", 700));

        assertEquals(List.of(new File(target, "d/a.bin"), new File(target, "b.bin")), files);
        assertArrayEquals(new byte[3], Files.readAllBytes(files.get(0).toPath()));
        assertEquals(700, files.get(1).length());

        assertThrows(FileOutsideTargetDirectoryException.class,
                () -> new ZipSecureExtractor(target).unzip(zip("../evil.bin", 1)));
        // The escaping entry is refused before anything is written outside the target.
        assertFalse(new File(dir, "evil.bin").exists());
        assertThrows(TooManyEntriesException.class,
                () -> new ZipSecureExtractor(1000, 2, target).unzip(zip("1", 1, "2", 1, "3", 1)));
    }

    @Test
    void entryOverTheByteBudgetIsRefusedNotTruncated() throws IOException {
        File target = new File(dir, "out");
        target.mkdir();

        // Entries that fit the budget exactly come back whole.
        List<File> files = new ZipSecureExtractor(100, 10, target).unzip(zip("a", 40, "b", 60));
        assertEquals(60, files.get(1).length());

        // The 1000 bytes are over 600, and the entry is refused, not cut off at the budget.
        assertThrows(FileTooBigException.class, () -> new ZipSecureExtractor(600, 10, target).unzip(zip("big", 1000)));
        // 40 + 61 makes 101, one byte over, which shows the budget is counted across all entries.
        assertThrows(FileTooBigException.class, () -> new ZipSecureExtractor(100, 10, target).unzip(zip("a", 40, "b", 61)));
    }

    @Test
    void archiveWithoutFolderEntriesIsUnzippedWithItsFolders() throws Exception {
        File src = new File(dir, "src");
        new File(src, "sub").mkdirs();
        Files.writeString(new File(src, "a.txt").toPath(), "a");
        Files.writeString(new File(src, "sub/b.txt").toPath(), "b");
        File archive = new File(dir, "tree.zip");
        DirectoriesUtilities.zip(src, new ZipArchiveFileDestination(archive), ZipLibrary.JRE);
        File target = new File(dir, "out");

        new ZipSecureExtractor(target).unzip(archive);

        // Entry names start with src, the name of the zipped folder.
        assertEquals("a", Files.readString(new File(target, "src/a.txt").toPath()));
        assertEquals("b", Files.readString(new File(target, "src/sub/b.txt").toPath()));
    }

}
