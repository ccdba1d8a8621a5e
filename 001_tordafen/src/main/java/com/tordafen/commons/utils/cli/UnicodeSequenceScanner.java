/*
 * Reads the code after a backslash and u. It steps off the u, collects up to four following
 * characters and hands them to UnicodeSequenceParser for conversion.
 */
package com.tordafen.commons.utils.cli;

final class UnicodeSequenceScanner {

	private UnicodeSequenceScanner() {
		super();
	}

	static char[] scan(TextScanner scanner) {
		tryToSkipUnicodeSequenceMarker(scanner);
		return convertUnicodeHexIntegerToCharacters(scanner);
	}

	private static void tryToSkipUnicodeSequenceMarker(TextScanner scanner) {
		if (scanner.hasNextCharacter()) {
			scanner.scanNextCharacter();
		}
	}

	private static char[] convertUnicodeHexIntegerToCharacters(TextScanner scanner) {
		StringBuilder unicodeBuilder = new StringBuilder();
		UnicodeSequenceParser unicodeSequenceParser = new UnicodeSequenceParser();

		while (scanner.hasNextCharacter() && unicodeBuilder.length() < UnicodeSequenceParser.UNICODE_SEQUENCE_LENGTH) {
			unicodeBuilder.append(scanner.getCurrentCharacter());
			// Not advancing after the fourth character leaves the scanner on the last character
			// consumed, because the splitter's loop advances once more. For u0041 the scanner ends
			// on the 1.
			if (unicodeBuilder.length() < UnicodeSequenceParser.UNICODE_SEQUENCE_LENGTH) {
				scanner.scanNextCharacter();
			}
		}

		return unicodeSequenceParser.parse(unicodeBuilder.toString());
	}
}
