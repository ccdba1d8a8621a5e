/*
 * Reads from a connected socket's input stream; the size is reported as unknown because the stream
 * has no fixed length.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class InputSocketSource extends AbstractInputSource {

    private Socket socket;

    public InputSocketSource(Socket socket) {
	this.socket = socket;
    }

    @Override
    public boolean hasToBeClosed() {
	// Closing a socket's input stream also closes the socket itself.
	return true;
    }

    @Override
    public InputStream openStream() throws IOException {
	return this.socket.getInputStream();
    }

    @Override
    public boolean isSizeSupported() {
	return false;
    }

    @Override
    public long getSize() {
	return -1;
    }
}
