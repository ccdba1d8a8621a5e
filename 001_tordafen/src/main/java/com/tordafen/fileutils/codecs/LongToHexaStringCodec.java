package com.tordafen.fileutils.codecs;

/**
 * Codec to encode long values as a hexadecimal string.
 */
class LongToHexaStringCodec implements LongCodec
{

	@Override
	public long decode(final byte[] data)
	{
		// Accepts a leading minus sign, matching the signed output of encode; text in a charset
		// other than ASCII-compatible default may fail.
		return Long.parseLong(new String(data), 16);
	}

	@Override
	public byte[] encode(final long val)
	{
		// Signed hexadecimal, so -1 encodes as "-1", not "ffffffffffffffff". Example: 255 encodes
		// as "ff".
		return (Long.toString(val, 16)).getBytes();
	}

}
