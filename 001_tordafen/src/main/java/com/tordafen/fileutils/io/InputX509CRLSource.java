/*
 * Exposes a certificate revocation list's encoded bytes as an input source, creating a new
 * in-memory stream each time it is opened and reporting the encoded length as size.
 */
package com.tordafen.fileutils.io;

import com.tordafen.commons.utils.LPLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.X509CRL;

public class InputX509CRLSource extends AbstractInputSource {

	private static final LPLogger logger = LPLogger.getLogger(InputX509CRLSource.class);

	private X509CRL crl;

	public InputX509CRLSource(X509CRL crl) {
		this.crl = crl;
	}

	@Override
	public boolean hasToBeClosed() {
		return true;
	}

	@Override
	public InputStream openStream() throws IOException {
		try {
			return new ByteArrayInputStream(this.crl.getEncoded());
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public boolean isSizeSupported() {
		return true;
	}

	@Override
	public long getSize() {
		try {
			return this.crl.getEncoded().length;
		} catch (Exception e) {
			// getSize logs failures and returns 0 instead of throwing.
			logger.error(e.getMessage(), e);
			return 0;
		}
	}
}
