/*
 * Checks conversion between a fixed-length R||S signature and its DER SEQUENCE of two INTEGERs.
 * The first test uses hand-built values; the second uses real P-256 ECDSA signatures, which the
 * platform verifies in P1363 form.
 */
package com.tordafen.commons.provider.signatures.dsa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.SignatureException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.junit.jupiter.api.Test;

class DSASignatureUtilsTest {

	/**
	 * 2^247 has a bit length of 248, so any value below it has at most 247 bits and a DER content
	 * of at most 31 bytes, where most 256-bit values take 32 or 33.
	 */
	private static final BigInteger SHORT = BigInteger.ONE.shiftLeft(247);

	@Test
	void rsAndAsn1RoundTrip() throws Exception {
		byte[] rs = new byte[64];
		rs[0] = (byte) 0x80; // R has its high bit set, S has leading zeros
		rs[63] = 7;
		// R is 0x80 followed by 31 zero bytes, which is 2^255, and its DER integer needs a leading
		// 0x00 (33 bytes); S is 7 and shrinks to one byte. asn1ToRS must undo both to give the 64
		// bytes back.
		byte[] der = DSASignatureUtils.rsToASN1(rs);
		ASN1Sequence sequence = ASN1Sequence.getInstance(der);
		assertEquals(BigInteger.ONE.shiftLeft(255), ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue());
		assertEquals(BigInteger.valueOf(7), ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue());
		assertArrayEquals(rs, DSASignatureUtils.asn1ToRS(der));

		// A DER NULL is well-formed but is not a sequence, and gives null; bytes that are not DER
		// at all give SignatureException.
		assertNull(DSASignatureUtils.asn1ToRS(DERNull.INSTANCE.getEncoded()));
		assertThrows(SignatureException.class, () -> DSASignatureUtils.asn1ToRS(new byte[] { 1, 2, 3 }));
	}

	@Test
	void p256SignaturesWithShortValuesKeepTheirLength() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		KeyPair keyPair = generator.generateKeyPair();
		Signature signer = Signature.getInstance("SHA256withECDSA");
		signer.initSign(keyPair.getPrivate());
		// The signer produces DER and the verifier takes P1363, so each signature verifies only
		// after passing through asn1ToRS.
		Signature verifier = Signature.getInstance("SHA256withECDSAinP1363Format");
		verifier.initVerify(keyPair.getPublic());

		// Sign until R or S is short enough that its minimal encoding is an odd number of bytes
		// (about one signature in 256); every R||S made on the way must verify.
		boolean shortValueSeen = false;
		for (int i = 0; i < 20000 && !shortValueSeen; i++) {
			// Each pass signs different data; Signature resets after sign, so each update starts a
			// new message.
			byte[] data = BigInteger.valueOf(i).toByteArray();
			signer.update(data);
			byte[] der = signer.sign();
			ASN1Sequence sequence = ASN1Sequence.getInstance(der);
			shortValueSeen = ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue().compareTo(SHORT) < 0
					|| ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue().compareTo(SHORT) < 0;

			byte[] rs = DSASignatureUtils.asn1ToRS(der);
			assertEquals(64, rs.length);
			verifier.update(data);
			assertTrue(verifier.verify(rs), "signature " + i);
			// Re-encoding must give the platform's exact DER bytes, so rsToASN1 has to write
			// minimal integers.
			assertArrayEquals(der, DSASignatureUtils.rsToASN1(rs));
		}
		// Without a short value the loop never reached the case under test; over 20000 tries at
		// about 1 in 256, a miss is vanishingly rare.
		assertTrue(shortValueSeen);
	}
}
