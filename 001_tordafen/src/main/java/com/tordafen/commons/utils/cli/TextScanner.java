/*
 * Cursor over a string, starting at index 0. Callers must check hasNextCharacter before reading,
 * because charAt throws past the end.
 */
package com.tordafen.commons.utils.cli;

class TextScanner {

	private String text;
	private int position;

	TextScanner(String text) {
		this.text = text;
	}

	boolean hasNextCharacter() {
		return this.position < this.text.length();
	}

	void scanNextCharacter() {
		this.position++;
	}

	char getCurrentCharacter() {
		return this.text.charAt(this.position);
	}
}
