/*
 * Wraps an HTTP connection as an input source whose stream is either the response body or the
 * error body, chosen by the error flag; the length is reported as unknown.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class InputHTTPSource extends AbstractInputSource {

    private HttpURLConnection connection;

    private boolean error;

    public InputHTTPSource(HttpURLConnection connection) {
	this.connection = connection;
	this.error = false;
    }

    public boolean isError() {
	return this.error;
    }

    public void setError(boolean error) {
	this.error = error;
    }

    @Override
    public boolean hasToBeClosed() {
	return true;
    }

    @Override
    public InputStream openStream() throws IOException {
	InputStream input = null;

	// Set error to true before opening to read the error body; getErrorStream can return null when
	// the server sent no error data.
	if (this.error) {
	    input = this.connection.getErrorStream();
	} else {
	    input = this.connection.getInputStream();
	}

	return input;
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
