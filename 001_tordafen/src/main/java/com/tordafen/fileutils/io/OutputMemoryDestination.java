/*
 * Collects written bytes in memory; getData returns a copy of everything written so far.
 */
package com.tordafen.fileutils.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OutputMemoryDestination implements OutputDestination {

    private ByteArrayOutputStream output;

    public OutputMemoryDestination() {
    }

    /**
     * openStream must be called first; until then the buffer is null.
     */
    public byte[] getData() {
	return this.output.toByteArray();
    }

    @Override
    public OutputStream openStream() throws IOException {
	// The buffer is created lazily and then reused, so repeated opens add to the same content.
	if (this.output == null) {
	    this.output = new ByteArrayOutputStream();
	}

	return this.output;
    }

    @Override
    public boolean hasToBeClosed() {
	return true;
    }
}
