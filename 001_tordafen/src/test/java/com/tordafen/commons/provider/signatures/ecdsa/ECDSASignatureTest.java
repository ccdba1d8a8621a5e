package com.tordafen.commons.provider.signatures.ecdsa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ECDSASignatureTest {

	private static KeyPair keyPair;

	@BeforeAll
	static void setUp() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		keyPair = generator.generateKeyPair();
	}

	/**
	 * Each index signs its own data, which the checks rebuild from the same index.
	 */
	private static byte[] sign(Signature signer, int i) throws Exception {
		signer.update(BigInteger.valueOf(i).toByteArray());
		return signer.sign();
	}

	@Test
	void adapterAndCheckerWorkOnRealSignatures() throws Exception {
		Signature signer = Signature.getInstance("SHA256withECDSAinP1363Format");
		signer.initSign(keyPair.getPrivate());
		// A signature whose shorter value has 31 bytes: the adapter drops the sign byte of a long
		// value and pads a short one.
		byte[] rs;
		BigInteger r;
		BigInteger s;
		int i = 0;
		do {
			rs = sign(signer, ++i);
			// Both 32-byte halves are read as unsigned numbers.
			r = new BigInteger(1, Arrays.copyOf(rs, 32));
			s = new BigInteger(1, Arrays.copyOfRange(rs, 32, 64));
		} while ((Math.min(r.bitLength(), s.bitLength()) + 7) / 8 != 31);

		byte[] adapted = new ECDSASignatureAdapter().createSignatureValue(new BigInteger[] { r, s });
		// Both values come back as 32 bytes each, so the result equals the signer's own R||S.
		assertArrayEquals(rs, adapted);
		byte[] data = BigInteger.valueOf(i).toByteArray();
		assertTrue(ECDSASignatureChecker.checkSignature(adapted, data, "SHA-256", keyPair.getPublic()));
		assertFalse(ECDSASignatureChecker.checkSignature(adapted, new byte[] { 0 }, "SHA-256", keyPair.getPublic()));
		// An unknown digest name throws instead of returning false.
		assertThrows(SignatureException.class, () -> ECDSASignatureChecker.checkSignature(adapted, data, "NoSuchDigest", keyPair.getPublic()));
	}

	@Test
	void shortPartIsPaddedToTheLengthOfTheOther() {
		// S is two bytes shorter than R
		byte[] rs = new byte[64];
		Arrays.fill(rs, 0, 32, (byte) 0x11);
		// Bytes 32 and 33 stay zero, so S has 30 significant bytes and must be padded back to 32.
		Arrays.fill(rs, 34, 64, (byte) 0x22);
		BigInteger r = new BigInteger(1, Arrays.copyOf(rs, 32));
		BigInteger s = new BigInteger(1, Arrays.copyOfRange(rs, 32, 64));
		assertArrayEquals(rs, new ECDSASignatureAdapter().createSignatureValue(r, s));
	}

	@Test
	void checkerAcceptsValuesStartingWithFFBytes() throws Exception {
		Signature signer = Signature.getInstance("SHA256withECDSAinP1363Format");
		signer.initSign(keyPair.getPrivate());
		// Sign until R or S starts with 0xFF followed by a byte with its high bit set, which read
		// as a signed number loses its leading 0xFF (about one signature in 256).
		int found = 0;
		// At about one in 256 each, 50000 tries are ample for three hits.
		for (int i = 0; i < 50000 && found < 3; i++) {
			byte[] rs = sign(signer, i);
			// -1 is the byte 0xFF, and a negative next byte has its high bit set.
			if ((rs[0] == -1 && rs[1] < 0) || (rs[32] == -1 && rs[33] < 0)) {
				found++;
				assertTrue(ECDSASignatureChecker.checkSignature(rs, BigInteger.valueOf(i).toByteArray(), "SHA-256", keyPair.getPublic()), "signature " + i);
			}
		}
		assertEquals(3, found);
	}
}
