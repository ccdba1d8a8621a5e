/*
 * Splits a command line into parameters by handing each character of the trimmed text to the
 * processor chosen for it. That processor edits the shared builder and mode stack.
 */
package com.tordafen.commons.utils.cli;

public class CommandLineParametersSplitter {

	public String[] split(String string) {
		// Trimming stops a leading or trailing space from producing an empty parameter. Blank
		// input gives an empty array, not one empty string.
		String trimmedString = string.trim();

		if (trimmedString.isEmpty()) {
			return new String[0];
		}

		CharacterProcessorRegistry registry = new CharacterProcessorRegistry();
		ModeStack mode = new ModeStack();
		ParameterBuilder builder = new ParameterBuilder();
		TextScanner scanner = new TextScanner(trimmedString);

		while (scanner.hasNextCharacter()) {
			char currentCharacter = scanner.getCurrentCharacter();
			CharacterProcessor processor = registry.retrieve(currentCharacter);
			processor.process(builder, scanner, mode);
			scanner.scanNextCharacter();
		}

		// Parameters are only closed at a space, so the last one is added here. For a  "b c" the
		// result is [a, b c].
		builder.build();
		return builder.toArray();
	}
}
