/*
 * Checks that MultiOutputStream passes each form of write (single byte, whole array and array
 * slice) to both of its target streams, so the two end up holding the same text.
 */
package com.tordafen.fileutils.io.stream;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class MultiOutputStreamTest {

	@Test
	void writesEveryTarget() throws IOException {
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		ByteArrayOutputStream second = new ByteArrayOutputStream();
		try (MultiOutputStream out = new MultiOutputStream(List.of(first, second))) {
			out.write('a');
			out.write("bc".getBytes(StandardCharsets.US_ASCII));
			// Offset 1 and length 2 take de out of xdex.
			out.write("xdex".getBytes(StandardCharsets.US_ASCII), 1, 2);
			out.flush();
		}
		assertEquals("abcde", first.toString(StandardCharsets.US_ASCII));
		assertEquals("abcde", second.toString(StandardCharsets.US_ASCII));
	}
}
