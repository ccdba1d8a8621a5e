/*
 * Loads certificates, CRLs and OCSP responses from files, byte arrays, input sources and streams,
 * in DER and PEM. Loading several items at once gives a ReadingOutputs with one entry per input,
 * in input order; each entry holds either the object read or its error. The middle test reads
 * several certificates at once from PKCS#7, PkiPath, mixed DER and PEM, and OpenSSL PEM input.
 */
package com.tordafen.fileutils.cert;

import static org.junit.jupiter.api.Assertions.*;

import com.tordafen.commons.cert.TestPki;
import com.tordafen.fileutils.io.*;

import java.io.*;
import java.nio.file.*;
import java.security.cert.*;
import java.util.*;

import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** X509CertificateLoader, X509CRLLoader and OCSPRespLoader. */
class X509CertificateLoaderTest {

	/**
	 * Three bytes that are not a valid certificate, CRL or OCSP response, used as the bad item
	 * everywhere.
	 */
	private static final byte[] BAD = { 1, 2, 3 };

	@TempDir
	Path dir;

	/**
	 * Writes each object in turn with Bouncy Castle's PEM writer into one text. The writer is
	 * closed before toString so all its output is flushed; the text is then encoded with the
	 * platform charset.
	 */
	private static byte[] pem(Object... objects) throws IOException {
		StringWriter out = new StringWriter();
		try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
			for (Object object : objects) writer.writeObject(object);
		}
		return out.toString().getBytes();
	}

	/**
	 * Saves the bytes under that name in the temporary directory and returns the file.
	 */
	private File file(String name, byte[] data) throws IOException {
		return Files.write(dir.resolve(name), data).toFile();
	}

	@Test
	void loadsCertificatesFromEverySourceWithAnErrorPerBadItem() throws Exception {
		X509Certificate ee = TestPki.chain().ee;
		byte[] der = ee.getEncoded();
		File file = file("ee.cer", der);
		File bad = file("bad", BAD);

		assertEquals(ee, X509CertificateLoader.load(file));
		assertEquals(ee, X509CertificateLoader.load(pem(ee)));
		assertEquals(ee, X509CertificateLoader.load(new InputFileSource(file)));
		// The second argument names a security provider, here the JDK's SUN provider.
		assertEquals(ee, X509CertificateLoader.load(new ByteArrayInputStream(der), "SUN"));
		assertThrows(IOException.class, () -> X509CertificateLoader.load(BAD));

		// Results keep input order: index 0 holds the certificate and index 1 the IOException for
		// the bad file.
		ReadingOutputs<X509Certificate> files = X509CertificateLoader.load(new File[] { file, bad });
		assertEquals(ee, files.get(0).getReadObject());
		assertInstanceOf(IOException.class, files.get(1).getError());
		// With the bad bytes first, getReadObjects holds only the certificate and getErrors holds
		// one entry.
		ReadingOutputs<X509Certificate> bytes = X509CertificateLoader.load(List.of(BAD, der));
		assertEquals(List.of(ee), List.copyOf(bytes.getReadObjects()));
		assertEquals(1, bytes.getErrors().size());
	}

	@Test
	void loadsSeveralCertificatesInEachEncoding() throws Exception {
		TestPki pki = TestPki.chain();
		X509Certificate[] two = { pki.ee, pki.inter };
		CertPath path = CertificateFactory.getInstance("X.509").generateCertPath(List.of(two));
		ByteArrayOutputStream concatenated = new ByteArrayOutputStream();
		concatenated.write(pki.ee.getEncoded());
		concatenated.write(pem(pki.inter));

		// PKCS#7 keeps the certificates in a SET, so their order is not kept
		assertEquals(Set.of(two), Set.of(X509CertificateLoader.loadCertificates(file("p7", path.getEncoded("PKCS7")),
			X509CertificateLoader.PKCS7_ENCODING)));
		// PkiPath keeps the order, so the array must match exactly.
		assertArrayEquals(two, X509CertificateLoader.loadCertificates(
			new ByteArrayInputStream(path.getEncoded("PkiPath")), X509CertificateLoader.PKIPATH_ENCODING));
		// With a null encoding, one buffer holding a DER certificate followed by a PEM one yields
		// both, in order.
		assertArrayEquals(two, X509CertificateLoader.loadCertificates(concatenated.toByteArray(), null));
		// A public key between the two PEM certificates does not appear in the result; only the
		// two certificates come back.
		assertArrayEquals(two, X509CertificateLoader.loadCertificates(new InputMemorySource(
			pem(pki.ee, pki.eeKeys.getPublic(), pki.inter)), X509CertificateLoader.OPENSSL_PEM_ENCODING));
		// A lone DER certificate is not a PKCS#7 structure, so reading it as PKCS7 fails.
		assertThrows(IOException.class, () -> X509CertificateLoader.loadCertificates(pki.ee.getEncoded(), "PKCS7"));
	}

	@Test
	void loadsCrlsAndOcspResponsesWithAnErrorPerBadItem() throws Exception {
		TestPki pki = TestPki.chain();
		X509CRL crl = pki.crl(9);
		File crlFile = file("ca.crl", crl.getEncoded());
		assertEquals(crl, X509CRLLoader.load(crlFile));
		assertEquals(crl, X509CRLLoader.load(pem(crl)));
		assertEquals(crl, X509CRLLoader.load(new InputFileSource(crlFile)));
		assertEquals(crl, X509CRLLoader.load(new ByteArrayInputStream(crl.getEncoded()), "SUN"));
		// As with certificates, index 0 holds the error for the bad bytes and index 1 holds the
		// CRL.
		ReadingOutputs<X509CRL> crls = X509CRLLoader.load(List.of(BAD, crl.getEncoded()));
		assertInstanceOf(IOException.class, crls.get(0).getError());
		assertEquals(crl, crls.get(1).getReadObject());

		byte[] der = pki.ocsp().getEncoded();
		File respFile = file("resp", der);
		// OCSP responses are compared through getEncoded rather than equals.
		assertArrayEquals(der, OCSPRespLoader.load(respFile).getEncoded());
		assertArrayEquals(der, OCSPRespLoader.load(new InputMemorySource(der)).getEncoded());
		assertEquals(OCSPResp.SUCCESSFUL, OCSPRespLoader.load(new ByteArrayInputStream(der)).getStatus());
		// One good file and one bad file give a single read object and an error at index 1.
		ReadingOutputs<OCSPResp> resps = OCSPRespLoader.load(new File[] { respFile, file("bad", BAD) });
		assertEquals(1, resps.getReadObjects().size());
		assertInstanceOf(IOException.class, resps.get(1).getError());
	}
}
