package com.tordafen.commons.utils.cli;

class SpaceProcessor implements CharacterProcessor {

	static final CharacterProcessor INSTANCE = new SpaceProcessor();

	private SpaceProcessor() {
		super();
	}

	@Override
	public void process(ParameterBuilder builder, TextScanner scanner, ModeStack mode) {
		AnalysisMode currentMode = mode.currentMode();

		// A space right after a backslash also ends the parameter; the escape mode is then
		// replaced by SEPARATOR.
		if (currentMode == AnalysisMode.APPEND_WAITING_SEPARATOR
				|| currentMode == AnalysisMode.ESCAPING_SPECIAL_CHARACTER) {
			builder.build();
			mode.switchMode(AnalysisMode.SEPARATOR);
		} else if (currentMode == AnalysisMode.APPEND_IGNORING_SEPARATOR) {
			builder.append(scanner.getCurrentCharacter());
		}
	}
}
