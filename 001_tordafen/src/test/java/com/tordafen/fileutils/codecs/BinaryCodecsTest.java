package com.tordafen.fileutils.codecs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class BinaryCodecsTest {

	/**
	 * Covers a zero byte, bytes with the high bit set, and the largest positive byte.
	 */
	private static final byte[] DATA = { 0, (byte) 0xAB, (byte) 0xFF, 0x10, 0x7F };

	@Test
	void encodesAndDecodes() {
		// Hex is printed upper case and parsed in either case
		assertEquals("00ABFF107F", BinaryCodecs.HEX.encode(DATA));
		assertArrayEquals(DATA, BinaryCodecs.HEX.decode("00abff107f"));
		assertArrayEquals(DATA, BinaryCodecs.HEX.decode("00ABFF107F".getBytes(StandardCharsets.US_ASCII)));

		// Five bytes give two 4-character groups, the last padded with one '='.
		assertEquals("AKv/EH8=", BinaryCodecs.BASE64.encode(DATA));
		assertArrayEquals(DATA, BinaryCodecs.BASE64.decode("AKv/EH8="));
		// Line breaks are accepted, as in stored text that ends in a new line
		assertArrayEquals(DATA, BinaryCodecs.BASE64.decode("AKv/\r\nEH8=\n"));
		assertArrayEquals(DATA, BinaryCodecs.BASE64.decode("AKv/EH8=\n".getBytes(StandardCharsets.US_ASCII)));

		// NONE turns bytes into text and back without changing them.
		assertEquals("plain", BinaryCodecs.NONE.encode("plain".getBytes()));
		assertArrayEquals("plain".getBytes(), BinaryCodecs.NONE.decode("plain"));
		assertArrayEquals(DATA, BinaryCodecs.NONE.decode(DATA));
	}
}
