package com.tordafen.fileutils.codecs;

/**
 * Codec to encode long values as a decimal string.
 */
class LongToStringCodec implements LongCodec
{

	@Override
	public long decode(final byte[] data)
	{
		// Throws NumberFormatException on surrounding whitespace or a trailing newline in the
		// data.
		return Long.parseLong(new String(data));
	}

	@Override
	public byte[] encode(final long value)
	{
		// Example: -42 encodes as the three bytes of "-42" in the default charset.
		return (Long.toString(value)).getBytes();
	}

}
