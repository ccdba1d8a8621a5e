/*
 * Handles one scanned character, updating the pending parameter, the scanner position and the mode
 * stack.
 */
package com.tordafen.commons.utils.cli;

interface CharacterProcessor {

	public void process(ParameterBuilder builder, TextScanner scanner, ModeStack mode);
}
