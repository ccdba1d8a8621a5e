/*
 * States of the splitter's character-driven state machine, kept in a mode stack.
 */
package com.tordafen.commons.utils.cli;

enum AnalysisMode {
	APPEND_WAITING_SEPARATOR, SEPARATOR, APPEND_IGNORING_SEPARATOR, ESCAPING_SPECIAL_CHARACTER
}
