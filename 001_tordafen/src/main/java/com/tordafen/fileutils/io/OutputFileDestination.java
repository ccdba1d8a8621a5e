/*
 * Opens a file for writing, optionally appending to it and optionally holding an exclusive channel
 * lock for as long as the stream stays open.
 */
package com.tordafen.fileutils.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OutputFileDestination implements OutputDestination {

	private File file;

	private boolean append;

	/**
	 * When true, openStream takes an exclusive lock before any content is dropped.
	 */
	private boolean lock;

	public OutputFileDestination(File file) {
		this(file, false);
	}

	public OutputFileDestination(File file, boolean lock) {
		this.file = file;
		this.lock = lock;

		this.append = false;
	}

	public boolean isAppend() {
		return this.append;
	}

	public void setAppend(boolean append) {
		this.append = append;
	}

	public File getFile() {
		return this.file;
	}

	public boolean isLock() {
		return this.lock;
	}

	@Override
	public synchronized OutputStream openStream() throws IOException {
		FileOutputStream output = null;

		try {
			// With locking, the file is opened in append mode so existing content survives until
			// the lock is held, and it is truncated only afterwards. Example: lock=true and
			// append=false opens without truncating, locks, then empties the file.
			output = new FileOutputStream(this.file, this.append || this.lock);

			if (this.lock) {
				// lock() blocks until no other process holds a lock on the file; closing the
				// stream releases it.
				output.getChannel().lock();
				if (!this.append) {
					output.getChannel().truncate(0);
				}
			}
		} catch (IOException e) {
			// Closes the stream when locking or truncation fails, so the file handle does not stay
			// open.
			if (output != null) {
				output.close();
			}

			throw e;
		}

		return output;
	}

	@Override
	public boolean hasToBeClosed() {
		return true;
	}
}
