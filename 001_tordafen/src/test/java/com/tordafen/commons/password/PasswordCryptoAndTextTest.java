/*
 * Tests the password store's building blocks without a manager. It covers password-based
 * encryption round trips through EncryptionService and DecryptionService, and MAC checks through
 * MacUtils. It also covers the text form of a PlainTextPasswordStore, which must parse back to the
 * same text even when fields hold commas, slashes and brackets.
 */
package com.tordafen.commons.password;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.password.crypto.DecryptionService;
import com.tordafen.commons.password.crypto.EncryptionService;
import com.tordafen.commons.password.crypto.InvalidPasswordException;
import com.tordafen.commons.password.crypto.MacUtils;
import com.tordafen.commons.password.plaintext.PlainTextNetworkPasswordEntry;
import com.tordafen.commons.password.plaintext.PlainTextPasswordEntries;
import com.tordafen.commons.password.plaintext.PlainTextPasswordEntry;
import com.tordafen.commons.password.plaintext.PlainTextPasswordStore;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PasswordCryptoAndTextTest {

	@Test
	void pbeRoundTripAndWrongPassword() throws Exception {
		byte[] plain = "top secret".getBytes(StandardCharsets.UTF_8);
		EncryptionService encryption = EncryptionService.getInstance("master".toCharArray(), null);
		byte[] cipherText = encryption.encrypt(plain);

		// The decryption side is built only from what the encryption side exposes (algorithm name,
		// salt, iteration count), so these three plus the password must suffice to decrypt.
		DecryptionService decryption = DecryptionService.getInstance(encryption.getAlgorithmName(),
				encryption.getSalt(), encryption.getIterations(), null);
		decryption.setMasterPassword("master".toCharArray());
		assertArrayEquals(plain, decryption.decrypt(cipherText));

		// A wrong key fails the padding check but by chance (1 in 256): three are not all that lucky.
		int refused = 0;
		// A wrong password that slips past padding must still give other bytes; at least one of
		// the three must be refused outright.
		for (String wrong : new String[] { "wrong1", "wrong2", "wrong3" }) {
			decryption.setMasterPassword(wrong.toCharArray());
			try {
				assertFalse(Arrays.equals(plain, decryption.decrypt(cipherText)));
			} catch (InvalidPasswordException e) {
				refused++;
			}
		}
		assertTrue(refused > 0);
	}

	@Test
	void macIsCheckedAgainstThePassword() throws Exception {
		byte[] data = "entries".getBytes(StandardCharsets.UTF_8);
		byte[] mac = MacUtils.createMac("master", data);
		MacUtils.checkMac("master", data, mac);
		// The same data and MAC under another password must fail with InvalidPasswordException,
		// the same type a failed decryption throws.
		assertThrows(InvalidPasswordException.class, () -> MacUtils.checkMac("other", data, mac));
	}

	@Test
	void storeTextIsParsedBackWithSeparatorsInFields() {
		// Host, username and domain hold commas, slashes and brackets, to prove that separators
		// inside fields survive toString and getInstance.
		PlainTextNetworkPasswordEntry network = new PlainTextNetworkPasswordEntry("host, / , [x]", 3128, true,
				"http", "user , name/,", null, "dom,ain");
		PlainTextPasswordEntry entry = new PlainTextPasswordEntry("1.3.6.1.4.1.22542.8.1.1", network,
				new byte[] { 1, 2, 3 });
		// Two copies of one entry: the test reads index 1, so the parser must keep both and not
		// stop after the first.
		PlainTextPasswordEntries entries = new PlainTextPasswordEntries("PBEWithMD5AndDES", new byte[] { 9, 8 }, 20,
				List.of(entry, entry));
		// The last argument is read back as getMasterPasswordIndex, checked below as 0.
		PlainTextPasswordStore store = new PlainTextPasswordStore(new byte[] { 7 }, entries, 0);

		PlainTextPasswordStore parsed = PlainTextPasswordStore.getInstance(store.toString());

		// Comparing the whole texts covers every field at once; the asserts that follow pin single
		// values.
		assertEquals(store.toString(), parsed.toString());
		assertEquals(0, parsed.getMasterPasswordIndex());
		assertEquals(20, parsed.getPasswordEntries().getIteration());
		PlainTextPasswordEntry parsedEntry = parsed.getPasswordEntries().getPasswordEntries().get(1);
		assertArrayEquals(new byte[] { 1, 2, 3 }, parsedEntry.getEncryptedPassword());
		PlainTextNetworkPasswordEntry parsedNetwork = parsedEntry.getContent();
		assertEquals("host, / , [x]", parsedNetwork.getHost());
		assertEquals("user , name/,", parsedNetwork.getUsername());
		assertEquals("dom,ain", parsedNetwork.getDomain());
		// A null realm must come back as null, not as an empty string.
		assertNull(parsedNetwork.getRealm());
		assertTrue(parsedNetwork.isProxy());
	}
}
