/*
 * Turns a string into bytes for reading. With no codec it encodes the text in a charset, UTF-8 by
 * default; otherwise it decodes the string through the given binary codec. The reported size is
 * always computed from the charset encoding, even when a codec is set.
 */
package com.tordafen.fileutils.io;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStringSource extends AbstractInputSource {

    private static final LPLogger logger = LPLogger.getLogger(InputStringSource.class);

    private static final String DEFAULT_CHARSET = "UTF-8";

    private String string;
    private String charset;
    private BinaryCodecs binaryCodecs;

    public InputStringSource(String string) {
	this(string, DEFAULT_CHARSET);
    }

    /**
     * Uses the default charset, which getSize still relies on.
     */
    public InputStringSource(String string, BinaryCodecs binaryCodecs) {
	this(string, DEFAULT_CHARSET, binaryCodecs);
    }

    public InputStringSource(String string, String charset) {
	this(string, charset, BinaryCodecs.NONE);
    }

    /**
     * Private, so a codec and a custom charset cannot be combined from outside.
     */
    private InputStringSource(String string, String charset, BinaryCodecs binaryCodecs) {
	this.string = string;
	this.charset = charset;
	this.binaryCodecs = binaryCodecs;
    }

    public String getCharset() {
	return this.charset;
    }

    /**
     * Affects later getSize calls and, when no codec is set, later opens as well.
     */
    public void setCharset(String charset) {
	this.charset = charset;
    }

    @Override
    public boolean hasToBeClosed() {
	return true;
    }

    @Override
    public InputStream openStream() throws IOException {
	byte[] bytes = null;

	// NONE selects charset encoding; for example "é" gives two bytes in UTF-8. Any other codec
	// ignores the charset.
	if (this.binaryCodecs == BinaryCodecs.NONE) {
	    bytes = this.string.getBytes(this.charset);
	} else {
	    bytes = this.binaryCodecs.decode(this.string);
	}

	return new ByteArrayInputStream(bytes);
    }

    @Override
    public boolean isSizeSupported() {
	return true;
    }

    @Override
    public long getSize() {
	try {
	    return this.string.getBytes(this.charset).length;
	} catch (Exception e) {
	    // An unknown charset name is logged and the size is reported as 0.
	    logger.error(e.getMessage(), e);
	    return 0;
	}
    }
}
