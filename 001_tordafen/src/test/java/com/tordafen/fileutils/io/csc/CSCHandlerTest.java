/*
 * Tests the two CSCHandler buffers. getInstance gives a memory buffer below MAX_MEMORY_BUFFER_SIZE
 * and a file buffer at that size. Each buffer is written through getOutputStream, read back
 * through getInputStream, rewritten with shorter text and then released.
 */
package com.tordafen.fileutils.io.csc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CSCHandlerTest {

	private static void write(CSCHandler handler, String text) throws IOException {
		// Closing the stream in try-with-resources ends the write before the next read.
		try (OutputStream out = handler.getOutputStream()) {
			out.write(text.getBytes(StandardCharsets.US_ASCII));
		}
	}

	private static String read(CSCHandler handler) throws IOException {
		try (InputStream in = handler.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
		}
	}

	@Test
	void choosesMemoryOrFileBySize() throws IOException {
		// One below the limit is the largest size that still gets a memory buffer.
		assertInstanceOf(CSCByteArrayHandler.class, CSCHandler.getInstance(CSCHandler.MAX_MEMORY_BUFFER_SIZE - 1));
		CSCHandler file = CSCHandler.getInstance(CSCHandler.MAX_MEMORY_BUFFER_SIZE);
		assertInstanceOf(CSCFileHandler.class, file);
		// The file buffer is released so that it does not remain after the test.
		file.release();
	}

	/** The file buffer once closed its channel with the streams and kept the old tail on rewrite. */
	@Test
	void writesReadsRewritesAndReleases() throws IOException {
		// Size 4 is smaller than the eleven bytes written below, so that buffer has to grow.
		CSCHandler[] handlers = { CSCHandler.getInstance(4), CSCHandler.getInstance(1L << 20) };
		for (CSCHandler handler : handlers) {
			assertEquals("", read(handler));

			// Grows past its initial size
			write(handler, "hello world");
			assertEquals("hello world", read(handler));
			// Reading a second time checks that a read does not consume the content.
			assertEquals("hello world", read(handler));

			// A shorter rewrite replaces the whole content
			write(handler, "abc");
			assertEquals("abc", read(handler));

			handler.release();
		}
	}
}
