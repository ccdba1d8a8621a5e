package com.tordafen.commons.utils;

import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.security.SecureRandom;

/**
 * Makes identifiers usable as XML ID attribute values.
 */
public final class IDSecurizer {

	/**
	 * Constructor.
	 */
	private IDSecurizer() {
		// Nothing to do
	}

	/**
	 * ID prefix.
	 */
	public final static String ID = "ID";

	/**
	 * Returns an ID usable as an XML attribute ID. If the input is null or empty, a random ID is built;
	 * otherwise the input is returned, prefixed when it does not begin with a letter.
	 * @param id Identifier used as basis for building of ID.
	 * @return ID beginning with a letter.
	 */
	public static String securize(final String id) {
		String finalId = id;

		// Id is null or empty.
		if (ValidationUtils.isStringNullOrEmpty(id)) {
			// 8 random bytes give 16 hex characters, so a random ID is "ID" followed by 16 hex
			// digits.
			SecureRandom random = new SecureRandom();
			byte[] bytes = new byte[8];
			random.nextBytes(bytes);
			finalId = ID + BinaryCodecs.HEX.encode(bytes);
			// Id is not null and does not begin with a letter.
		} else if (Character.isLetter(id.charAt(0)) == false) {
			finalId = ID + finalId;
		}

		return finalId;
	}


}
