/*
 * Moves bytes between IOUtilities' sources and destinations: files, memory, strings and wrapped
 * streams. It checks that digests updated while copying match a one-shot hash, and which streams
 * the helpers close. PropertiesUtils is checked for saving and loading through files, byte arrays,
 * streams, sources and destinations.
 */
package com.tordafen.fileutils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.InputStreamSource;
import com.tordafen.fileutils.io.InputStringSource;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.io.OutputMemoryDestination;
import com.tordafen.fileutils.io.OutputStreamDestination;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IOUtilitiesTest {

    private static final byte[] DATA = "source and destination".getBytes(StandardCharsets.UTF_8);

    /** Streams that record whether they were closed. */
    private static class TrackedInput extends ByteArrayInputStream {
        boolean closed;
        TrackedInput(byte[] data) { super(data); }
        /**
         * close only sets the flag and leaves the data in place, so the test can see whether a
         * helper closed the stream and still read it.
         */
        @Override public void close() { closed = true; }
    }

    private static class TrackedOutput extends ByteArrayOutputStream {
        boolean closed;
        @Override public void close() { closed = true; }
    }

    @TempDir
    File dir;

    @Test
    void movesBytesBetweenSourcesAndDestinations() throws Exception {
        File file = new File(dir, "data.bin");
        // copy returns the number of bytes moved, here the full length of DATA.
        assertEquals(DATA.length, IOUtilities.copy(new InputMemorySource(DATA), new OutputFileDestination(file)));
        assertArrayEquals(DATA, IOUtilities.readComplete(new InputFileSource(file)));
        assertArrayEquals(DATA, IOUtilities.readComplete(new InputMemorySource(DATA)));
        // Any other source goes through memory
        assertArrayEquals(DATA, IOUtilities.readComplete(new InputStringSource("source and destination")));

        OutputMemoryDestination memory = new OutputMemoryDestination();
        IOUtilities.writeComplete(DATA, memory);
        // writeComplete puts the whole array into the memory destination, whose data can then be
        // read back.
        assertArrayEquals(DATA, memory.getData());

        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] expected = MessageDigest.getInstance("SHA-256").digest(DATA);
        OutputMemoryDestination copy = new OutputMemoryDestination();
        // copyAndUpdate feeds the copied bytes to the digest, so digest() then equals a one-shot
        // SHA-256 of DATA; that call also resets sha for the next check.
        assertEquals(DATA.length, IOUtilities.copyAndUpdate(new InputFileSource(file), copy, sha));
        assertArrayEquals(DATA, copy.getData());
        assertArrayEquals(expected, sha.digest());
        // The reset digest is reused to hash the file, which still holds DATA.
        assertArrayEquals(expected, IOUtilities.digest(file, sha));
        // Passing 3 as the last argument still gives the hash of all of DATA.
        assertArrayEquals(expected, IOUtilities.digest(new InputMemorySource(DATA), sha, 3));
    }

    @Test
    void closesOnlyWhatHasToBeClosed() throws Exception {
        TrackedInput in = new TrackedInput(DATA);
        TrackedOutput out = new TrackedOutput();
        IOUtilities.copy(new InputStreamSource(in), new OutputStreamDestination(out), 5);
        assertArrayEquals(DATA, out.toByteArray());
        // Sources and destinations built on streams without the true flag leave those streams open
        // after the copy.
        assertFalse(in.closed);
        assertFalse(out.closed);

        in = new TrackedInput(DATA);
        out = new TrackedOutput();
        IOUtilities.copyAndUpdate(new InputStreamSource(in, true), new OutputStreamDestination(out, true),
                MessageDigest.getInstance("SHA-256"));
        // With true passed to both wrappers, each stream is closed once the copy ends.
        assertTrue(in.closed);
        assertTrue(out.closed);
    }

    @Test
    void loadsAndSavesProperties() throws Exception {
        Properties properties = new Properties();
        // The accented value checks that a character outside ASCII survives the save and the load.
        properties.setProperty("key", "value \u00e9");

        File file = new File(dir, "p.properties");
        PropertiesUtils.save(properties, "header", file);
        // Properties equality compares entries only, so the header text plays no part in the
        // check.
        assertEquals(properties, PropertiesUtils.load(file));

        byte[] data = PropertiesUtils.save(properties, "header");
        assertEquals(properties, PropertiesUtils.load(data));
        assertEquals(properties, PropertiesUtils.load(new ByteArrayInputStream(data)));

        OutputMemoryDestination destination = new OutputMemoryDestination();
        // A null header is accepted when saving to a destination.
        PropertiesUtils.save(properties, null, destination);
        assertEquals(properties, PropertiesUtils.load(new InputMemorySource(destination.getData())));

        TrackedOutput out = new TrackedOutput();
        PropertiesUtils.save(properties, null, out);
        // Saving to a caller's own stream leaves that stream open.
        assertFalse(out.closed);
        assertEquals(properties, PropertiesUtils.load(new InputStreamSource(new ByteArrayInputStream(out.toByteArray()))));
    }
}
