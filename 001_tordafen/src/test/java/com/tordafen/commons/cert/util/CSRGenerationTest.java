/*
 * Builds PKCS#10 requests through CSRGeneration with a provider object, a provider name and no
 * provider, and checks that each verifies with the key pair's public key and carries the expected
 * subject. When an extension request is passed, its mail alternative name must come back first;
 * without one the request has no attributes.
 */
package com.tordafen.commons.cert.util;

import static org.junit.jupiter.api.Assertions.*;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.cert.TestPki;

import java.security.*;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.jupiter.api.*;

class CSRGenerationTest {

	private static KeyPair KEYS;
	private static final String MAIL = "alice@example.org";

	@BeforeAll
	static void keys() throws Exception {
		KEYS = TestPki.keys();
	}

	private static void assertRequest(PKCS10CertificationRequest csr, boolean withSan) throws Exception {
		assertTrue(csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(KEYS.getPublic())));
		assertEquals(new X500Name("CN=Alice,O=Tordafen"), csr.getSubject());
		if (withSan) {
			GeneralNames san = GeneralNames.fromExtensions(csr.getRequestedExtensions(), Extension.subjectAlternativeName);
			assertEquals(new GeneralName(GeneralName.rfc822Name, MAIL), san.getNames()[0]);
		} else {
			// With null extensions not even an empty extension-request attribute is written.
			assertEquals(0, csr.getAttributes().length);
		}
	}

	@Test
	void generatesAVerifyingRequestWithTheMailAlternativeName() throws Exception {
		ASN1Encodable extensions = ExtensionRequestFactory.generateRFC822SANExtensionRequestValue(MAIL);
		Provider[] before = Security.getProviders();
		try {
			// BC is registered only for the call that passes its Provider object, and the snapshot
			// is restored right after.
			SecurityUtils.installBCProviderIfNeeded();
			assertRequest(CSRGeneration.generate("CN=Alice,O=Tordafen", extensions, KEYS, "SHA-256",
				SecurityUtils.getBouncyCastleProvider()), true);
		} finally {
			TestPki.restoreProviders(before);
		}
		// The provider-name overload runs after the restore, with the JDK's SunRsaSign.
		assertRequest(CSRGeneration.generate("CN=Alice,O=Tordafen", null, KEYS, "SHA-256", "SunRsaSign"), false);
	}

	@Test
	void noProviderMeansTheDefaultProvider() throws Exception {
		ASN1Encodable extensions = ExtensionRequestFactory.generateRFC822SANExtensionRequestValue(MAIL);
		// The cast picks the Provider overload for the null; both overloads must fall back to the
		// default provider.
		assertRequest(CSRGeneration.generate("CN=Alice,O=Tordafen", extensions, KEYS, "SHA-256", (Provider) null), true);
		assertRequest(CSRGeneration.generate(new X500Name("CN=Alice,O=Tordafen"), extensions, KEYS, "SHA-256", null), true);
	}
}
