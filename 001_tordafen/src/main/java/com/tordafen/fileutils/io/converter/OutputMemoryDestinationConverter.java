/*
 * Turns an in-memory output destination into an input source built from its data, so bytes written
 * earlier can be read back.
 */
package com.tordafen.fileutils.io.converter;

import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputMemoryDestination;

import java.io.IOException;

/**
 * Implements a converter for an output memory destination.
 * 
 */
public class OutputMemoryDestinationConverter implements OutputDestinationConverter {

	/**
	 * {@inheritDoc}
	 */		
	@Override
	public InputSource convert(OutputDestination destination) throws IOException {

		InputSource source = null;

		// Only an OutputMemoryDestination or a subclass passes this check; anything else fails
		// with an IOException rather than yielding a null source.
		if (destination instanceof OutputMemoryDestination) {

			OutputMemoryDestination memoryDestination = (OutputMemoryDestination) destination;
			source = new InputMemorySource(memoryDestination.getData());

		} else {

			throw new IOException("The destination must be of type: " + OutputMemoryDestination.class.getName());
		}

		return source;
	}
}
