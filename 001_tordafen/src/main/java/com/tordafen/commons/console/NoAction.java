package com.tordafen.commons.console;

/**
 * A singleton to do nothing. Useful when the interface
 * says that we should have an Action, but we don't
 * want to do anything.
 */
public class NoAction implements Action {

	/**
	 * Stateless, so the single shared instance can be reused everywhere.
	 */
	public static final NoAction INSTANCE = new NoAction();

	@Override
	public boolean process(ConsoleIO consoleIO) throws Exception {
		// Returning true keeps the menu loop in MenuRunner running.
		return true; //do nothing, display again
	}
}
