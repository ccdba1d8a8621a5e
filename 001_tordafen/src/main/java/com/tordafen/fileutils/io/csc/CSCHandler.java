package com.tordafen.fileutils.io.csc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An abstract definition of a CSC handler to provide a minimum of functionality
 * in a kind of buffer available for reading and writing at the same time.
 * 
 * If the CSC has not been written yet, then opening a reading input stream will read EOF.
 * When the writing output stream is opened, then the location is reset to the begin.
 * 
 */
public abstract class CSCHandler {

	public static final int MAX_MEMORY_BUFFER_SIZE = 512 * 1024;
		
	public static CSCHandler getInstance(long nbBytes) throws IOException {
		
		// Sizes from 1 to just under 512 KiB stay in memory; zero, negative or larger sizes use a
		// temporary file, so the int cast never overflows.
		if (nbBytes > 0 && nbBytes < MAX_MEMORY_BUFFER_SIZE) {
			return new CSCByteArrayHandler((int) nbBytes);
		} else {
			return new CSCFileHandler();
		}
	}
	
	protected CSCHandler() {
		// only subclasses can instantiate this
	}

	public abstract OutputStream getOutputStream() throws IOException;

	public abstract InputStream getInputStream() throws IOException;

	public abstract void release();
}
