/*
 * Runs DirectoriesUtilities on a small tree in a temporary directory. It measures the tree's size,
 * copies, zips and moves it, then cleans and deletes, checking the file counts and the resulting
 * contents. Copy, move and zip put the source directory's own name at the top of the target.
 * Failures come back as a FileSystemException whose causes map each failing file to its exception.
 * The last test shows that a relative source with no parent still keeps its name.
 */
package com.tordafen.fileutils.directory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tordafen.fileutils.zip.ZipArchiveFileDestination;
import com.tordafen.fileutils.zip.ZipLibrary;

class DirectoriesUtilitiesTest {

    @TempDir
    File dir;

    /** Builds root/a.txt (3 bytes) and root/sub/b.txt (5 bytes). */
    private static File tree(File root) throws IOException {
        new File(root, "sub").mkdirs();
        Files.writeString(new File(root, "a.txt").toPath(), "abc");
        Files.writeString(new File(root, "sub/b.txt").toPath(), "12345");
        return root;
    }

    /**
     * Sorts the entry names so the assertions do not depend on the order the archive was written
     * in.
     */
    private static List<String> entries(File archive) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(archive)) {
            zip.stream().forEach(entry -> names.add(entry.getName()));
        }
        names.sort(null);
        return names;
    }

    @Test
    void lengthCopyMoveZipCleanAndDelete() throws Exception {
        File src = tree(new File(dir, "src"));

        // The size is the total of the file bytes, 3 + 5 = 8.
        assertEquals(8L, DirectoriesUtilities.length(src));

        File copies = new File(dir, "copies");
        // Returns the number of files copied, 2. The tree lands under copies/src, not directly in
        // copies.
        assertEquals(2, DirectoriesUtilities.copy(src, copies));
        assertEquals("12345", Files.readString(new File(copies, "src/sub/b.txt").toPath()));

        File archive = new File(dir, "src.zip");
        // Entry names begin with the source folder's name, "src/".
        assertEquals(2, DirectoriesUtilities.zip(src, new ZipArchiveFileDestination(archive), ZipLibrary.JRE));
        assertEquals(List.of("src/a.txt", "src/sub/b.txt"), entries(archive));

        File moved = new File(dir, "moved");
        // After the move the source is gone, and the tree sits under moved/src.
        assertEquals(2, DirectoriesUtilities.move(src, moved));
        assertFalse(src.exists());
        assertEquals("abc", Files.readString(new File(moved, "src/a.txt").toPath()));

        File copy = new File(copies, "src");
        // clean empties the directory but keeps it. Its result is empty in this run.
        assertTrue(DirectoriesUtilities.clean(copy).isEmpty());
        assertTrue(copy.isDirectory());
        assertEquals(0, copy.list().length);

        // delete removes the directory itself as well as its contents.
        assertTrue(DirectoriesUtilities.delete(moved).isEmpty());
        assertFalse(moved.exists());
    }

    @Test
    void failedFileIsReportedAsFileSystemException() throws IOException {
        // A single file as the root has no base directory, so copying or zipping it fails.
        File file = new File(dir, "single.txt");
        Files.writeString(file.toPath(), "x");

        FileSystemException copyError = assertThrows(FileSystemException.class,
                () -> DirectoriesUtilities.copy(file, new File(dir, "out")));
        // The message gives the number of errors, and getCauses is keyed by the file that failed.
        assertEquals("Could not copy " + file + ": 1 error(s)", copyError.getMessage());
        assertTrue(copyError.getCauses().containsKey(file));

        FileSystemException zipError = assertThrows(FileSystemException.class, () -> DirectoriesUtilities.zip(file,
                new ZipArchiveFileDestination(new File(dir, "single.zip")), ZipLibrary.JRE));
        assertTrue(zipError.getCauses().containsKey(file));

        // A size computer whose processFile always throws. performExploration reports the failure
        // keyed by the file, with the original message kept.
        FileSystemSizeComputer failing = new FileSystemSizeComputer() {
            @Override
            protected Long processFile(File item) throws IOException {
                throw new IOException("unreadable");
            }
        };
        FileSystemException sizeError = assertThrows(FileSystemException.class,
                () -> DirectoriesUtilities.performExploration(failing, file));
        assertEquals("unreadable", sizeError.getCauses().get(file).getMessage());
    }

    @Test
    void relativeSourceKeepsItsOwnName() throws Exception {
        // A one-name relative path has no parent; it is made in the working directory.
        Path relative = Files.createTempDirectory(Path.of(""), "relativesrc");
        File src = relative.toFile();
        try {
            Files.writeString(new File(src, "a.txt").toPath(), "abc");
            String name = src.getName();

            File copies = new File(dir, "copies");
            DirectoriesUtilities.copy(src, copies);
            assertTrue(new File(copies, name + "/a.txt").isFile());

            File archive = new File(dir, "rel.zip");
            DirectoriesUtilities.zip(src, new ZipArchiveFileDestination(archive), ZipLibrary.JRE);
            assertEquals(List.of(name + "/a.txt"), entries(archive));
        } finally {
            // Deleted in finally because it sits in the working directory, which JUnit does not
            // clean, unlike the temporary directory.
            DirectoriesUtilities.delete(src);
        }
    }

}
