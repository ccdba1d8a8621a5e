/*
 * Exercises FileUtilities and its neighbours against a temporary folder: whole-file reads and
 * writes, copies, moves and deletes, exclusive write locks, free-name search, path and name
 * helpers, temporary files, and special folders and files. Each test creates everything it reads,
 * so the tests do not depend on one another.
 */
package com.tordafen.fileutils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.fileutils.io.OutputFileDestination;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilitiesTest {

    /**
     * The same bytes are written and read back throughout, so each round trip is compared against
     * one array.
     */
    private static final byte[] DATA = "whole file".getBytes(StandardCharsets.UTF_8);

    @TempDir
    File dir;

    @Test
    void readsWritesCopiesMovesAndDeletes() throws IOException {
        File file = new File(dir, "a.txt");
        FileUtilities.writeCompleteFile(file, DATA);
        assertArrayEquals(DATA, FileUtilities.readCompleteFile(file));

        File empty = new File(dir, "empty");
        FileUtilities.writeCompleteFile(empty, new byte[0]);
        // An empty file reads back as a zero-length array, not null.
        assertEquals(0, FileUtilities.readCompleteFile(empty).length);

        File copy = FileUtilities.copyFile(file, new File(dir, "copy.txt"));
        assertArrayEquals(DATA, FileUtilities.readCompleteFile(copy));
        // The locking copy gives the same bytes as the plain copy above.
        File locked = FileUtilities.copyFileLock(file, new File(dir, "locked.txt"));
        assertArrayEquals(DATA, FileUtilities.readCompleteFile(locked));

        File moved = new File(dir, "sub/moved.txt");
        moved.getParentFile().mkdirs();
        // The parent folder is made first; the true result goes with the source no longer existing
        // and the target holding the data.
        assertTrue(FileUtilities.moveFile(copy, moved));
        assertFalse(copy.exists());
        assertArrayEquals(DATA, FileUtilities.readCompleteFile(moved));

        // A name that does not exist is passed along with two real files, and the other two are
        // still removed without an error.
        FileUtilities.delete(moved, locked, new File(dir, "missing"));
        assertFalse(moved.exists());
        assertFalse(locked.exists());
    }

    @Test
    void aSecondLockedWriterLeavesTheLockHoldersDataAlone() throws IOException {
        File file = new File(dir, "held.txt");
        try (FileOutputStream first = FileUtilities.openFileWithLock(file)) {
            first.write(DATA);
            // While the first stream holds its lock in this same JVM, a second lock attempt throws
            // OverlappingFileLockException, both through openFileWithLock and through an
            // OutputFileDestination given true.
            assertThrows(OverlappingFileLockException.class, () -> FileUtilities.openFileWithLock(file));
            assertThrows(OverlappingFileLockException.class, () -> new OutputFileDestination(file, true).openStream());
            // The refused attempts did not truncate the file, so the first writer's bytes are
            // still there.
            assertArrayEquals(DATA, FileUtilities.readCompleteFile(file));
        }
        // Once the lock is free, a locked writer replaces the content
        try (FileOutputStream second = FileUtilities.openFileWithLock(file)) {
            second.write('x');
        }
        // The file holds the single byte alone, so the earlier content was replaced, not appended
        // to.
        assertArrayEquals(new byte[] { 'x' }, FileUtilities.readCompleteFile(file));
    }

    @Test
    void findsFreeNames() throws IOException {
        File file = new File(dir, "a.txt");
        // A name that is still free is created and returned as it is.
        assertEquals(file, FileUtilities.createNewFile(file));
        assertTrue(file.isFile());
        // a.txt now exists, so _1 goes before the extension; after a_1.txt, the next free name is
        // a_2.txt.
        assertEquals(new File(dir, "a_1.txt"), FileUtilities.createNewFile(file));
        assertEquals(new File(dir, "a_2.txt"), FileUtilities.getNewFile(file));

        // An extra extension is appended after the full name, and when a.txt.sig exists the
        // counter goes before the original extension, giving a_1.txt.sig.
        assertEquals(new File(dir, "a.txt.sig"), FileUtilities.createNewFile(file, "sig"));
        assertEquals(new File(dir, "a_1.txt.sig"), FileUtilities.getNewFile(file, "sig"));

        // Parent folders are made on the way
        File nested = new File(dir, "x/y/b.txt");
        // Nothing exists under x/y yet, so the name is returned unchanged once the folders are
        // made.
        assertEquals(nested, FileUtilities.getNewFile(nested));
        assertTrue(nested.getParentFile().isDirectory());
    }

    @Test
    void buildsPathsAndNames() {
        File base = new File(dir, "base");
        // The relative path is joined with the platform separator, and a folder relative to itself
        // gives an empty string.
        assertEquals("b" + File.separator + "c", FileUtilities.getRelativePath(base, new File(base, "b/c")));
        assertEquals("", FileUtilities.getRelativePath(base, base));
        assertTrue(FileUtilities.denoteSamePath(new File(base, "b"), new File(base, "b")));
        // Comparing with null gives false rather than an exception.
        assertFalse(FileUtilities.denoteSamePath(base, null));

        // The extension comes back lower-cased, and a name without a dot is returned whole.
        assertEquals("pdf", FileUtilities.getFileExtension(new File(dir, "doc.PDF")));
        assertEquals("abc", FileUtilities.getFileExtension("abc"));
        // Only the last extension is removed, and a name that is only a leading dot and an
        // extension is kept as is.
        assertEquals("archive.tar", FileUtilities.getNameWithoutExtension("archive.tar.gz"));
        assertEquals(".cfg", FileUtilities.getNameWithoutExtension(".cfg"));
        // The extension is matched without regard to case, and a name with a different extension
        // is left untouched.
        assertEquals("f", FileUtilities.removeExtension("f.PDF", "pdf"));
        assertEquals("f.txt", FileUtilities.removeExtension("f.txt", "pdf"));

        // before_first_extension puts the text before the first dot; before_last_extension puts it
        // before the last dot.
        assertEquals("a_p.b.c", FileUtilities.createPrefixedFileName("a.b.c", "_p", PrefixPosition.before_first_extension));
        assertEquals("a.b_p.c", FileUtilities.createPrefixedFileName("a.b.c", "_p", PrefixPosition.before_last_extension));
        // A name that starts with its only dot gets the text at the front, and a name with no dot
        // gets it at the end.
        assertEquals("x.cfg", FileUtilities.createPrefixedFileName(".cfg", "x", PrefixPosition.before_last_extension));
        assertEquals("abcx", FileUtilities.createPrefixedFileName("abc", "x", PrefixPosition.before_last_extension));
    }

    @Test
    void storesTemporaryFiles() throws IOException {
        File tmp = new File(dir, "tmp");
        // The tmp folder does not exist yet, so storing the file also creates it.
        File file = TempFileUtils.storeTemporaryFile(DATA, tmp);
        assertEquals(tmp, file.getParentFile());
        assertTrue(file.getName().matches("[0-9A-F]{6}"));
        assertArrayEquals(DATA, FileUtilities.readCompleteFile(file));

        File ftm = TempFileUtils.createFTMFile(tmp);
        assertTrue(ftm.isFile());
        assertTrue(ftm.getName().matches("[0-9A-F]{16}"));
    }

    @Test
    void locatesSpecialFolders() throws IOException {
        // The .tordafen folder sits both under the temp folder and under the user home, where
        // keystores is one of its sub folders.
        assertEquals(new File(SpecialFolders.TEMP, ".tordafen"), SpecialFolders.TEMP_DOT_LEX_PERSONA);
        assertEquals(new File(SpecialFolders.USER_HOME, ".tordafen/keystores"),
                SpecialFolders.locateUserHomeLPSubDirectory(SpecialFolders.KEYSTORES_DIRECTORY_NAME));

        // The nanoTime suffix keeps the name from clashing with earlier runs; the folder lives
        // outside the test's own temp folder, so finally removes it.
        File temp = SpecialFolders.createTempLPSubDirectory("FileUtilitiesTest" + System.nanoTime());
        try {
            assertEquals(SpecialFolders.TEMP_DOT_LEX_PERSONA, temp.getParentFile());
            assertTrue(temp.isDirectory());
        } finally {
            FileUtilities.delete(temp);
        }
    }

    @Test
    void locatesSpecialFiles() throws IOException {
        File docs = new File(dir, "docs");
        docs.mkdirs();
        File doc = new File(docs, "guide.txt");
        FileUtilities.writeCompleteFile(doc, DATA);

        // The name itself, then the name under the sub folder
        assertEquals(doc, SpecialFilesUtils.createDocFile(doc.getPath()));
        assertEquals(doc, SpecialFilesUtils.createFile(docs.getPath(), "guide.txt"));
        // A name not found under the folder gives null.
        assertEquals(null, SpecialFilesUtils.createFile(docs.getPath(), "missing.txt"));

        // The licence, change log and docs locations are all built from the class-path base
        // folder.
        File base = ClassPathUtils.createBaseDirectory();
        assertEquals(new File(base, SpecialFilesUtils.LICENCE_FILE_NAME), SpecialFilesUtils.getLicenceFile());
        assertEquals(new File(base, SpecialFilesUtils.CHANGE_LOG_FILE_NAME), SpecialFilesUtils.getChangeLogFile());
        assertEquals(new File(base, "docs"), SpecialFilesUtils.getDocDirectory(base));
    }
}
