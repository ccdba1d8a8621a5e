package com.tordafen.commons.console;

import java.util.Scanner;

/**
 * A {@link UserInput} that reads lines from a scanner; prompts go to the standard output and
 * passwords are echoed. Gives null at the end of input.
 */
public class ScannerUserInput implements UserInput {

	private final Scanner scanner;

	public ScannerUserInput(Scanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public String readLine() {
		// Checked first because nextLine throws at the end of input; returning null here matches
		// the Console behaviour.
		return scanner.hasNextLine() ? scanner.nextLine() : null;
	}

	@Override
	public String readLine(String prompt) {
		System.out.print(prompt);
		// The prompt has no line break, so it is flushed to show before the read blocks.
		System.out.flush();
		return readLine();
	}

	@Override
	public char[] readPassword() {
		String line = readLine();
		return line == null ? null : line.toCharArray();
	}

	@Override
	public char[] readPassword(String prompt) {
		String line = readLine(prompt);
		return line == null ? null : line.toCharArray();
	}
}
