/*
 * Checks how X509ExtensionsUtils finds a time-stamp server URL, reads SKI and AKI, and decides
 * whether a candidate parent matches a child's AKI, plus the AdobeTimeStampInfo ASN.1 round trip.
 * Certificates are built with TestPki.cert and extension callbacks, and the parent search in
 * CertUtil is checked on two CAs that share a name.
 */
package com.tordafen.commons.cert.util;

import static org.junit.jupiter.api.Assertions.*;

import com.tordafen.commons.cert.CertUtil;
import com.tordafen.commons.cert.TestPki;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.junit.jupiter.api.Test;

class X509ExtensionsUtilsTest {

	private static final GeneralName ADOBE_URL = new GeneralName(GeneralName.uniformResourceIdentifier, "http://tsa/adobe");

	/**
	 * Self-signed certificate with serial 5 that reuses the end entity's key pair and carries the
	 * AdobeTimeStamp extension, the subject information access entry, both or neither.
	 */
	private static X509Certificate withTsa(boolean adobe, boolean sia) throws Exception {
		KeyPair keys = TestPki.chain().eeKeys;
		return TestPki.cert("CN=TSA user", keys.getPublic(), "CN=TSA user", keys.getPrivate(), 5, b -> {
			if (adobe) {
				b.addExtension(AdobeTimeStampInfo.AdobeTimeStamp, false, new AdobeTimeStampInfo(new ASN1Integer(1), ADOBE_URL));
			}
			if (sia) {
				b.addExtension(Extension.subjectInfoAccess, false, new AuthorityInformationAccess(new AccessDescription(
					new ASN1ObjectIdentifier("1.3.6.1.5.5.7.48.3"), new GeneralName(GeneralName.uniformResourceIdentifier, "http://tsa/sia"))));
			}
		});
	}

	@Test
	void readsTimeStampServerAndKeyIdentifiers() throws Exception {
		// With both present the AdobeTimeStamp location wins; the access entry is used only when
		// it is absent.
		assertEquals("http://tsa/adobe", X509ExtensionsUtils.getTimeStampServer(withTsa(true, true)));
		assertEquals("http://tsa/sia", X509ExtensionsUtils.getTimeStampServer(withTsa(false, true)));
		X509Certificate plain = withTsa(false, false);
		assertNull(X509ExtensionsUtils.getTimeStampServer(plain));
		assertNull(X509ExtensionsUtils.getAuthorityKeyIdentifier(plain));

		TestPki pki = TestPki.chain();
		AuthorityKeyIdentifier aki = X509ExtensionsUtils.getAuthorityKeyIdentifier(pki.ee);
		// The end entity's AKI key id equals the intermediate's SKI, and its serial is 2, the
		// intermediate's serial.
		assertArrayEquals(X509ExtensionsUtils.getSubjectKeyIdentifier(pki.inter).getKeyIdentifier(), aki.getKeyIdentifierOctets());
		assertEquals(BigInteger.TWO, aki.getAuthorityCertSerialNumber());
	}

	@Test
	void adobeTimeStampInfoEncodesAndParses() {
		AdobeTimeStampInfo plain = AdobeTimeStampInfo.getInstance(new AdobeTimeStampInfo(new ASN1Integer(1), ADOBE_URL).toASN1Primitive());
		assertEquals(ADOBE_URL, plain.getLocation());
		// requiresAuth was omitted, so it reads back as false.
		assertFalse(plain.getRequiresAuth().isTrue());
		assertTrue(AdobeTimeStampInfo.getInstance(new AdobeTimeStampInfo(new ASN1Integer(1), ADOBE_URL, ASN1Boolean.TRUE)
			.toASN1Primitive()).getRequiresAuth().isTrue());
		// A GeneralName is not a valid structure for it, so getInstance rejects it.
		assertThrows(IllegalArgumentException.class, () -> AdobeTimeStampInfo.getInstance(ADOBE_URL));
	}

	@Test
	void fullAuthorityKeyIdentifierNamesTheParentByItsIssuer() throws Exception {
		TestPki pki = TestPki.chain();
		assertTrue(X509ExtensionsUtils.checkKeyIdentifier(pki.ee, pki.inter));
		// Same key id and serial, but the AKI names another issuer
		X509Certificate stranger = TestPki.cert("CN=Stranger", pki.eeKeys.getPublic(), TestPki.INTER_DN, pki.interKeys.getPrivate(), 7,
			b -> b.addExtension(Extension.authorityKeyIdentifier, false, new AuthorityKeyIdentifier(
				X509ExtensionsUtils.getSubjectKeyIdentifier(pki.inter).getKeyIdentifier(),
				new GeneralNames(new GeneralName(new X500Name("CN=Other Root"))), BigInteger.TWO)));
		assertFalse(X509ExtensionsUtils.checkKeyIdentifier(stranger, pki.inter));
	}

	@Test
	void missingSubjectKeyIdentifierStillChecksTheSerial() throws Exception {
		KeyPair keys10 = TestPki.keys(), keys11 = TestPki.keys();
		// TestPki::ca adds no SKI, so the twins, which share the name CN=Twin, differ only by key
		// and by serial (10 and 11).
		X509Certificate twin10 = TestPki.cert("CN=Twin", keys10.getPublic(), "CN=Twin", keys10.getPrivate(), 10, TestPki::ca);
		X509Certificate twin11 = TestPki.cert("CN=Twin", keys11.getPublic(), "CN=Twin", keys11.getPrivate(), 11, TestPki::ca);
		// The child's AKI comes from twin11 and so names serial 11; the check must reject twin10
		// on the serial, and searchParentCertificate must skip twin10 although it comes first in
		// the list.
		X509Certificate child = TestPki.cert("CN=Child", keys10.getPublic(), "CN=Twin", keys11.getPrivate(), 12, b -> b.addExtension(
			Extension.authorityKeyIdentifier, false, TestPki.utils().createAuthorityKeyIdentifier(twin11)));

		assertFalse(X509ExtensionsUtils.checkKeyIdentifier(child, twin10));
		assertTrue(X509ExtensionsUtils.checkKeyIdentifier(child, twin11));
		assertSame(twin11, CertUtil.searchParentCertificate(List.of(twin10, twin11), child));
	}
}
