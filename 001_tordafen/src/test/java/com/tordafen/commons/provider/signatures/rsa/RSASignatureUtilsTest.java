/*
 * Checks that RSASignatureUtils builds a PKCS#1 DigestInfo from a SHA-256 hash and reads its
 * digest identifier back. It then proves the encoding by signing the DigestInfo raw with
 * NONEwithRSA and verifying the result with SHA256withRSA over the original data. It also covers
 * an identifier without parameters, an unknown digest name and a malformed structure.
 */
package com.tordafen.commons.provider.signatures.rsa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.SignatureException;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.junit.jupiter.api.Test;

class RSASignatureUtilsTest {

	/**
	 * Dotted SHA-256 identifier in the form derEncode takes and extractDigestOID returns; the
	 * library constant id_sha256 below extracts to the same text.
	 */
	private static final String SHA256 = "2.16.840.1.101.3.4.2.1";

	@Test
	void digestInfoMatchesPkcs1Signatures() throws Exception {
		byte[] data = "data".getBytes(StandardCharsets.US_ASCII);
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(data);
		byte[] digestInfo = RSASignatureUtils.prepareHashForRSA(hash, "SHA256");
		// A digest name and a dotted OID must give byte-identical DigestInfo.
		assertArrayEquals(digestInfo, RSASignatureUtils.derEncode(SHA256, hash));
		assertEquals(SHA256, RSASignatureUtils.extractDigestOID(digestInfo));

		// NONEwithRSA over the DigestInfo gives the same signature as SHA256withRSA over the data.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keyPair = generator.generateKeyPair();
		Signature raw = Signature.getInstance("NONEwithRSA");
		raw.initSign(keyPair.getPrivate());
		raw.update(digestInfo);
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(keyPair.getPublic());
		verifier.update(data);
		// Verification passes only if the DigestInfo bytes equal what SHA256withRSA builds
		// internally before padding.
		assertTrue(verifier.verify(raw.sign()));

		// Given as is, an identifier without parameters gives a DigestInfo with no NULL.
		byte[] absent = RSASignatureUtils.derEncode(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256), hash);
		// A DER NULL takes two bytes, so the prepared DigestInfo carries explicit NULL parameters
		// and this one carries none.
		assertEquals(digestInfo.length - 2, absent.length);
		assertEquals(SHA256, RSASignatureUtils.extractDigestOID(absent));

		// An unknown digest name fails with the checked SignatureException, not a runtime error.
		assertThrows(SignatureException.class, () -> RSASignatureUtils.prepareHashForRSA(hash, "NoSuchDigest"));
		// The two bytes form an empty DER SEQUENCE, which holds no algorithm identifier to read.
		assertThrows(RuntimeException.class, () -> RSASignatureUtils.extractDigestOID(new byte[] { 0x30, 0 }));
	}
}
