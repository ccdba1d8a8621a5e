/*
 * Tests how the RSA signature version is chosen from the selection mode, the key and what a
 * provider offers, along with the name and OID helpers built on that choice. It also tests how PSS
 * parameter specs are built, cached and converted to and from AlgorithmIdentifier, and how the
 * service factory creates services with a provider given or not. Two test providers each register
 * one signature service under a placeholder class name. They are passed in directly and never
 * installed, so the selection code can only ask what they offer.
 */
package com.tordafen.commons.algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.provider.BaseProvider;

import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SignatureAlgorithmSelectionTest {

	private static final String SHA256 = "2.16.840.1.101.3.4.2.1";
	private static final String PSS = AlgorithmOIDs.Signature.RSASSA_PSS;

	/**
	 * Private keys only: selection is done for the signing key.
	 */
	private static Key rsaKey;
	private static Key pssKey;
	private static Key ecKey;
	/** Offers RSASSA-PSS signatures only. */
	private static final Provider PSS_ONLY = new BaseProvider("PssOnly", 1.0, "test");
	/** Offers SHA256withRSA signatures only. */
	private static final Provider V15_ONLY = new BaseProvider("V15Only", 1.0, "test");

	@BeforeAll
	static void setUp() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// These keys are only passed to selection code in this class and are never used to sign.
		generator.initialize(1024);
		rsaKey = generator.generateKeyPair().getPrivate();
		// A key of the RSASSA-PSS key type, used to check that such a key gives PSS even when the
		// mode prefers 1.5.
		generator = KeyPairGenerator.getInstance("RSASSA-PSS");
		generator.initialize(1024);
		pssKey = generator.generateKeyPair().getPrivate();
		ecKey = KeyPairGenerator.getInstance("EC").generateKeyPair().getPrivate();
		// Each provider gets its single service after construction, before any test runs.
		PSS_ONLY.put("Signature.RSASSA-PSS", "none.Pss");
		V15_ONLY.put("Signature.SHA256withRSA", "none.Sha256WithRsa");
	}

	/**
	 * Runs the detector with a SHA-256 digest; the mode may be null.
	 */
	private static SignatureMechanism detect(RSAVersionSelectionMode mode, Key key, Provider provider) {
		return new GeneralSignatureAlgorithmDetector(mode)
				.detect(new AlgorithmDetectionParameters(LP7MessageDigestAlgorithm.SHA256, key, provider));
	}

	/**
	 * A PKCS#1 v1.5 result: the shared SHA256withRSA constant and no parameter spec.
	 */
	private static void assertV15(SignatureMechanism mechanism) {
		assertSame(LP7SignatureAlgorithm.SHA256_WITH_RSA, mechanism.getAlgorithm());
		assertNull(mechanism.getParameterSpec());
	}

	/**
	 * A PSS result: SHA-256 digest and a 32-byte salt, which equals the SHA-256 output length.
	 */
	private static void assertPss(SignatureMechanism mechanism) {
		assertSame(LP7SignatureAlgorithm.RSASSA_PSS, mechanism.getAlgorithm());
		PSSParameterSpec spec = (PSSParameterSpec) mechanism.getParameterSpec();
		assertEquals("SHA-256", spec.getDigestAlgorithm());
		assertEquals(32, spec.getSaltLength());
	}

	@Test
	void detectorPicksRsaVersionForEachMode() {
		// The default constructor, like a null mode below, chooses 1.5 when the provider offers
		// only 1.5.
		assertV15(new GeneralSignatureAlgorithmDetector()
				.detect(new AlgorithmDetectionParameters(LP7MessageDigestAlgorithm.SHA256, rsaKey, V15_ONLY)));
		// Preferring 1.5 still gives PSS when the provider offers only PSS, for a plain RSA key
		// and for a PSS key alike.
		assertPss(detect(RSAVersionSelectionMode.AUTO_PREFER_1_5, rsaKey, PSS_ONLY));
		assertPss(detect(RSAVersionSelectionMode.AUTO_PREFER_1_5, pssKey, PSS_ONLY));
		assertV15(detect(null, rsaKey, V15_ONLY));
		assertPss(detect(RSAVersionSelectionMode.AUTO_PREFER_2_1, rsaKey, PSS_ONLY));
		assertV15(detect(RSAVersionSelectionMode.AUTO_PREFER_2_1, rsaKey, V15_ONLY));
		// A forced mode overrides what the provider offers, in both directions.
		assertV15(detect(RSAVersionSelectionMode.FORCE_1_5, rsaKey, PSS_ONLY));
		assertPss(detect(RSAVersionSelectionMode.FORCE_2_1, rsaKey, V15_ONLY));

		// The RSA mode has no effect on an EC key: even FORCE_2_1 gives ECDSA with no parameters.
		SignatureMechanism ec = detect(RSAVersionSelectionMode.FORCE_2_1, ecKey, PSS_ONLY);
		assertSame(LP7SignatureAlgorithm.SHA256_WITH_ECDSA, ec.getAlgorithm());
		assertNull(ec.getParameterSpec());
	}

	@Test
	void serviceUtilsDetectAndChooseByName() {
		String sha256WithRsa = "1.2.840.113549.1.1.11";
		// The detected OID follows the provider: SHA256withRSA under V15_ONLY and the bare PSS OID
		// under PSS_ONLY, while the EC key gets the ECDSA OID.
		assertEquals(sha256WithRsa, SecurityServiceUtils.detectSignatureAlgorithmOID(V15_ONLY, SHA256, rsaKey));
		assertEquals(PSS, SecurityServiceUtils.detectSignatureAlgorithmOID(PSS_ONLY, SHA256, rsaKey));
		assertEquals("1.2.840.10045.4.3.2", SecurityServiceUtils.detectSignatureAlgorithmOID(PSS_ONLY, SHA256, ecKey));

		assertEquals(AlgorithmURIs.Signature.SHA256_WITH_RSA, SecurityServiceUtils.detectSignatureAlgorithmURI(V15_ONLY, SHA256, rsaKey));
		// A PSS choice turns into the RSA-MGF1 URI, and the EC key gets the ECDSA URI even under
		// V15_ONLY.
		assertEquals(AlgorithmURIs.Signature.SHA256_WITH_RSA_MGF1, SecurityServiceUtils.detectSignatureAlgorithmURI(PSS_ONLY, SHA256, rsaKey));
		assertEquals(AlgorithmURIs.Signature.SHA256_WITH_ECDSA, SecurityServiceUtils.detectSignatureAlgorithmURI(V15_ONLY, SHA256, ecKey));

		assertEquals("SHA256withRSA", SecurityServiceUtils.chooseRSAAlgorithmName(V15_ONLY, SHA256, rsaKey));
		assertEquals("RSASSA-PSS", SecurityServiceUtils.chooseRSAAlgorithmName(PSS_ONLY, SHA256, rsaKey));
		// With both arguments null the choice is RSASSA-PSS; the cast picks the overload whose
		// second parameter is a String.
		assertEquals("RSASSA-PSS", SecurityServiceUtils.chooseRSAAlgorithmName(null, (String) null));
		// A null algorithm name is refused, while with a null provider even an arbitrary name is
		// accepted.
		assertFalse(SecurityServiceUtils.canUseAlgorithm(null, "Signature", null));
		assertTrue(SecurityServiceUtils.canUseAlgorithm(null, "Signature", "Anything"));
	}

	@Test
	void buildsAndParsesPssParameters() throws Exception {
		// Specs are shared: the OID, the compact name and the composed PSS name all return the
		// same instance, while SHA256withRSA has no parameters.
		AlgorithmParameterSpec byOid = AlgorithmParametersUtils.createPSSAlgorithmParameterSpec(SHA256);
		assertSame(byOid, AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("SHA256"));
		assertSame(byOid, AlgorithmParametersUtils.createSignatureAlgorithmParameters("SHA256withRSAandMGF1"));
		assertNull(AlgorithmParametersUtils.createSignatureAlgorithmParameters("SHA256withRSA"));
		// A null digest gives salt length 20. MD5 keeps its name but gets salt 64, the same value
		// as the minimum for SHA-512.
		assertEquals(20, ((PSSParameterSpec) AlgorithmParametersUtils.createPSSAlgorithmParameterSpec(null)).getSaltLength());
		PSSParameterSpec unknown = (PSSParameterSpec) AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("MD5");
		assertEquals("MD5", unknown.getDigestAlgorithm());
		assertEquals(64, unknown.getSaltLength());
		assertEquals(64, AlgorithmParametersUtils.getMinimalSaltLength("SHA512"));

		// Round trip: a spec turned into an AlgorithmIdentifier and parsed back keeps its digest,
		// its MGF1 digest and its salt.
		AlgorithmIdentifier identifier = AlgorithmParametersUtils.createAlgorithmIdentifier(byOid, PSS);
		PSSParameterSpec parsed = (PSSParameterSpec) AlgorithmParametersUtils.createSignatureAlgorithmParameters(identifier);
		assertEquals("SHA-256", parsed.getDigestAlgorithm());
		assertEquals("SHA-256", ((MGF1ParameterSpec) parsed.getMGFParameters()).getDigestAlgorithm());
		assertEquals(32, parsed.getSaltLength());

		// Without a spec the identifier carries an ASN.1 NULL parameter, and parsing that gives no
		// spec.
		AlgorithmIdentifier plain = AlgorithmParametersUtils.createAlgorithmIdentifier(null, "1.2.840.113549.1.1.11");
		assertEquals(DERNull.INSTANCE, plain.getParameters());
		assertNull(AlgorithmParametersUtils.createSignatureAlgorithmParameters(plain));
	}

	@Test
	void factoryCreatesServicesWithOrWithoutProvider() throws Exception {
		// The factory builds each service with no provider, with a provider name or with a
		// provider object. An unknown provider name throws NoSuchProviderException.
		Provider sun = Security.getProvider("SUN");
		assertEquals("SHA-256", SecurityServiceFactory.createMessageDigest("SHA256").getAlgorithm());
		assertSame(sun, SecurityServiceFactory.createMessageDigest("SHA256", "SUN").getProvider());
		assertSame(sun, SecurityServiceFactory.createMessageDigest("SHA256", sun).getProvider());
		assertEquals("SunRsaSign", SecurityServiceFactory.createSignature("SHA256withRSA", "SunRsaSign").getProvider().getName());
		assertEquals("SHA256withRSA", SecurityServiceFactory.createVerification("SHA256withRSA", (Provider) null).getAlgorithm());
		assertThrows(NoSuchProviderException.class, () -> SecurityServiceFactory.createMessageDigest("SHA256", "NoSuchProvider"));
		// A Provider that is not installed is used as given
		Provider unregistered = new BouncyCastleProvider();
		assertSame(unregistered, SecurityServiceFactory.createSignature("SHA256withRSA", unregistered).getProvider());
	}
}
