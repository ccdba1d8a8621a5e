/*
 * Serves a byte array as an input source; each open starts a new stream at offset 0 over the same
 * array, and the size is the array length.
 */
package com.tordafen.fileutils.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputMemorySource extends AbstractInputSource {

    private byte[] data;

    public InputMemorySource(byte[] data) {
	this.data = data;
    }

    /**
     * Returns the held array itself, so changes made through it show in later streams.
     */
    public byte[] getData() {
	return this.data;
    }

    @Override
    public InputStream openStream() throws IOException {
	return new ByteArrayInputStream(this.data);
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
	return this.data.length;
    }
}
