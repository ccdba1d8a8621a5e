/*
 * Checks how the splitter tokenizes a command line: runs of whitespace separate parameters, double
 * quotes group text and can join onto unquoted text, and backslash escapes yield literal
 * characters.
 */
package com.tordafen.commons.utils.cli;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class CommandLineParametersSplitterTest {

	private final CommandLineParametersSplitter splitter = new CommandLineParametersSplitter();

	@Test
	void splitsOnSpacesKeepingQuotedTextAndEscapes() {
		assertArrayEquals(new String[] { "cp", "my file.txt", "a b", "dest" },
				splitter.split("  cp \"my file.txt\" a\" b\" dest  "));
		assertArrayEquals(new String[] { "say \"hi\"", "a\\b", "\"q" }, splitter.split("\"say \\\"hi\\\"\" a\\\\b \\\"q"));
		assertArrayEquals(new String[] { "x\ty\r\b\fz", "zA\u00e9\n" },
				splitter.split("x\\ty\\r\\b\\f\\z z\\u0041\\u00E9\\n"));
		// Whitespace-only input gives an empty array, not one empty string.
		assertArrayEquals(new String[0], splitter.split("   "));
	}

	@Test
	void escapedSpaceIsLiteralInsideAndOutsideQuotes() {
		assertArrayEquals(new String[] { "a b", "c d", "e" }, splitter.split("\"a\\ b\" c\\ d e"));
	}

	@Test
	void escapeAfterSeparatorStartsItsOwnParameter() {
		// An escaped quote is literal and does not open a quoted section.
		assertArrayEquals(new String[] { "grep", "\"", "file.txt" }, splitter.split("grep \\\" file.txt"));
		assertArrayEquals(new String[] { "echo", "\\", "next" }, splitter.split("echo \\\\ next"));
	}
}
