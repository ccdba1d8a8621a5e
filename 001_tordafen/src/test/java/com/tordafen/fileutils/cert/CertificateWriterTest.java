/*
 * Writes certificates, CRLs and OCSP responses from a generated test PKI to files and streams. It
 * compares the output with the objects' own DER encodings, or loads PEM output back with the
 * matching loader. The second test checks how the PEM body is wrapped for lengths around one
 * 76-character line.
 */
package com.tordafen.fileutils.cert;

import static org.junit.jupiter.api.Assertions.*;

import com.tordafen.commons.cert.TestPki;
import com.tordafen.fileutils.io.OutputFileDestination;

import java.io.*;
import java.nio.file.*;
import java.security.cert.X509CRL;
import java.util.Base64;

import org.bouncycastle.cert.ocsp.OCSPResp;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** CertificateWriter, X509CRLWriter, OCSPRespWriter and PEMFormatter. */
class CertificateWriterTest {

	@TempDir
	Path dir;

	@Test
	void writesCertificatesCrlsAndOcspResponsesAsDerAndPem() throws Exception {
		TestPki pki = TestPki.chain();
		X509CRL crl = pki.crl(9);
		OCSPResp resp = pki.ocsp();
		File der = dir.resolve("der").toFile();
		File pem = dir.resolve("pem").toFile();

		// Without an encoding argument, the file holds plain DER bytes.
		CertificateWriter.write(pki.ee, der);
		assertArrayEquals(pki.ee.getEncoded(), Files.readAllBytes(der.toPath()));
		CertificateWriter.write(pki.ee, pem, PKIDataEncoding.PEM);
		String text = Files.readString(pem.toPath());
		assertTrue(text.startsWith("-----BEGIN CERTIFICATE-----\n") && text.endsWith("-----END CERTIFICATE-----\n"));
		assertEquals(pki.ee, X509CertificateLoader.load(pem));
		// PEM written to a stream is the same text as PEM written to a file.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CertificateWriter.write(pki.ee, out, PKIDataEncoding.PEM);
		assertEquals(text, out.toString());

		X509CRLWriter.write(crl, new OutputFileDestination(der));
		assertArrayEquals(crl.getEncoded(), Files.readAllBytes(der.toPath()));
		X509CRLWriter.write(crl, pem, false, PKIDataEncoding.PEM);
		assertTrue(Files.readString(pem.toPath()).startsWith("-----BEGIN X509 CRL-----\n"));
		assertEquals(crl, X509CRLLoader.load(pem));

		OCSPRespWriter.write(resp, der);
		assertArrayEquals(resp.getEncoded(), Files.readAllBytes(der.toPath()));
		out.reset();
		// OCSP responses come out as DER both in a file and in a stream.
		OCSPRespWriter.write(resp, out);
		assertArrayEquals(resp.getEncoded(), out.toByteArray());
	}

	@Test
	void pemHasNoBlankLineWhenTheBodyFillsItsLastLine() {
		// 57 bytes give exactly 76 Base64 characters, one full line. 114 bytes fill two lines. 100
		// bytes give 136 characters, a full line plus one of 60.
		for (int length : new int[] { 57, 114, 100 }) {
			byte[] data = new byte[length];
			String pem = PEMFormatter.convertToBase64PEM(data, PEMFormatter.X509_CRL_OBJECT_TYPE);
			assertFalse(pem.contains("\n\n"), pem);
			// Removing the BEGIN and END lines leaves the body. Each body line must hold at most
			// 76 Base64 characters plus a newline, and the body must decode back to the input.
			String body = pem.replaceAll("-----[A-Z0-9 ]+-----\n", "");
			assertTrue(body.matches("([A-Za-z0-9+/=]{1,76}\n)+"), body);
			assertArrayEquals(data, Base64.getMimeDecoder().decode(body));
		}
	}
}
