/*
 * Builds CSV lines: each value quoted, NULL for null, a semicolon as the default separator or
 * another one on request, a CRLF at the end, an empty string for no values, and quotes inside a
 * value doubled.
 */
package com.tordafen.fileutils.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CSVStringFactoryTest {

	@Test
	void buildsLines() {
		String line = CSVStringFactory.createLine(Arrays.asList(CSVStringFactory.createString("a"),
				CSVStringFactory.createString(null), CSVStringFactory.createString(3)));
		assertEquals("\"a\";NULL;\"3\"\r\n", line);
		assertEquals("x,y\r\n", CSVStringFactory.createLine(List.of("x", "y"), ','));
		assertEquals("", CSVStringFactory.createLine(List.of()));

		assertEquals("\"say \"\"hi\"\"\"", CSVStringFactory.createStringWithDuplicatedDoubleQuotes("say \"hi\""));
		assertEquals("NULL", CSVStringFactory.createStringWithDuplicatedDoubleQuotes(null));
	}
}
