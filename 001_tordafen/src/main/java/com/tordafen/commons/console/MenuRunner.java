package com.tordafen.commons.console;

import com.tordafen.commons.utils.LPLogger;

import java.io.PrintStream;
import java.util.Set;

/**
 * A convenience for executing a menu.
 */
public class MenuRunner {

	private static final LPLogger logger = LPLogger.getLogger(MenuRunner.class);

	private ConsoleIO consoleIO;

	/**
	 * Construct with a ConsoleIO
	 *
	 * @param consoleIO the input/output for the Console.
	 */
	public MenuRunner(ConsoleIO consoleIO) {
		this.consoleIO = consoleIO;
	}

	/**
	 * Execute the menu. All the logic to create the menu is defined
	 * in the {@link Menu} instance.
	 *
	 * @param menu the menu to execute.
	 */
	public void run(Menu menu) {
		// The loop runs until an action returns false, something else calls
		// setDisplayable(false) or the input ends. A menu that starts hidden is never shown.
		PrintStream out = consoleIO.getOut();
		while (menu.isDisplayable()) {
			out.println(menu.getTitle());
			// Options are rebuilt on every pass, so a menu can change its choices after each
			// action.
			Options options = menu.createOptions();
			displayOptions(options);
			out.print(menu.getPrompt());
			String readKey = consoleIO.getIn().readLine();
			// The raw line is used as the key, with no trimming or case folding. An unknown key
			// redisplays the menu; null from a closed input ends it.
			if (readKey == null) {
				break;
			}
			Option selectedOption = options.get(readKey);
			if (selectedOption != null) {
				// A failing action is reported and the menu stays displayable, so the loop
				// continues rather than exiting.
				try {
					Action action = menu.createAction(selectedOption);
					boolean displayable = action.process(consoleIO);
					menu.setDisplayable(displayable);
				} catch (Exception e) {
					e.printStackTrace(consoleIO.getErr());
					logger.error(e.getMessage(), e);
				}
			}
		}
	}


	private void displayOptions(Options options) {
		Set<String> keys = options.keySet();
		// Iterates in insertion order, because Options is a LinkedHashMap.
		for (String key : keys) {
			Option option = options.get(key);
			consoleIO.getOut().println("[" + key + "] " + option.getDescription());
		}
	}
}
