/*
 * Toggles quoting. Outside quotes a quote opens a quoted run, even in the middle of a parameter
 * (a"b c" gives ab c). Inside quotes it closes the run, and after a backslash it is kept as a
 * literal quote.
 */
package com.tordafen.commons.utils.cli;

class DoubleQuoteProcessor implements CharacterProcessor {

	static final CharacterProcessor INSTANCE = new DoubleQuoteProcessor();

	private DoubleQuoteProcessor() {
		super();
	}

	@Override
	public void process(ParameterBuilder builder, TextScanner scanner, ModeStack mode) {
		AnalysisMode currentMode = mode.currentMode();

		if (currentMode == AnalysisMode.APPEND_WAITING_SEPARATOR || currentMode == AnalysisMode.SEPARATOR) {
			mode.switchMode(AnalysisMode.APPEND_IGNORING_SEPARATOR);
		} else if (currentMode == AnalysisMode.APPEND_IGNORING_SEPARATOR) {
			mode.switchMode(AnalysisMode.APPEND_WAITING_SEPARATOR);
		} else if (currentMode == AnalysisMode.ESCAPING_SPECIAL_CHARACTER) {
			builder.append(scanner.getCurrentCharacter());
			mode.popMode();
		}
	}
}
