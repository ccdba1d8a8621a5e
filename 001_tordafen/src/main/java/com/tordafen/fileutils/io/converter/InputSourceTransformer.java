package com.tordafen.fileutils.io.converter;

import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;

/**
 * Defines a method to transform an input source.
 * 
 */
public interface InputSourceTransformer {

	/**
	 * Transforms the specified input source.
	 * 
	 * @param source
	 *            The input source
	 * @return The transformed input source
	 * @throws IOException
	 */
	public InputSource transform(InputSource source) throws IOException;

	/**
	 * Transforms directly the specified input source into the specified output.
	 * 
	 * @param source
	 *            The input source to transform
	 * @param output
	 *            The output destination where the transformed input source will
	 *            be sent
	 * @throws IOException
	 */
	public void transform(InputSource source, OutputDestination output) throws IOException;
}
