/*
 * Checks the thumbprint helpers, BouncyCastle provider registration, certificate array conversion
 * and X500 principal construction. Expected thumbprints come from fixed vectors for raw bytes and,
 * for certificate and CRL encodings, from the local hex helper applied to the shared TestPki
 * chain. The provider test changes the JVM-wide provider list and puts it back in a finally block,
 * so later tests see the original list.
 */
package com.tordafen.commons.cert;

import static org.junit.jupiter.api.Assertions.*;

import java.security.*;
import java.security.cert.*;
import java.security.cert.Certificate;
import java.util.HexFormat;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.junit.jupiter.api.Test;

/** Digests, providers, conversions and principals. */
class DigestUtilsTest {

	/**
	 * Digests the data with the JDK MessageDigest and prints it as upper-case hex, the format the
	 * DigestUtils methods must give, so it serves as the reference value.
	 */
	private static String hex(String alg, byte[] data) throws Exception {
		return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance(alg).digest(data));
	}

	@Test
	void givesUpperCaseHexThumbprintsOfCertificatesCrlsAndBytes() throws Exception {
		TestPki pki = TestPki.chain();
		// A CRL signed by the intermediate that revokes serial 9; only its encoding matters here.
		X509CRL crl = pki.crl(9);
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", DigestUtils.digestSHA1("abc".getBytes()));
		assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD",
			DigestUtils.digestSHA256("abc".getBytes()));
		assertEquals(hex("SHA-1", pki.ee.getEncoded()), DigestUtils.digestCertificateSHA1(pki.ee));
		assertEquals(hex("SHA-256", pki.ee.getEncoded()), DigestUtils.digestCertificateSHA256(pki.ee));
		assertEquals(hex("SHA-1", crl.getEncoded()), DigestUtils.digestX509CRLSHA1(crl));
		assertEquals(hex("SHA-256", crl.getEncoded()), DigestUtils.digestX509CRLSHA256(crl));
	}

	@Test
	void installsAndRemovesBouncyCastle() {
		// The snapshot is taken before any change, so restoreProviders can drop what was added and
		// re-insert BC if it was registered before.
		Provider[] before = Security.getProviders();
		try {
			SecurityUtils.removeBCProvider();
			assertNull(Security.getProvider("BC"));
			SecurityUtils.installBCProviderIfNeeded();
			assertSame(SecurityUtils.getBouncyCastleProvider(), Security.getProvider(SecurityUtils.getProviderName()));
			// Installing again after installBCProviderIfNeeded still leaves the same instance
			// under BC, so a second install does not register a new provider object.
			SecurityUtils.installBCProvider();
			assertSame(SecurityUtils.getBouncyCastleProvider(), Security.getProvider("BC"));
			SecurityUtils.removeBCProvider();
			assertNull(Security.getProvider("BC"));
		} finally {
			TestPki.restoreProviders(before);
		}
	}

	@Test
	void convertsCertificateArrays() throws Exception {
		TestPki pki = TestPki.chain();
		// A minimal non-X.509 Certificate whose methods do nothing; it only supplies a type that
		// the converters must skip or reject.
		Certificate other = new Certificate("other") {
			public byte[] getEncoded() { return new byte[0]; }
			public void verify(PublicKey key) { }
			public void verify(PublicKey key, String sigProvider) { }
			public String toString() { return "other"; }
			public PublicKey getPublicKey() { return null; }
		};
		// convert drops the foreign entry and keeps the others in order, while convertStrict
		// throws on it.
		assertArrayEquals(new X509Certificate[] { pki.ee, pki.root },
			CertificateConverter.convert(new Certificate[] { pki.ee, other, pki.root }));
		assertEquals(2, CertificateConverter.convertStrict(new Certificate[] { pki.ee, pki.root }).length);
		assertThrows(IllegalArgumentException.class,
			() -> CertificateConverter.convertStrict(new Certificate[] { pki.ee, other }));
	}

	@Test
	void writesTheOrganizationIdentifierAsUtf8String() throws Exception {
		X500Principal principal = X500PrincipalFactory.getInstance("CN=Acme,2.5.4.97=VATES-B12345678,C=ES");
		ASN1Encodable value = X500Name.getInstance(principal.getEncoded())
			.getRDNs(BCStyle.ORGANIZATION_IDENTIFIER)[0].getFirst().getValue();
		assertInstanceOf(ASN1UTF8String.class, value);
		assertEquals("VATES-B12345678", value.toString());
		X500Principal sameText = X500PrincipalFactory.getInstance("CN=Acme VATES-B1,2.5.4.97=VATES-B1,C=ES");
		assertEquals("Acme VATES-B1", X500Name.getInstance(sameText.getEncoded())
			.getRDNs(BCStyle.CN)[0].getFirst().getValue().toString());
		// A name without that attribute gives the same principal as the JDK constructor.
		assertEquals(new X500Principal("CN=Acme,C=ES"), X500PrincipalFactory.getInstance("CN=Acme,C=ES"));
	}
}
