/*
 * Writes to an HTTP connection's request body through its output stream.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class OutputHTTPDestination implements OutputDestination {

    private HttpURLConnection connection;

    public OutputHTTPDestination(HttpURLConnection connection) {
	this.connection = connection;
    }

    @Override
    public boolean hasToBeClosed() {
	return true;
    }

    @Override
    public OutputStream openStream() throws IOException {
	// getOutputStream requires output to be enabled on the connection before the request is sent.
	return this.connection.getOutputStream();
    }

}
