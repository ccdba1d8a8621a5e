/*
 * Reads a file: each openStream call gives a new FileInputStream the caller must close, and
 * getSize reports the file's current length.
 */
package com.tordafen.fileutils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads from a file.
 */
public class InputFileSource extends AbstractInputSource {

	private File file;

	public InputFileSource(File file) {
		this.file = file;
	}

	public File getFile() {
		return this.file;
	}

	@Override
	public InputStream openStream() throws IOException {
		return new FileInputStream(this.file);
	}

	@Override
	public boolean hasToBeClosed() {
		return true;
	}

	@Override
	public boolean isSizeSupported() {
		return true;
	}

	@Override
	public long getSize() {
		// Gives 0, not an error, when the file does not exist.
		return this.file.length();
	}
}
