package com.tordafen.fileutils.io.converter;

import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;

/**
 * Defines a method to convert an output destination to an input source.
 * 
 */
public interface OutputDestinationConverter {

	/**
	 * Converts the specified output to an input source.
	 * 
	 * @param destination
	 *            The destination to convert
	 * @return The result of the converted input source
	 * @throws IOException
	 */
	public InputSource convert(OutputDestination destination) throws IOException;
}
