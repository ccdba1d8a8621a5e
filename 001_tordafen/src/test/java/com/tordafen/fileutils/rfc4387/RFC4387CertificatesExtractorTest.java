/*
 * Tests the reading of certificate responses. RFC4387CertificatesExtractor parses either a
 * multipart/mixed body of DER certificates or a single DER certificate into a list, and
 * ResponseTypeDetector tells the two apart from the raw bytes. The certificates come from a test
 * chain of end-entity, intermediate and root.
 */
package com.tordafen.fileutils.rfc4387;

import static org.junit.jupiter.api.Assertions.*;

import com.tordafen.commons.cert.TestPki;

import java.io.*;
import java.nio.file.*;
import java.security.cert.X509Certificate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RFC4387CertificatesExtractorTest {

	/**
	 * Each part opens with the boundary line and a pkix-cert content type, followed by an empty
	 * line, as in a MIME body.
	 */
	private static final byte[] PART = "--End\r\nContent-Type: application/pkix-cert\r\n\r\n".getBytes();

	@TempDir
	Path dir;

	/** A multipart/mixed body with the boundary "End". */
	private static byte[] multipart(X509Certificate... certificates) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (X509Certificate certificate : certificates) {
			out.write(PART);
			out.write(certificate.getEncoded());
			out.write("\r\n".getBytes());
		}
		// The closing boundary ends with -- to mark the last part.
		out.write("--End--\r\n".getBytes());
		return out.toByteArray();
	}

	@Test
	void extractsTheCertificatesOfMultipartAndSingleResponses() throws Exception {
		TestPki pki = TestPki.chain();
		RFC4387CertificatesExtractor extractor = new RFC4387CertificatesExtractor(null);

		File multi = Files.write(dir.resolve("multi"), multipart(pki.ee, pki.inter, pki.root)).toFile();
		// The parts come back in the order they were written.
		assertEquals(List.of(pki.ee, pki.inter, pki.root), extractor.parse(multi));
		File single = Files.write(dir.resolve("single"), pki.inter.getEncoded()).toFile();
		assertEquals(List.of(pki.inter), extractor.parse(single));
	}

	@Test
	void detectsTheResponseType() throws Exception {
		TestPki pki = TestPki.chain();
		assertEquals(ResponseType.DER_FILE, ResponseTypeDetector.detect(multipart(pki.ee)));
		assertEquals(ResponseType.CER_FILE, ResponseTypeDetector.detect(pki.ee.getEncoded()));
		// Ten zero bytes and repeated blank lines are neither a multipart body nor a certificate.
		assertEquals(ResponseType.UNKNOWN, ResponseTypeDetector.detect(new byte[10]));
		assertEquals(ResponseType.UNKNOWN, ResponseTypeDetector.detect(" \r\n".repeat(20).getBytes()));
	}
}
