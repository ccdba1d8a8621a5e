/*
 * Checks the extension filter's matching, its directory switch and its editable extension list. It
 * also checks that FileFilters and FilenameFilters accept an entry only when every filter they
 * hold accepts it, and that an empty list accepts nothing.
 */
package com.tordafen.fileutils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tordafen.fileutils.directory.ListingUtilities;

class FileFiltersTest {

    @TempDir
    File dir;

    @Test
    void extensionFilterMatchesExtensionsAndDirectories() {
        // The filter is built with a description and a list of extensions written without dots.
        FileExtensionFilter filter = new FileExtensionFilter("Text", new String[] {"txt"});
        // Extensions are compared without regard to case, so a.TXT passes a "txt" filter.
        assertTrue(filter.accept(new File("a.TXT")));
        assertFalse(filter.accept(new File("a.log")));
        // Directories pass by default, whatever their name.
        assertTrue(filter.accept(dir));

        filter.setAcceptingDirectories(false);
        filter.addExtension("log");
        // Once directories are switched off, the folder is refused; the added "log" extension then
        // lets a.log through.
        assertFalse(filter.accept(dir));
        assertTrue(filter.accept(new File("a.log")));
        filter.removeExtension("log");
        // Removing an extension takes effect at once on the next accept call.
        assertFalse(filter.accept(new File("a.log")));
        // An empty extension is refused when the filter is built.
        assertThrows(IllegalArgumentException.class, () -> new FileExtensionFilter(""));
    }

    @Test
    void filterListsAcceptOnlyWhenEveryFilterAccepts() throws IOException {
        for (String name : new String[] {"a.txt", "b.txt", "a.log"}) {
            new File(dir, name).createNewFile();
        }

        FileFilters fileFilters = new FileFilters();
        // An empty FileFilters accepts no file, so nothing is listed although three files exist.
        assertEquals(0, ListingUtilities.listFiles(dir, fileFilters).length);
        fileFilters.add(File::isFile);
        fileFilters.add(file -> file.getName().endsWith(".txt"));
        File[] listed = ListingUtilities.listFiles(dir, fileFilters);
        // The listing order is not fixed, so the result is sorted before it is compared.
        Arrays.sort(listed);
        assertArrayEquals(new File[] {new File(dir, "a.txt"), new File(dir, "b.txt")}, listed);

        FilenameFilters filenameFilters = new FilenameFilters();
        // An empty FilenameFilters refuses every name as well.
        assertFalse(filenameFilters.accept(dir, "a.txt"));
        filenameFilters.add((parent, name) -> name.startsWith("a"));
        filenameFilters.add((parent, name) -> name.endsWith(".log"));
        // Only a.log both starts with "a" and ends with ".log"; a.txt fails the second filter.
        assertArrayEquals(new String[] {"a.log"}, ListingUtilities.list(dir, filenameFilters));
    }

}
