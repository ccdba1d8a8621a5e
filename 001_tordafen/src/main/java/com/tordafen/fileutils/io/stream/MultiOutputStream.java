package com.tordafen.fileutils.io.stream;

import com.tordafen.fileutils.IOUtilities;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

/**
 * The multi-output stream class allows to write several streams at once.
 * 
 */
public class MultiOutputStream extends OutputStream {

	private Collection<OutputStream> outTargets;

	/**
	 * Creates a new multi-output stream.
	 * 
	 * @param outTargets
	 *            The underlying output targets.
	 */
	public MultiOutputStream(Collection<OutputStream> outTargets) {
		this.outTargets = outTargets;
	}

	/**
	 * @see java.io.OutputStream#write(int)
	 */
	@Override
	public void write(int b) throws IOException {

		// Targets are written in iteration order; if one throws, later targets miss that write.
		for (OutputStream outputStream : outTargets) {
			outputStream.write(b);
		}
	}

	/**
	 * @see java.io.OutputStream#write(byte[])
	 */
	@Override
	public void write(byte[] b) throws IOException {

		for (OutputStream outputStream : outTargets) {
			outputStream.write(b);
		}
	}

	/**
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {

		for (OutputStream outputStream : outTargets) {
			outputStream.write(b, off, len);
		}
	}

	/**
	 * @see java.io.OutputStream#flush()
	 */
	@Override
	public void flush() throws IOException {

		for (OutputStream outputStream : outTargets) {
			outputStream.flush();
		}
	}

	/**
	 * @see java.io.OutputStream#close()
	 */
	@Override
	public void close() throws IOException {

		// Every target gets a close attempt through IOUtilities.close, while a failure in write or
		// flush stops at the first target that throws.
		for (OutputStream outputStream : outTargets) {
			IOUtilities.close(outputStream);
		}
	}
}
