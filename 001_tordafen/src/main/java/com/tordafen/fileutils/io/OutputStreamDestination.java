/*
 * Adapts an existing output stream as a destination; every open returns the same stream, and the
 * closable flag decides whether callers close it.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.OutputStream;

public class OutputStreamDestination implements OutputDestination {

	private OutputStream output;

	private boolean closable;

	/**
	 * Defaults to not closable, so the owner of the stream keeps control of closing it.
	 */
	public OutputStreamDestination(OutputStream output) {
		this(output, false);
	}

	public OutputStreamDestination(OutputStream output, boolean closable) {
		this.output = output;
		this.closable = closable;
	}

	public OutputStream getOutput() {
		return this.output;
	}

	public boolean isClosable() {
		return this.closable;
	}

	@Override
	public OutputStream openStream() throws IOException {
		return this.output;
	}

	@Override
	public boolean hasToBeClosed() {
		return this.closable;
	}
}
