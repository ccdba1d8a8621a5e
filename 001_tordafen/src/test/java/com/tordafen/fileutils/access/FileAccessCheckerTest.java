/*
 * Exercises the file access checkers. A FileAccessChecker runs the check methods added to it and
 * throws FileAccessDeniedException, which carries a message and the rejected file; canAccessTo
 * reports the same outcome as a boolean. The concurrent checker adds an exclude/release list and
 * refuses files locked by a channel lock. The process checker reads an ExcludedPathsManager that
 * the caller keeps and can change later. All files live in the JUnit temporary directory.
 */
package com.tordafen.fileutils.access;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileAccessCheckerTest {

    @TempDir
    File dir;

    /**
     * Creates an empty in.txt. Each test gets a fresh temporary directory, so the file never
     * exists beforehand.
     */
    private File file() throws IOException {
        File file = new File(dir, "in.txt");
        file.createNewFile();
        return file;
    }

    @Test
    void checkMethodsRunInOrderAndDenyWithTheirMessage() throws Exception {
        File file = file();
        FileAccessChecker checker = new FileAccessChecker();
        checker.add(new NotNullCheckMethod());
        checker.add(new IsFileCheckMethod());
        checker.add(new ReadCheckMethod());
        checker.add(new WriteCheckMethod());
        assertDoesNotThrow(() -> checker.checkFileAccess(file));

        // The directory passes the not-null check but fails the is-file check, so the message and
        // getFile come from that check.
        FileAccessDeniedException denied = assertThrows(FileAccessDeniedException.class, () -> checker.checkFileAccess(dir));
        assertEquals("The path is not a file (" + dir + ")", denied.getMessage());
        assertSame(dir, denied.getFile());
        // A null path is refused by the not-null check, and "(null)" appears in the message.
        assertEquals("The path is null (null)",
                assertThrows(FileAccessDeniedException.class, () -> checker.checkFileAccess(null)).getMessage());

        FileAccessChecker directoryChecker = new FileAccessChecker();
        directoryChecker.add(new IsDirectoryCheckMethod());
        assertTrue(directoryChecker.canAccessTo(dir));
        assertFalse(directoryChecker.canAccessTo(file));
    }

    @Test
    void concurrentCheckerExcludesReleasesAndRefusesLockedFiles() throws Exception {
        File file = file();
        ConcurrentFileAccessChecker checker = new ConcurrentFileAccessChecker();
        assertTrue(checker.canAccessTo(file));

        // Once excluded, the file fails with the "excluded" message until release is called.
        checker.exclude(file);
        FileAccessDeniedException denied = assertThrows(FileAccessDeniedException.class, () -> checker.checkFileAccess(file));
        assertEquals("The path is excluded (" + file + ")", denied.getMessage());
        checker.release(file);
        assertTrue(checker.canAccessTo(file));

        // While this process holds an exclusive lock on the file's channel, canAccessTo is false.
        // Leaving the try block releases the lock, and access is granted again.
        try (RandomAccessFile locked = new RandomAccessFile(file, "rw"); FileLock lock = locked.getChannel().lock()) {
            assertFalse(checker.canAccessTo(file));
        }
        assertTrue(checker.canAccessTo(file));
    }

    @Test
    void processCheckerUsesTheCallersExclusions() throws Exception {
        File file = file();
        ExcludedPathsManager excluded = new ExcludedPathsManager();
        LP7ProcessFileAccessChecker checker = new LP7ProcessFileAccessChecker(excluded);
        assertTrue(checker.canAccessTo(file));
        // The manager is changed after the checker was built and the change still applies, so the
        // checker reads the caller's manager on each call.
        excluded.add(file);
        assertFalse(checker.canAccessTo(file));
        // The directory is refused even though it was never excluded.
        assertFalse(checker.canAccessTo(dir));
    }

}
