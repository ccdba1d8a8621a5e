/*
 * Converts a long to and from exactly 8 big-endian bytes, and decode reverses encode.
 */
package com.tordafen.fileutils.codecs;

/**
 * Binary codec generating an 8 bytes binary representation of a long value.
 */
class LongToBinaryCodec implements LongCodec
{

	@Override
	public long decode(final byte[] data)
	{
		// Any other length, including empty, decodes to 0, the same result as an encoded zero.
		if (data.length != 8)
			return 0;

		// Only byte 0 keeps its sign, so eight 0xFF bytes give -1; the other bytes are masked to
		// 0..255 before shifting.
		final long val =
			((long) data[0] << 56) +
				((long) (data[1] & 255) << 48) +
				((long) (data[2] & 255) << 40) +
				((long) (data[3] & 255) << 32) +
				((long) (data[4] & 255) << 24) +
				((data[5] & 255) << 16) +
				((data[6] & 255) << 8) + ((data[7] & 255) << 0);

		return val;
	}

	@Override
	public byte[] encode(final long value)
	{
		final byte[] data = new byte[8];

		// The byte cast keeps the low 8 bits of each shift, so 256 encodes as 0,0,0,0,0,0,1,0.
		data[0] = (byte) (value >>> 56);
		data[1] = (byte) (value >>> 48);
		data[2] = (byte) (value >>> 40);
		data[3] = (byte) (value >>> 32);
		data[4] = (byte) (value >>> 24);
		data[5] = (byte) (value >>> 16);
		data[6] = (byte) (value >>> 8);
		data[7] = (byte) (value >>> 0);

		return data;
	}

}
