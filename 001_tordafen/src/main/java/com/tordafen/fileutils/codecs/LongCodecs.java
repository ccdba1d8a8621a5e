package com.tordafen.fileutils.codecs;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.FileUtilities;
import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.OutputFileDestination;

import java.io.File;

/**
 * Group of essential codec long value readers/writers from/into files.
 */
public final class LongCodecs
{
	private static final LPLogger logger = LPLogger.getLogger(LongCodecs.class);

	/**
	 * Codec that writes the {@code long} value as 8 bytes, most significant byte first.
	 */
	public static final LongToBinaryCodec TO_BINARY = new LongToBinaryCodec();

	/**
	 * Codec that writes {@code long} values as a decimal string, readable as text data.
	 */
	public static final LongToStringCodec TO_STRING = new LongToStringCodec();

	/**
	 * Codec that writes the {@code long} value encoded as hexadecimal string in ASCII.
	 */
	public static final LongToHexaStringCodec TO_HEXA_STRING = new LongToHexaStringCodec();

	// Prohibits instantiation.
	private LongCodecs()
	{
	}

	/**
	 * Gets {@code long} value from a file written in compatible format specified by
	 * {@code codec} codec instance. The file content should be complete and compatible
	 * with the codec. A missing file or any error results in a return value of 0; errors
	 * are logged.
	 * 
	 * @param file
	 *            File holding the encoded value.
	 * @param codec
	 *            Codec used to decode the file content.
	 * @return The decoded value, or 0.
	 */
	public static long read(final File file, final LongCodec codec)
	{
		long value = 0L;

		// A missing file returns 0 without logging, which a caller cannot tell apart from a stored
		// value of 0.
		if (file.exists())
		{
			try
			{
				// The whole file is read, so the content must hold exactly one encoded value with
				// no trailing data for strict codecs.
				final byte[] data = FileUtilities.readCompleteFile(file);

				value = codec.decode(data);
			}
			catch (final Exception e)
			{
				// Decoding or read errors are only logged; the method still returns 0.
				logger.error(e.getMessage(), e);
			}
		}

		return value;
	}

	/**
	 * Writes a long value into a given file using the specified codec. Errors are notified
	 * using a logger and nothing returned.
	 * 
	 * @param value
	 *            Value to write.
	 * @param file
	 *            Destination file.
	 * @param codec
	 *            Codec used to encode the value.
	 */
	public static void write(final long value, final File file, final LongCodec codec)
	{
		try
		{
			final byte[] data = codec.encode(value);
			// The true flag is passed to OutputFileDestination; its meaning for existing content
			// is not shown here.
			final OutputFileDestination destination = new OutputFileDestination(file, true);

			IOUtilities.writeComplete(data, destination);
		}
		catch (final Exception e)
		{
			// Write failures are swallowed after logging, so callers cannot detect that the value
			// was not stored.
			logger.error(e.getMessage(), e);
		}
	}

}
