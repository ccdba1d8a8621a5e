package com.tordafen.commons.console;

/**
 * The action to perform when an option is selected in the console menu.
 */
public interface Action {

	/**
	 * Perform the action associated with the selected option.
	 *
	 * @param consoleIO the input/output for the Console.
	 * @return true to display the console menu again, false otherwise.
	 * @throws Exception if an error occurs when performing the action.
	 */
	public boolean process(ConsoleIO consoleIO) throws Exception;
}
