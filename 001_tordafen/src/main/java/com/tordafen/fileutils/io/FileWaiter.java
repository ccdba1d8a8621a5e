/*
 * Blocks until a file's length stays the same across two reads taken one interval apart, letting a
 * caller wait for a writer to finish; a disabled instance returns at once.
 */
package com.tordafen.fileutils.io;

import com.tordafen.commons.utils.LPLogger;

import java.io.File;

public class FileWaiter {

	private static final LPLogger logger = LPLogger.getLogger(FileWaiter.class);

	private boolean enabled;
	private long intervalMillis;

	public FileWaiter(long intervalMillis) {
		this(intervalMillis, false);
	}

	public FileWaiter(long intervalMillis, boolean enabled) {
		this.enabled = enabled;
		this.intervalMillis = intervalMillis;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void waitFileCompletion(File file) {
		if (enabled) {
			long currentLength = file.length();
			// Starting at -1 forces at least one sleep before lengths are compared. Example:
			// lengths 100, 250, 250 end the loop after two sleeps.
			long previousLength = -1;

			while (previousLength != currentLength) {
				try {
					Thread.sleep(intervalMillis);
				} catch (InterruptedException e) {
					logger.warn(e.getMessage(), e);
					// Restores the interrupt flag; later sleeps then throw at once, so the loop
					// keeps polling without pausing until the length holds.
					Thread.currentThread().interrupt();
				}

				previousLength = currentLength;
				currentLength = file.length();
			}
		}
	}
}
