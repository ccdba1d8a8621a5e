/*
 * Writes longs to a file in each LongCodecs form (8-byte binary, decimal text and hexadecimal
 * text), checks the bytes on disk, and reads them back. It also checks that reading a missing or
 * malformed file yields 0 instead of throwing.
 */
package com.tordafen.fileutils.codecs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.fileutils.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LongCodecsTest {

	@TempDir
	File dir;

	@Test
	void writesAndReadsEachForm() throws IOException {
		File file = new File(dir, "counter");

		LongCodecs.write(258L, file, LongCodecs.TO_BINARY);
		// Big-endian: 258 is 0x0102, so the last two of the eight bytes are 1 and 2.
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 1, 2 }, FileUtilities.readCompleteFile(file));
		assertEquals(258L, LongCodecs.read(file, LongCodecs.TO_BINARY));
		// A negative value outside the int range survives the round trip through eight bytes.
		LongCodecs.write(-5000000000L, file, LongCodecs.TO_BINARY);
		assertEquals(-5000000000L, LongCodecs.read(file, LongCodecs.TO_BINARY));

		LongCodecs.write(123456L, file, LongCodecs.TO_STRING);
		// A shorter value replaces the whole content
		LongCodecs.write(-42L, file, LongCodecs.TO_STRING);
		assertEquals("-42", new String(FileUtilities.readCompleteFile(file), StandardCharsets.US_ASCII));
		assertEquals(-42L, LongCodecs.read(file, LongCodecs.TO_STRING));

		// Hex output is lower case with no prefix or padding, so 255 becomes "ff".
		LongCodecs.write(255L, file, LongCodecs.TO_HEXA_STRING);
		assertEquals("ff", new String(FileUtilities.readCompleteFile(file), StandardCharsets.US_ASCII));
		assertEquals(255L, LongCodecs.read(file, LongCodecs.TO_HEXA_STRING));
	}

	@Test
	void readGivesZeroOnMissingOrBadContent() throws IOException {
		assertEquals(0L, LongCodecs.read(new File(dir, "missing"), LongCodecs.TO_STRING));

		File file = new File(dir, "bad");
		// The trailing newline stops "12" from parsing as a decimal value, so the read gives 0.
		FileUtilities.writeCompleteFile(file, "12\n".getBytes(StandardCharsets.US_ASCII));
		assertEquals(0L, LongCodecs.read(file, LongCodecs.TO_STRING));
		// Binary needs exactly 8 bytes
		assertEquals(0L, LongCodecs.read(file, LongCodecs.TO_BINARY));
	}
}
