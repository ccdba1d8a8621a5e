package com.tordafen.commons.console;

import java.io.Console;
import java.util.Scanner;

/**
 * A factory that creates a {@link UserInput} based on the environment.
 */
public final class UserInputFactory {

	private UserInputFactory() {
	}

	/**
	 * Create the appropriate UserInput class based on the environment.
	 *
	 * @return a console based input if a console is available,
	 *         otherwise a scanner on the standard input.
	 */
	public static UserInput create() {
		UserInput userInput = null;
		// System.console() is null when input or output is redirected, for example under an IDE or
		// a pipe.
		Console console = System.console();
		if (console == null) {
			// Wraps System.in directly. Each call creates a new Scanner, and separate Scanners may
			// buffer and split the input between them.
			Scanner scanner = new Scanner(System.in);
			userInput = new ScannerUserInput(scanner);
		} else {
			userInput = new ConsoleUserInput(console);
		}
		return userInput;
	}
}
