/*
 * Maps a character to the stateless singleton processor that handles it. Only space, double quote
 * and backslash are special, so tabs and other whitespace go to the default processor.
 */
package com.tordafen.commons.utils.cli;

class CharacterProcessorRegistry {

	CharacterProcessor retrieve(char character) {
		CharacterProcessor processor;

		switch (character) {
		case ' ':
			processor = SpaceProcessor.INSTANCE;
			break;

		case '"':
			processor = DoubleQuoteProcessor.INSTANCE;
			break;

		case '\\':
			processor = BackSlashProcessor.INSTANCE;
			break;

		default:
			processor = DefaultCharacterProcessor.INSTANCE;
			break;
		}

		return processor;
	}
}
