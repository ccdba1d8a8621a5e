/*
 * Exposes a key's encoded bytes as an input source with a known size, building a new in-memory
 * stream on every open.
 */
package com.tordafen.fileutils.io;

import com.tordafen.commons.utils.LPLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;

public class InputKeySource extends AbstractInputSource {

	private static final LPLogger logger = LPLogger.getLogger(InputKeySource.class);

	private Key key;

	public InputKeySource(Key key) {
		this.key = key;
	}

	@Override
	public boolean hasToBeClosed() {
		return true;
	}

	@Override
	public InputStream openStream() throws IOException {
		return new ByteArrayInputStream(this.key.getEncoded());
	}

	@Override
	public boolean isSizeSupported() {
		return true;
	}

	@Override
	public long getSize() {
		try {
			// Size comes from encoding the key again; any exception is logged and 0 is returned.
			return this.key.getEncoded().length;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return 0;
		}
	}
}
