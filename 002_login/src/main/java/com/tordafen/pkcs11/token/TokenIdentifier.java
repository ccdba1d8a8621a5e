package com.tordafen.pkcs11.token;

import java.util.Objects;

/**
 * Identifies a token by its serial number and a hash that tells apart tokens sharing a
 * serial number. The hash may be null. Used as a map key.
 */
public final class TokenIdentifier {

	private final String serialNumber;

	private final String hash;

	private TokenIdentifier(String serialNumber, String hash) {
		this.serialNumber = serialNumber;
		this.hash = hash;
	}

	/**
	 * A new instance each call: compare with equals, not ==.
	 */
	public static TokenIdentifier getInstance(String serialNumber, String hash) {
		return new TokenIdentifier(serialNumber, hash);
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TokenIdentifier)) {
			return false;
		}
		TokenIdentifier other = (TokenIdentifier) obj;
		// Null is allowed in both fields; a null hash matches only another null hash.
		return Objects.equals(serialNumber, other.serialNumber) && Objects.equals(hash, other.hash);
	}

	@Override
	public int hashCode() {
		// Consistent with equals, over the same two fields.
		return Objects.hash(serialNumber, hash);
	}

}
