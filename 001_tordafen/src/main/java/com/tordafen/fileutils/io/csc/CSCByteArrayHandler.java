/*
 * Keeps written bytes in a growable in-memory array so they can be read back. getOutputStream
 * zeroes the count and returns a stream that appends at it, getInputStream reads only the first
 * count bytes, and release just zeroes the count while keeping the array.
 */
package com.tordafen.fileutils.io.csc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements a CSC handler based on byte arrays for in-memory CSC data.
 * 
 */
public class CSCByteArrayHandler extends CSCHandler {

	private static final int BLOCK_SIZE = 64 * 1024;

	private byte[] buffer;
	private int count;

	protected CSCByteArrayHandler() {

		buffer = new byte[BLOCK_SIZE];
		count = 0;
	}

	/**
	 * A negative size falls back to one block; a size of zero gives an empty array that grows on
	 * the first write.
	 */
	protected CSCByteArrayHandler(int size) {

		if (size >= 0) {
			buffer = new byte[size];
		} else {
			buffer = new byte[BLOCK_SIZE];
		}

		count = 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OutputStream getOutputStream() throws IOException {

		count = 0;
		return newOutputStream();
	}

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public InputStream getInputStream() throws IOException {
		return new ByteArrayInputStream(buffer, 0, count);
	}

	private OutputStream newOutputStream() {

		return new OutputStream() {

			@Override
			public synchronized void write(int b) {

				int newcount = count + 1;
				if (newcount > buffer.length) {

					byte[] newbuf = new byte[Math.max(buffer.length + BLOCK_SIZE, newcount)];
					System.arraycopy(buffer, 0, newbuf, 0, count);
					buffer = newbuf;
				}

				buffer[count] = (byte) b;
				count = newcount;
			}

			@Override
			public synchronized void write(byte b[], int off, int len) {

				if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {

					throw new IndexOutOfBoundsException();

				} else if (len == 0) {
					return;
				}

				int newcount = count + len;
				if (newcount > buffer.length) {

					// Growth is at least one block. A 10-byte write into a full 64 KiB array makes
					// it 128 KiB, while a 100 KiB write into a zero-length array sizes it to
					// exactly 100 KiB.
					byte[] newbuf = new byte[Math.max(buffer.length + BLOCK_SIZE, newcount)];
					System.arraycopy(buffer, 0, newbuf, 0, count);
					buffer = newbuf;
				}

				System.arraycopy(b, off, buffer, count, len);
				count = newcount;
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public void release() {
		count = 0;
	}

}
