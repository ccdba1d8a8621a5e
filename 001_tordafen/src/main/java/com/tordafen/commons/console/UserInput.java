package com.tordafen.commons.console;

/**
 * An abstraction for reading input from the user.
 */
public interface UserInput {

	/**
	 * Read a line from the user.
	 *
	 * @return the line string read from the user.
	 */
	public String readLine();

	/**
	 * Read a line from the user, displaying a prompt before reading.
	 *
	 * @param prompt the prompt to display before reading.
	 * @return the line string read from the user.
	 */
	public String readLine(String prompt);

	/**
	 * Read password from the user.
	 *
	 * @return the password chars read from the user.
	 */
	public char[] readPassword();

	/**
	 * Read password from the user, displaying a prompt before reading.
	 *
	 * @param prompt the prompt to display before reading.
	 * @return the password chars read from the user.
	 */
	public char[] readPassword(String prompt);
}
