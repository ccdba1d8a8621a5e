/*
 * Exposes a certificate's encoded bytes as an input source with a known size, opening a fresh
 * in-memory stream on each call.
 */
package com.tordafen.fileutils.io;

import com.tordafen.commons.utils.LPLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;

public class InputCertificateSource extends AbstractInputSource {

	private static final LPLogger logger = LPLogger.getLogger(InputCertificateSource.class);

	private Certificate certificate;

	public InputCertificateSource(Certificate certificate) {
		this.certificate = certificate;
	}

	@Override
	public boolean hasToBeClosed() {
		return true;
	}

	@Override
	public InputStream openStream() throws IOException {
		try {
			return new ByteArrayInputStream(this.certificate.getEncoded());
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
			// Size comes from encoding the certificate again.
			return this.certificate.getEncoded().length;
		} catch (Exception e) {
			// Unlike openStream, a failure here is logged and reported as size 0 instead of being
			// thrown.
			logger.error(e.getMessage(), e);
			return 0;
		}
	}

}
