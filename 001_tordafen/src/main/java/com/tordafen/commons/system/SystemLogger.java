/*
 * Startup displayer that writes each line to this class's logger at info level.
 */
package com.tordafen.commons.system;

import com.tordafen.commons.utils.LPLogger;

public final class SystemLogger extends SystemStartupDisplayer {

	private static final LPLogger logger = LPLogger.getLogger(SystemLogger.class);	

	@Override
	protected void display(String string) {
		logger.info(string);
	}

}
