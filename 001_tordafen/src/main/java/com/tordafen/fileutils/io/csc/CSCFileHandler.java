/*
 * Stores written bytes in a temporary file that stays open and exclusively locked from
 * construction until release. The reader and writer streams both wrap the one channel and do not
 * close it, so data can be rewritten and read again; release unlocks, closes and deletes the file.
 */
package com.tordafen.fileutils.io.csc;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.FileUtilities;
import com.tordafen.fileutils.SpecialFolders;

import java.io.File;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * The handler of a CSC using a file.
 * 
 */
public class CSCFileHandler extends CSCHandler {

	private static final LPLogger logger = LPLogger.getLogger(CSCFileHandler.class);

	private File file;
	
	private RandomAccessFile randomAccessFile;
	
	private FileChannel channel;
	
	private FileLock fileLock;

	protected CSCFileHandler() throws IOException {

		File tempDirectory = SpecialFolders.createTempLPSubDirectory("CSC");
		this.file = FileUtilities.createTempFile(tempDirectory);

		this.randomAccessFile = new RandomAccessFile(file, "rw");
		this.channel = randomAccessFile.getChannel();
		this.fileLock = channel.lock();
	}

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public OutputStream getOutputStream() throws IOException {
		// Reading and writing share one channel position, so each new stream restarts at the start
		// of an emptied file; closing the stream leaves the channel open.
		this.channel.truncate(0);
		this.channel.position(0);
		return new FilterOutputStream(Channels.newOutputStream(this.channel)) {
			// FilterOutputStream's default array write goes byte by byte, so this override passes
			// the whole range to the channel stream in one call, and close only flushes.
			@Override
			public void write(byte[] b, int off, int len) throws IOException { out.write(b, off, len); }
			@Override
			public void close() throws IOException { flush(); }
		};
	}

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public InputStream getInputStream() throws IOException {
		this.channel.position(0);
		return new FilterInputStream(Channels.newInputStream(this.channel)) {
			// The empty close keeps the shared channel open, so later reads and writes still work.
			@Override
			public void close() {}
		};
	}

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public void release() {

		// The lock is released before the channel closes. If either step fails, the error is
		// logged and the file is still deleted.
		try {
			this.fileLock.release();
			this.channel.close();
		} catch (IOException e) {
			logger.ignored(e.getMessage(), e);
		}

		FileUtilities.delete(this.file);
	}
}
