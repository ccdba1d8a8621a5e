/*
 * Tests Base64OutputStream in both directions. By default it encodes the bytes written to it as
 * Base64 on the wrapped stream, and with DECODE it turns Base64 text back into bytes. Input is
 * split across calls and also given one byte at a time, so partial blocks have to carry over
 * between writes. Line breaks in the input are skipped on decode, and a block left unfinished
 * makes flush throw.
 */
package com.tordafen.fileutils.io.stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class Base64OutputStreamTest {

	private static byte[] ascii(String text) {
		return text.getBytes(StandardCharsets.US_ASCII);
	}

	@Test
	void encodesAndDecodes() throws IOException {
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		try (Base64OutputStream out = new Base64OutputStream(encoded, 2)) {
			out.write(ascii("Hello, "));
			out.write(ascii("Base64 world!"));
		}
		// The 20 input bytes make six full 3-byte groups plus 2 left over, which gives 24 + 4
		// characters with one = pad.
		assertEquals("SGVsbG8sIEJhc2U2NCB3b3JsZCE=", encoded.toString(StandardCharsets.US_ASCII));

		ByteArrayOutputStream decoded = new ByteArrayOutputStream();
		try (Base64OutputStream out = new Base64OutputStream(decoded, 2, Base64OutputStream.DECODE)) {
			// These 10 characters end inside a 4-character block, so two of them wait for the next
			// write.
			out.write(ascii("SGVsbG8sIE"));
			out.write(ascii("Jhc2U2\r\nNCB3b3JsZCE="));
		}
		assertEquals("Hello, Base64 world!", decoded.toString(StandardCharsets.US_ASCII));

		// A decode left with an unfinished block fails
		Base64OutputStream truncated = new Base64OutputStream(new ByteArrayOutputStream(), 2, Base64OutputStream.DECODE);
		// Three characters are less than one 4-character block.
		truncated.write(ascii("SGV"));
		assertThrows(IOException.class, truncated::flush);
	}

	@Test
	void singleBytesAreConvertedToo() throws IOException {
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		try (Base64OutputStream out = new Base64OutputStream(encoded, 16)) {
			out.write('A');
			out.write(ascii("BCD"));
		}
		// Four bytes make one full group and one leftover byte, which is padded with ==.
		assertEquals("QUJDRA==", encoded.toString(StandardCharsets.US_ASCII));

		ByteArrayOutputStream decoded = new ByteArrayOutputStream();
		try (Base64OutputStream out = new Base64OutputStream(decoded, 16, Base64OutputStream.DECODE)) {
			for (byte b : ascii("QUJD\nRA==")) {
				out.write(b);
			}
		}
		assertEquals("ABCD", decoded.toString(StandardCharsets.US_ASCII));
	}
}
