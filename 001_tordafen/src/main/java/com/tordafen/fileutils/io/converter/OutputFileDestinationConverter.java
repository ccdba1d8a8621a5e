/*
 * Turns a file-backed output destination into an input source over the same file, so data written
 * earlier can be read back.
 */
package com.tordafen.fileutils.io.converter;

import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputFileDestination;

import java.io.IOException;

/**
 * Implements a converter for an output file destination.
 * 
 */
public class OutputFileDestinationConverter implements OutputDestinationConverter {

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public InputSource convert(OutputDestination destination) throws IOException {

		InputSource source = null;

		// Any other destination type fails with an IOException rather than yielding a null source,
		// so a successful call always returns a new source.
		if (destination instanceof OutputFileDestination) {

			OutputFileDestination fileDestination = (OutputFileDestination) destination;
			source = new InputFileSource(fileDestination.getFile());

		} else {

			throw new IOException("The destination must be of type: " + OutputFileDestination.class.getName());
		}

		return source;
	}
}
