package com.tordafen.commons.password;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Holds one password as bytes, either plain or encrypted. Encrypted bytes go through the engine on
 * the first getPassword call and are then replaced by the plaintext, so later calls skip
 * decryption. isSaved marks the entries the manager writes to file.
 */
public abstract class PasswordEntry  {
	private final static String ENCODING = StandardCharsets.UTF_8.name();

	private PasswordDecryptionEngine passwordDecryption;

	private byte[] password;
	private boolean isEncrypted;
	private boolean isSaved;

	protected PasswordEntry(byte[] password, boolean isSaved ) {
		this(null, password, false, isSaved);
	}

	protected PasswordEntry(PasswordDecryptionEngine passwordDecryption, byte[] password, boolean isEncrypted, boolean isSaved ) {
		this.passwordDecryption = passwordDecryption;
		this.password = password;
		this.isEncrypted = isEncrypted;
		this.isSaved = isSaved;
	}

	/**
	 * Decodes the bytes as UTF-8 into a new char array on each call; if decryption throws, the
	 * entry stays encrypted.
	 */
	public char[] getPassword( ) throws IOException, GeneralSecurityException {
		byte[] plainPassword = null;
		if (isEncrypted) {
			plainPassword = passwordDecryption.decrypt(password);

			password = plainPassword;

			isEncrypted = false;
		} else {
			plainPassword = password;
		}

		return(new String(plainPassword, ENCODING).toCharArray());
	}

	public boolean isSaved() {
		return(isSaved);
	}
}
