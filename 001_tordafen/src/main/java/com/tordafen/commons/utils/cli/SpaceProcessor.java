/*
 * Ends the current parameter at an unquoted space, keeps spaces inside quotes or after a
 * backslash, and does nothing in separator mode.
 */
package com.tordafen.commons.utils.cli;

class SpaceProcessor implements CharacterProcessor {

	static final CharacterProcessor INSTANCE = new SpaceProcessor();

	private SpaceProcessor() {
		super();
	}

	@Override
	public void process(ParameterBuilder builder, TextScanner scanner, ModeStack mode) {
		AnalysisMode currentMode = mode.currentMode();

		// Only the first space of a run closes a parameter. The switch to SEPARATOR makes the
		// following spaces no-ops, so a   b gives [a, b].
		if (currentMode == AnalysisMode.APPEND_WAITING_SEPARATOR) {
			builder.build();
			mode.switchMode(AnalysisMode.SEPARATOR);
		} else if (currentMode == AnalysisMode.APPEND_IGNORING_SEPARATOR) {
			builder.append(scanner.getCurrentCharacter());
		} else if (currentMode == AnalysisMode.ESCAPING_SPECIAL_CHARACTER) {
			// A space right after a backslash is literal; popping restores the interrupted mode.
			builder.append(scanner.getCurrentCharacter());
			mode.popMode();
		}
	}
}
