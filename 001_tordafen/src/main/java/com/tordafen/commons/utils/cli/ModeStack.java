/*
 * Stack of analysis modes whose top entry drives processing. Switching replaces the top, while
 * escapes push and pop so the interrupted mode comes back.
 */
package com.tordafen.commons.utils.cli;

import java.util.Deque;
import java.util.LinkedList;

class ModeStack {

	private Deque<AnalysisMode> modes = new LinkedList<AnalysisMode>();

	ModeStack() {
		modes.push(AnalysisMode.APPEND_WAITING_SEPARATOR);
	}

	AnalysisMode currentMode() {
		return modes.element();
	}

	void switchMode(AnalysisMode newMode) {
		modes.pop();
		modes.push(newMode);
	}

	void pushMode(AnalysisMode newMode) {
		modes.push(newMode);
	}

	void popMode() {
		modes.pop();
	}
}
