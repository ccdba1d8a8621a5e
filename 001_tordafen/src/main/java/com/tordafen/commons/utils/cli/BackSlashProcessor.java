package com.tordafen.commons.utils.cli;

/**
 * Handles a backslash, which either starts an escape or is itself an escaped backslash.
 */
class BackSlashProcessor implements CharacterProcessor {

	static final CharacterProcessor INSTANCE = new BackSlashProcessor();

	private BackSlashProcessor() {
		super();
	}

	@Override
	public void process(ParameterBuilder builder, TextScanner scanner, ModeStack mode) {
		// A second backslash right after the first yields one literal backslash and ends the
		// escape.
		if (mode.currentMode() == AnalysisMode.ESCAPING_SPECIAL_CHARACTER) {
			builder.append('\\');
			mode.popMode();
		} else {
			// Pushed rather than switched so that popping restores the mode the escape
			// interrupted, such as inside quotes. After a separator, the escape starts a parameter.
			if (mode.currentMode() == AnalysisMode.SEPARATOR) {
				mode.switchMode(AnalysisMode.APPEND_WAITING_SEPARATOR);
			}
			mode.pushMode(AnalysisMode.ESCAPING_SPECIAL_CHARACTER);
		}
	}
}
