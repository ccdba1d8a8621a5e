/*
 * Tests writing zip archives with the JRE library. A factory writes a ZipItems group to a file
 * destination, and a ZipWriter writes items one at a time to a stream destination. Items come from
 * a file, a byte array and an input stream. The read helper unzips the result into a map from
 * entry name to UTF-8 content for comparison. The first test also checks that a stream item does
 * not close the caller's stream.
 */
package com.tordafen.fileutils.zip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest {

    @TempDir
    File dir;

    private static Map<String, String> read(InputStream input) throws IOException {
        // A TreeMap keeps names sorted, so the key order can be compared as an array.
        Map<String, String> entries = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(input)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // readAllBytes reads only the current entry, because ZipInputStream ends the data
                // at the entry's boundary.
                entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    @Test
    void factoryWritesFileBytesAndStreamItemsIntoAFile() throws IOException {
        File source = new File(dir, "a.txt");
        Files.writeString(source.toPath(), "file");
        boolean[] closed = {false};
        // Overriding close records whether the zip code closes the stream.
        InputStream callerStream = new ByteArrayInputStream("stream".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // The file item takes its entry name from the source file, a.txt, and createEntry with d
        // and b.bin gives the entry name d/b.bin.
        ZipItems items = new ZipItems(ZipItemFactory.create(source),
                ZipItemFactory.create("bytes".getBytes(StandardCharsets.UTF_8), Zip.createEntry("d", "b.bin")),
                ZipItemFactory.create(callerStream, "s.txt"));
        File archive = new File(dir, "out.zip");

        Zip.createFactory(ZipLibrary.JRE).write(items, new ZipArchiveFileDestination(archive));

        Map<String, String> expected = new TreeMap<>(Map.of("a.txt", "file", "d/b.bin", "bytes", "s.txt", "stream"));
        assertEquals(expected, read(Files.newInputStream(archive.toPath())));
        // The stream item follows its source: the caller's stream is left open.
        assertFalse(closed[0]);
    }

    @Test
    void writerWritesItemsIntoAStream() throws IOException {
        File source = new File(dir, "f.txt");
        Files.writeString(source.toPath(), "one");
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Try-with-resources closes the writer, which finishes the archive before its bytes are
        // read back.
        try (ZipWriter writer = Zip.createWriter(ZipLibrary.JRE, new ZipArchiveStreamDestination(output, 9))) {
            writer.write(new ZipFileItem(source, "f.txt"));
            writer.write(new ZipMemoryItem(new byte[] {'t', 'w', 'o'}, "m.txt"));
            writer.write(new ZipStreamItem(new ByteArrayInputStream(new byte[] {'3'}), "s.txt"));
        }

        Map<String, String> entries = read(new ByteArrayInputStream(output.toByteArray()));
        // The sorted names equal the written order only because f, m and s are already in
        // alphabetical order.
        assertArrayEquals(new String[] {"f.txt", "m.txt", "s.txt"}, entries.keySet().toArray());
        assertEquals("one", entries.get("f.txt"));
        assertEquals("two", entries.get("m.txt"));
        assertEquals("3", entries.get("s.txt"));
    }

}
