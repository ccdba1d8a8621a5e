package com.tordafen.fileutils.codecs;

/**
 * Byte array to string conversions in hexadecimal and Base64 forms.
 */
interface DatatypeConverterInterface
{

	/**
	 * Implementations convert between byte arrays and their Base64 or hexadecimal text forms.
	 */
	byte[] parseBase64Binary(String lexicalXSDBase64Binary);

	byte[] parseHexBinary(String lexicalXSDHexBinary);

	String printBase64Binary(byte[] val);

	String printHexBinary(byte[] val);

}
