package com.tordafen.commons.utils;

import com.tordafen.fileutils.codecs.BinaryCodecs;

/**
 * A simple wrapper of Base64 encoder.
 */
public final class Base64Utils {

	/**
	 * Private constructor
	 */
	private Base64Utils() {
	}

	/**
	 * Delegates to BinaryCodecs.BASE64. The same codec must be used on both sides for round trips
	 * with decode.
	 */
	public static String encode(final byte[] input) {
		return BinaryCodecs.BASE64.encode(input);
	}

	public static byte[] decode(final String input) {
		return BinaryCodecs.BASE64.decode(input);
	}

}
