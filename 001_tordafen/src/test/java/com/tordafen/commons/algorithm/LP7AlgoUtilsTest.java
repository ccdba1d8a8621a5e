/*
 * Tests how LP7AlgoUtils, AlgorithmType and AlgorithmOIDs convert between algorithm names, OIDs
 * and URIs. They also check which OIDs each family accepts, how the value holders report and
 * convert their algorithm, and how digest and signature parts combine into one signature algorithm
 * and split apart again. The last test runs the digest and signature constants against the JDK so
 * that the objects they create really hash, sign and verify.
 */
package com.tordafen.commons.algorithm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;

import org.junit.jupiter.api.Test;

class LP7AlgoUtilsTest {

	/**
	 * The OIDs the assertions below tie to these algorithm names.
	 */
	private static final String SHA256 = "2.16.840.1.101.3.4.2.1";
	private static final String SHA256_WITH_RSA = "1.2.840.113549.1.1.11";
	private static final String RSA = "1.2.840.113549.1.1.1";
	private static final String EC = "1.2.840.10045.2.1";

	@Test
	void mapsNamesOidsAndUrisBothWays() {
		// The name lookup accepts "sha256WithRSA" and the reverse lookup gives the spelling
		// "SHA256withRSA", so the two forms differ only in case.
		assertEquals(SHA256_WITH_RSA, LP7AlgoUtils.getAlgorithmOID("sha256WithRSA"));
		assertEquals("SHA256withRSA", LP7AlgoUtils.getAlgorithmNameFromOID(SHA256_WITH_RSA));
		assertEquals(AlgorithmURIs.Signature.SHA256_WITH_RSA, LP7AlgoUtils.getAlgorithmURI("SHA256withRSA"));
		assertEquals("SHA256withRSA", LP7AlgoUtils.getAlgorithmNameFromURI(AlgorithmURIs.Signature.SHA256_WITH_RSA));
		// The portable form is the hyphenated "SHA-256"; the reverse gives back the compact
		// "SHA256".
		assertEquals("SHA-256", LP7AlgoUtils.getPortableAlgorithmNameFromName("SHA256"));
		assertEquals("SHA256", LP7AlgoUtils.getAlgorithmNameFromPortableName("SHA-256"));
		// Unknown names and URIs give null rather than an exception.
		assertNull(LP7AlgoUtils.getAlgorithmOID("NoSuchAlgorithm"));
		assertNull(LP7AlgoUtils.getAlgorithmNameFromURI("http://example.invalid/none"));
	}

	@Test
	void ripemd160WithRsaUriLeadsBackToItsName() {
		// The same URI is reached from the name and from a digest OID combined with the RSA key
		// OID, and it leads back to the name.
		String uri = LP7AlgoUtils.getAlgorithmURI("RIPEMD160withRSA");
		assertEquals(AlgorithmURIs.Signature.RIPEMD160_WITH_RSA, uri);
		assertEquals("RIPEMD160withRSA", LP7AlgoUtils.getAlgorithmNameFromURI(uri));
		assertEquals(uri, LP7AlgoUtils.getDigestWithSignatureURI("1.3.36.3.2.1", RSA));
		assertEquals("1.3.36.3.2.1", DigestAlgorithmURIMappings.getDigestAlgorithmOID(uri));
		// For one URI the digest mapping gives the digest OID, while AlgorithmType.URI gives a
		// different, combined signature OID.
		assertEquals("1.3.36.3.3.1.2", AlgorithmType.URI.toOID(uri));
	}

	@Test
	void algorithmTypesConvertAndOidSetsTellSupport() {
		// Each AlgorithmType converts from its own form. Conversion to a name gives the portable
		// "SHA-256", while NAME accepts the compact "SHA256".
		assertEquals("SHA-256", AlgorithmType.OID.toName(SHA256));
		assertEquals(AlgorithmURIs.MessageDigest.SHA256, AlgorithmType.OID.toURI(SHA256));
		assertEquals(SHA256, AlgorithmType.URI.toOID(AlgorithmURIs.MessageDigest.SHA256));
		assertEquals("SHA-256", AlgorithmType.URI.toName(AlgorithmURIs.MessageDigest.SHA256));
		assertEquals(SHA256, AlgorithmType.NAME.toOID("SHA256"));
		assertEquals(AlgorithmURIs.MessageDigest.SHA256, AlgorithmType.NAME.toURI("SHA256"));

		// The sets hold the values of each nested class's String constants, and only those.
		assertTrue(AlgorithmOIDs.MessageDigest.isSupported(SHA256));
		assertTrue(AlgorithmOIDs.Mac.isSupported(AlgorithmOIDs.Mac.HMACSHA256));
		assertTrue(AlgorithmOIDs.MaskGenerationFunction.isSupported("1.2.840.113549.1.1.8"));
		assertTrue(AlgorithmOIDs.KeyFactory.isSupported(EC));
		assertTrue(AlgorithmOIDs.Signature.isSupported(SHA256_WITH_RSA));
		// Support is checked per family: a signature OID is refused as a digest, and the name
		// "SHA256" is refused where an OID is expected.
		assertFalse(AlgorithmOIDs.MessageDigest.isSupported(SHA256_WITH_RSA));
		assertFalse(AlgorithmOIDs.MessageDigest.isSupported("SHA256"));
		// The raw NONE_WITH_RSA signature counts as supported only without a digest, while
		// SHA256withRSA counts as supported with one.
		assertTrue(AlgorithmOIDs.Signature.isSupportedWithoutDigest(AlgorithmOIDs.Signature.NONE_WITH_RSA));
		assertFalse(AlgorithmOIDs.Signature.isSupportedWithDigest(AlgorithmOIDs.Signature.NONE_WITH_RSA));
		assertTrue(AlgorithmOIDs.Signature.isSupportedWithDigest(SHA256_WITH_RSA));
	}

	@Test
	void holdersConvertTheirAlgorithm() {
		byte[] value = { 1, 2, 3 };
		// Both the two-argument constructor and an explicit null type leave the value typed as
		// OID.
		AlgorithmAndValue byDefault = new AlgorithmAndValue(SHA256, value);
		assertEquals(AlgorithmType.OID, byDefault.getAlgorithmType());
		assertEquals("SHA-256", byDefault.getAlgorithmName());
		assertEquals(AlgorithmType.OID, new AlgorithmAndValue(SHA256, value, null).getAlgorithmType());

		// A holder built by its constructor reports itself computed, while getNotComputedInstance
		// marks a supplied value. Both give the OID whatever form their algorithm came in.
		DigestAlgAndValue digest = new DigestAlgAndValue("SHA256", value, AlgorithmType.NAME);
		assertTrue(digest.isComputed());
		assertEquals(SHA256, digest.getAlgorithmOID());
		DigestAlgAndValue given = DigestAlgAndValue.getNotComputedInstance(AlgorithmURIs.MessageDigest.SHA256, value, AlgorithmType.URI);
		assertFalse(given.isComputed());
		assertEquals(SHA256, given.getAlgorithmOID());

		SignatureAlgAndValue signature = new SignatureAlgAndValue(SHA256_WITH_RSA, value);
		assertEquals("SHA256withRSA", signature.getAlgorithmName());
	}

	@Test
	void composesAndSplitsSignatureAlgorithms() throws Exception {
		// An EC public key passed instead of a signature OID or name yields ECDSA results, so the
		// key's algorithm chooses the signature family.
		PublicKey ecKey = KeyPairGenerator.getInstance("EC").generateKeyPair().getPublic();
		assertEquals("SHA256withRSA", LP7AlgoUtils.getAlgorithmName(SHA256, "RSA"));
		assertEquals("SHA256withECDSA", LP7AlgoUtils.getAlgorithmName(SHA256, ecKey));
		assertEquals("1.2.840.10045.4.3.2", LP7AlgoUtils.getAlgorithmOID(SHA256, ecKey));
		assertEquals(AlgorithmURIs.Signature.SHA256_WITH_ECDSA, LP7AlgoUtils.getAlgorithmURI(SHA256, ecKey));
		assertEquals(SHA256_WITH_RSA, LP7AlgoUtils.getDigestWithSignatureOID(SHA256, RSA));
		assertEquals("SHA256withRSA", LP7AlgoUtils.getDigestWithSignatureName(SHA256, RSA));
		// RSASSA-PSS combined with SHA-256 maps to the RSA-MGF1 URI, not to the plain
		// SHA256withRSA one.
		assertEquals(AlgorithmURIs.Signature.SHA256_WITH_RSA_MGF1, LP7AlgoUtils.getDigestWithSignatureURI(SHA256, AlgorithmOIDs.Signature.RSASSA_PSS));
		// A complete signature OID on either side is returned as is; an unknown part gives null.
		assertEquals(SHA256_WITH_RSA, LP7AlgoUtils.getDigestWithSignatureOID(SHA256_WITH_RSA, EC));
		// The digest and signature OIDs combine only when both are known.
		assertNull(LP7AlgoUtils.getDigestWithSignatureOID("1.2.3.4", RSA));
		assertNull(LP7AlgoUtils.getDigestWithSignatureOID(SHA256, "1.2.3.4"));
		// No digest with a key gives the raw signature, named from the signature table.
		assertEquals("NONEwithRSA", LP7AlgoUtils.getDigestWithSignatureName(null, RSA));

		// Splitting also handles the PSS name with its "andMGF1" suffix and gives the SHA-256 OID.
		assertEquals(SHA256, LP7AlgoUtils.getDigestAlgorithmOID("SHA256withECDSA"));
		assertEquals(SHA256, LP7AlgoUtils.getDigestAlgorithmOID("SHA256withRSAandMGF1"));
		assertEquals(EC, LP7AlgoUtils.getSignatureAlgorithmOID("SHA256withECDSA"));
		// An encryption OID given here comes back unchanged.
		assertEquals(RSA, LP7AlgoUtils.getEncryptionAlgorithmOIDFromSignatureAlgorithmOID(RSA));
		assertEquals("SHA-256", LP7AlgoUtils.getPortableAlgorithmNameFromOID(SHA256));
	}

	@Test
	void algorithmConstantsCreateWorkingJcaObjects() throws Exception {
		byte[] data = "data".getBytes(StandardCharsets.US_ASCII);
		// With null passed as the provider, the digest must still match a plain JDK SHA-256 digest
		// of the same bytes.
		MessageDigest digest = LP7MessageDigestAlgorithm.SHA256.createMessageDigest(null);
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data), digest.digest(data));
		// Both constants resolve the portable name, checked by identity, so SHA256 and SHA_256
		// share the SHA-256 OID.
		assertSame(LP7MessageDigestAlgorithm.SHA_256, LP7MessageDigestAlgorithm.getInstance("SHA-256"));
		assertEquals(SHA256, LP7MessageDigestAlgorithm.SHA_256.getAlgorithmOID());

		// The digest name and the key algorithm select the shared ECDSA constant. A new key pair
		// then signs and verifies, to show both Signature objects it creates can be used.
		LP7SignatureAlgorithm algorithm = LP7SignatureAlgorithm.getInstance("SHA-256", "EC");
		assertSame(LP7SignatureAlgorithm.SHA256_WITH_ECDSA, algorithm);
		java.security.KeyPair keyPair = KeyPairGenerator.getInstance("EC").generateKeyPair();
		Signature signer = algorithm.createSignature(null);
		signer.initSign(keyPair.getPrivate());
		signer.update(data);
		Signature verifier = algorithm.createVerification(null);
		verifier.initVerify(keyPair.getPublic());
		verifier.update(data);
		assertTrue(verifier.verify(signer.sign()));
		// An unknown name still gives an instance, and that instance keeps the name as given.
		assertEquals("MyAlgo", LP7SignatureAlgorithm.getInstance("MyAlgo").getAlgorithmName());
	}
}
