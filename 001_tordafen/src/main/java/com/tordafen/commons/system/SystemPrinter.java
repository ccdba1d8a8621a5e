/*
 * Startup displayer that prints each line through the output of a ConsoleIO created with each
 * instance.
 */
package com.tordafen.commons.system;

import com.tordafen.commons.console.ConsoleIO;

public final class SystemPrinter extends SystemStartupDisplayer {

	private ConsoleIO consoleIO = new ConsoleIO();

	@Override
	protected void display(String string) {
		consoleIO.getOut().println(string);
	}

}
