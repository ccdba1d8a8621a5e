/*
 * Writes to a connected socket's output stream and tells callers not to close it, since closing
 * that stream closes the socket.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class OutputSocketDestination implements OutputDestination {

	private Socket socket;

	public OutputSocketDestination(Socket socket) {
		this.socket = socket;
	}

	@Override
	public boolean hasToBeClosed() {
		return false;
	}

	@Override
	public OutputStream openStream() throws IOException {
		return this.socket.getOutputStream();
	}

}
