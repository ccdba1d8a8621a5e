package com.tordafen.commons.console;

/**
 * The base abstraction for displaying a set of choices to the user.
 */
public interface Menu {

	/**
	 * Whether the menu is meant to be displayed.
	 * Evaluated by the {@link MenuRunner} to determine
	 * if the menu should be displayed again.
	 */
	public boolean isDisplayable();

	/**
	 * Set whether the menu should be displayed.
	 *
	 * @param b true to display the menu again, false otherwise.
	 */
	public void setDisplayable(boolean b);

	/**
	 * The menu title.
	 * To get access to Console, you'll typically keep a
	 * reference to it using a constructor or a setter.
	 *
	 * @return the title to display the menu
	 */
	public String getTitle();

	/**
	 * Create the options to display in the menu.
	 * To get access to Console, you'll typically keep a
	 * reference to it using a constructor or a setter.
	 *
	 * @return the options to display for the menu.
	 */
	public Options createOptions();

	/**
	 * The prompt to the user.
	 * To get access to Console, you'll typically keep a
	 * reference to it using a constructor or a setter.
	 *
	 * @return the prompt that will appear after the options
	 */
	public String getPrompt();


	/**
	 * Create the {@link Action} that correspond to the
	 * user choice in the menu.
	 *
	 * @param option the option selected by the user.
	 * @return the Action instance associated with the selected option.
	 */
	public Action createAction(Option option);
}
