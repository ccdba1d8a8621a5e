/*
 * Handles every character that is not a space, quote or backslash. It appends the character to the
 * current parameter, starts a new parameter after a separator, or resolves an escape, reading a
 * hex code sequence when the escaped character is u.
 */
package com.tordafen.commons.utils.cli;

class DefaultCharacterProcessor implements CharacterProcessor {

	static final CharacterProcessor INSTANCE = new DefaultCharacterProcessor();

	private DefaultCharacterProcessor() {
		super();
	}

	@Override
	public void process(ParameterBuilder builder, TextScanner scanner, ModeStack mode) {
		AnalysisMode currentMode = mode.currentMode();

		if (currentMode == AnalysisMode.APPEND_WAITING_SEPARATOR
				|| currentMode == AnalysisMode.APPEND_IGNORING_SEPARATOR) {
			builder.append(scanner.getCurrentCharacter());
		} else if (currentMode == AnalysisMode.SEPARATOR) {
			builder.append(scanner.getCurrentCharacter());
			// Switching replaces the top entry, so this character opens the next parameter and a
			// later space will close it.
			mode.switchMode(AnalysisMode.APPEND_WAITING_SEPARATOR);
		} else if (currentMode == AnalysisMode.ESCAPING_SPECIAL_CHARACTER) {
			// After a backslash, u followed by four hex digits such as u0041 is consumed in full
			// before the escape mode is popped.
			if (isUnicodeSequence(scanner)) {
				builder.append(UnicodeSequenceScanner.scan(scanner));
			} else {
				builder.append(OneCharEscapeSequence.escape(scanner.getCurrentCharacter()));
			}

			mode.popMode();
		}
	}

	private boolean isUnicodeSequence(TextScanner scanner) {
		return scanner.getCurrentCharacter() == 'u';
	}
}
