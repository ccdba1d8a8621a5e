package com.tordafen.fileutils.codecs;

/**
 * Defines a codec to {@link Long} data type to/from byte arrays.
 */
public interface LongCodec
{

	/**
	 * Decodes a long value from a byte array.
	 * 
	 * @param data
	 *            Data source holding an encoded long value.
	 * @return Decoded long value.
	 */
	public long decode(final byte[] data);

	/**
	 * Encodes a long value as a byte array.
	 * 
	 * @param val
	 *            Long value to be stored encoded in binary.
	 * @return Binary encoded value.
	 */
	public byte[] encode(final long val);
}
