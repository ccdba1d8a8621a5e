package com.tordafen.commons.utils.cli;

/**
 * One-letter escape sequences following a backslash.
 */
final class OneCharEscapeSequence {

	private OneCharEscapeSequence() {
	}

	/**
	 * Gives the control character of n, t, r, b and f; any other character is returned unchanged.
	 */
	static char escape(char c) {
		switch (c) {
		case 'n':
			return '\n';
		case 't':
			return '\t';
		case 'r':
			return '\r';
		case 'b':
			return '\b';
		case 'f':
			return '\f';
		default:
			// So a backslash or quote after the backslash stands for itself: escape('\\') gives
			// '\\'.
			return c;
		}
	}
}
