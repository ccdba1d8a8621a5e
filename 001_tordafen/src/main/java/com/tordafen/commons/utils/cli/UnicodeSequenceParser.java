package com.tordafen.commons.utils.cli;

class UnicodeSequenceParser {

	static final int UNICODE_SEQUENCE_LENGTH = 4;

	public char[] parse(String string) {
		StringBuilder builder = new StringBuilder();
		TextScanner scanner = new TextScanner(string);
		int scannedCharactersCount = 0;

		while (scanner.hasNextCharacter() && scannedCharactersCount < UNICODE_SEQUENCE_LENGTH) {
			if (isHexCharacter(scanner.getCurrentCharacter())) {
				builder.append(scanner.getCurrentCharacter());
			}
			scanner.scanNextCharacter();
			scannedCharactersCount++;
		}

		String builtCodePoint = builder.toString();

		if (builtCodePoint.length() == UNICODE_SEQUENCE_LENGTH) {
			return Character.toChars(Integer.parseInt(builtCodePoint, 16));
		} else {
			return new char[] { '\u0000' };
		}
	}

	private boolean isHexCharacter(char character) {
		return (character >= 48 && character <= 57) || (character >= 65 && character <= 70)
				|| (character >= 97 && character <= 102);
	}
}
