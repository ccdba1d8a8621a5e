/*
 * Static facade that sends each conversion to one shared JdkDatatypeConverter, which works on the
 * JDK's HexFormat and Base64.
 */
package com.tordafen.fileutils.codecs;

import java.util.Base64;
import java.util.HexFormat;

/**
 * Static conversions between byte arrays and their hexadecimal (upper case) and Base64 forms.
 * Base64 parsing accepts line breaks.
 */
public final class DatatypeConverter
{
	/**
	 * The converter has no fields, so one instance serves every caller.
	 */
	private static final DatatypeConverterInterface CONVERTER = new JdkDatatypeConverter();

	private DatatypeConverter() {}

	public static byte[] parseBase64Binary(String lexicalXSDBase64Binary) { return CONVERTER.parseBase64Binary(lexicalXSDBase64Binary); }

	public static byte[] parseHexBinary(String lexicalXSDHexBinary) { return CONVERTER.parseHexBinary(lexicalXSDHexBinary); }

	public static String printBase64Binary(byte[] val) { return CONVERTER.printBase64Binary(val); }

	public static String printHexBinary(byte[] val) { return CONVERTER.printHexBinary(val); }

	/**
	 * Implementation on the JDK's HexFormat and Base64.
	 */
	private static final class JdkDatatypeConverter implements DatatypeConverterInterface
	{
		/**
		 * The MIME decoder skips any character outside the Base64 alphabet, line breaks included,
		 * instead of failing on it.
		 */
		@Override
		public byte[] parseBase64Binary(String lexicalXSDBase64Binary) { return Base64.getMimeDecoder().decode(lexicalXSDBase64Binary); }

		/**
		 * Digits of either case are accepted, but an odd number of digits or a non-hex character
		 * throws IllegalArgumentException.
		 */
		@Override
		public byte[] parseHexBinary(String lexicalXSDHexBinary) { return HexFormat.of().parseHex(lexicalXSDHexBinary); }

		/**
		 * The basic encoder adds no line breaks: bytes 1, 2, 3 give "AQID".
		 */
		@Override
		public String printBase64Binary(byte[] val) { return Base64.getEncoder().encodeToString(val); }

		/**
		 * Two digits per byte, no separator: bytes 10 and 255 give "0AFF".
		 */
		@Override
		public String printHexBinary(byte[] val) { return HexFormat.of().withUpperCase().formatHex(val); }
	}
}
