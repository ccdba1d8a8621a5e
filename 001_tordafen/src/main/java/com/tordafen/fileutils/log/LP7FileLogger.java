/*
 * Logger preset with one rolling file appender that writes into the given directory.
 */
package com.tordafen.fileutils.log;

import java.io.File;

public class LP7FileLogger extends LP7Logger {

	private static final long serialVersionUID = 1L;

	public LP7FileLogger(File directory) {
		add(new RollingFileAppender(directory));
	}

}
