package com.tordafen.fileutils.io.stream;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.util.encoders.Base64;

/**
 * This class implements an output stream that encodes the written data to
 * base64, or decodes the written base64 data, before passing it to the
 * underlying stream.
 */
public class Base64OutputStream extends FilterOutputStream {
	
	public static final boolean ENCODE = true;
	public static final boolean DECODE = false;
	
	private boolean encodeFlag;
	private int position;
	private byte[] buffer;
	private int bufferLength;
	private byte[] data;

	/**
	 * Constructs a base64 encoded output stream. Each data written will be
	 * encoded in base64 when written out.
	 * 
	 * @param out The output stream to use.
	 * @param bufferSize The buffer size that will be used to write out decoded data. 
	 * The Base64 buffer may grow that size and more if necessary, depending on the length of
	 * streams to be encoded. 
	 */
	public Base64OutputStream(OutputStream out, int bufferSize) {
		
		this(out, bufferSize, ENCODE);
	}

	/**
	 * Constructs an Base64 output stream with the given operation and the
	 * given buffer size.
	 * 
	 * @param out The output stream to use.
	 * @param bufferSize The buffer size that will be used to write out decoded data. 
	 * The Base64 buffer may grow that size and more if necessary, depending on the length of
	 * streams to be encoded.
	 * @param encode DECODE to decode Base64 stream, ENCODE to output Base64 stream.
	 */
	public Base64OutputStream(OutputStream out, int bufferSize, boolean encode) {
		
		super(out);
		
		this.encodeFlag = encode;
		// Work proceeds in whole blocks: 3 raw bytes make 4 Base64 characters when encoding, 4
		// characters decode to 3 bytes.
		this.bufferLength = encode ? 3 : 4;
		this.buffer = new byte[bufferLength];
		this.position = 0;
		this.data = new byte[bufferSize + bufferLength];
	}

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public void write(byte[] bytes, int off, int len) throws IOException {

		int realLen = len;
		if (!encodeFlag) {
			// Whitespace is removed in place in the caller's array, and only the compacted count
			// is used from here on.
			realLen = removeWhiteSpace(bytes, off, realLen);
		}
		
		int size = position + realLen;
		if (size < bufferLength) {
			// Not enough bytes for a full block yet, keep them pending
			System.arraycopy(bytes, off, buffer, position, realLen);
			position = size;
			return;
		}
		// Only full blocks are converted; the rest waits. Example: 2 pending plus 7 new gives 9,
		// so 9 bytes are encoded and none carried when encoding; when decoding 8 go out and 1 is
		// kept.
		int excedeedLength = size % bufferLength;
		int encodedLength  = size - excedeedLength;
		
		// The array grows for large writes and is never shrunk.
		if (data.length < encodedLength) {
			data = new byte[encodedLength];
		}
		
		System.arraycopy(buffer, 0, data, 0, position);
		System.arraycopy(bytes, off, data, position, encodedLength - position);
		
		// Converts base64
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		if (encodeFlag) {
			Base64.encode(data, 0, encodedLength, bout);
		} else {
			Base64.decode(new String(data, 0, encodedLength), bout);
		}
		out.write(bout.toByteArray());

		// The leftover bytes are the tail of this write, since pending bytes always fit inside the
		// converted part once size reaches a block.
		System.arraycopy(bytes, off + realLen - excedeedLength, buffer, 0, excedeedLength);
		position = excedeedLength;
	}

	/**
	 * Flushes this output stream and forces any buffered output bytes to be
	 * written out to the stream.
	 */
	@Override
	public void flush() throws IOException {
		
		super.flush();
		
		// Partial blocks are emitted as padded Base64 only when encoding; a leftover when decoding
		// means truncated input.
		if (position > 0) {
			
			if (!encodeFlag) {
				throw new IOException("Base64 input not properly padded.");
			}
			
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			Base64.encode(buffer, 0, position, bout);
			out.write(bout.toByteArray());
			// Flushing an unfinished encode block pads it, so flushing in the middle of a stream
			// ends the Base64 output early.
			position = 0;
		}

		out.flush();
	}

	/**
	 * Close the stream. This will write the last bytes into the underlying
	 * stream and close it.
	 */
	@Override
	public void close() throws IOException {

		// Flush first so the final partial block is written before the underlying stream closes.
		flush();
		super.close();
		buffer = null;
		out = null;
	}
	
	/**
	 * Removes whitespace from the chunked stream, compacting the remaining
	 * bytes from the given offset, and returns their count.
	 */
	protected static int removeWhiteSpace(byte[] data, int offset, int len) {
		
		int newSize = 0;
		int length = offset + len;
		
		for (int i = offset; i < length; i++) {
			byte octet = data[i];
			if (!isWhiteSpace(octet)) {
				// Compaction writes at or before the read index, so reading the same array is not
				// disturbed.
				data[offset + newSize++] = octet;
			}
		}
		
		return newSize;
	}
	
	/**
	 * Indicates if an octet is a whitespace character.
	 * @param octet The octet to verify.
	 */
	private static boolean isWhiteSpace(byte octet) {
		return octet == 0x20 || octet == 0xd || octet == 0xa || octet == 0x9;
	}
}
