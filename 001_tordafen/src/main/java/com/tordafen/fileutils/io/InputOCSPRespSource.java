/*
 * Exposes an OCSP response's encoded bytes as an input source, opening a new in-memory stream per
 * call and reporting the encoded length as size.
 */
package com.tordafen.fileutils.io;

import com.tordafen.commons.utils.LPLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.cert.ocsp.OCSPResp;

public class InputOCSPRespSource extends AbstractInputSource {

	private static final LPLogger logger = LPLogger.getLogger(InputOCSPRespSource.class);

	private OCSPResp response;

	public InputOCSPRespSource(OCSPResp response) {
		this.response = response;
	}

	@Override
	public boolean hasToBeClosed() {
		return true;
	}

	@Override
	public InputStream openStream() throws IOException {
		// An encoding error from getEncoded propagates as IOException.
		return new ByteArrayInputStream(this.response.getEncoded());
	}

	@Override
	public boolean isSizeSupported() {
		return true;
	}

	@Override
	public long getSize() {
		try {
			return this.response.getEncoded().length;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return 0;
		}
	}
}
