package com.tordafen.fileutils.codecs;

/**
 * Utility enumeration to encode and decode binary data with different codecs.
 */
public enum BinaryCodecs
{		
	/**
	 * Do not apply any frontier encoding. The byte array is transformed directly into a string with default character set to
	 * compile the sub-array into a string, this way it is compatible with strings variables.
	 */
	NONE {
		// Uses the platform default charset both ways, so bytes that are not valid in that charset
		// may not survive encode then decode.
		@Override
		public String encode(final byte[] data) { return new String(data); }
		@Override
		public byte[] decode(final String data) { return data.getBytes(); }
		// Returns the same array instance, not a copy.
		@Override
		public byte[] decode(final byte [] data) { return data; }
	},

	/**
	 * Codifies byte array to string printing characters as an hexadecimal string in ASCII (notice that ASCII is compatible
	 * with UTF-8).
	 */
	HEX			{
		@Override
		public String encode(final byte[] data) { return DatatypeConverter.printHexBinary(data); }
		@Override
		public byte[] decode(final String data) { return	DatatypeConverter.parseHexBinary(data); }
		// The bytes are turned into text with the default charset before hex parsing, so they must
		// hold ASCII hex digits.
		@Override
		public byte[] decode(final byte [] data) { return	DatatypeConverter.parseHexBinary(new String(data)); }
	},
	
	/**
	 * Codifies byte array to string printing characters in BASE64 codification (as text data).
	 */
	BASE64	{
		@Override
		public String encode(final byte[] data) { return DatatypeConverter.printBase64Binary(data); }
		@Override
		public byte[] decode(final String data) { return	DatatypeConverter.parseBase64Binary(data); }
		// As for HEX, the byte input is read as text in the default charset before Base64
		// decoding.
		@Override
		public byte[] decode(final byte [] data) { return	DatatypeConverter.parseBase64Binary(new String(data)); }
	};

	
	public abstract String encode(final byte[] data);
	public abstract byte[] decode(final String data);
	public abstract byte[] decode(final byte [] data);
}
