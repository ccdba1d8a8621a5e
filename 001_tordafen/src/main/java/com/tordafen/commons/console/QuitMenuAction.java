package com.tordafen.commons.console;

/**
 * A singleton action that quits the menu.
 */
public class QuitMenuAction implements Action {

	/**
	 * Nothing here binds this key to the action; a menu must register the key and return this
	 * action for it.
	 */
	public static final String KEY = "q";
	public static final QuitMenuAction INSTANCE = new QuitMenuAction();

	@Override
	public boolean process(ConsoleIO consoleIO) throws Exception {
		// Returning false makes MenuRunner hide the menu, which ends its loop.
		return false;
	}
}
