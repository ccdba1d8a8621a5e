package com.tordafen.commons.password;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Turns stored ciphertext into plaintext bytes for an entry; the password manager's implementation
 * may prompt for the master password.
 */
public interface PasswordDecryptionEngine {
	public byte[] decrypt(byte[] encryptedPassword) throws IOException, GeneralSecurityException;
}
