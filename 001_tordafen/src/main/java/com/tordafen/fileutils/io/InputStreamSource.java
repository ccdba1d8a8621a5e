/*
 * Adapts an already open stream as an input source. Every open returns that same stream, so each
 * reader continues where the previous one stopped, and the closable flag tells callers whether to
 * close it.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamSource extends AbstractInputSource {

    private InputStream inputStream;
    private boolean closable;

    /**
     * Defaults to not closable, leaving the stream's lifetime to whoever created it.
     */
    public InputStreamSource(InputStream inputStream) {
	this(inputStream, false);
    }

    public InputStreamSource(InputStream inputStream, boolean closable) {
	this.inputStream = inputStream;
	this.closable = closable;
    }

    public InputStream getInputStream() {
	return this.inputStream;
    }

    public boolean isClosable() {
	return this.closable;
    }

    @Override
    public InputStream openStream() throws IOException {
	return this.inputStream;
    }

    @Override
    public boolean hasToBeClosed() {
	return this.closable;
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
