/*
 * Adapts a java.io.Console to UserInput by forwarding each read, with or without a prompt,
 * straight to it.
 */
package com.tordafen.commons.console;

import java.io.Console;

/**
 * A {@link UserInput} on the system console; passwords are read without echo.
 */
public class ConsoleUserInput implements UserInput {

	private final Console console;

	public ConsoleUserInput(Console console) {
		this.console = console;
	}

	@Override
	public String readLine() {
		return console.readLine();
	}

	@Override
	public String readLine(String prompt) {
		// The prompt is passed as the argument of a %s format, so any % sign in it is printed as
		// is instead of being read as a format specifier.
		return console.readLine("%s", prompt);
	}

	@Override
	public char[] readPassword() {
		return console.readPassword();
	}

	@Override
	public char[] readPassword(String prompt) {
		return console.readPassword("%s", prompt);
	}
}
