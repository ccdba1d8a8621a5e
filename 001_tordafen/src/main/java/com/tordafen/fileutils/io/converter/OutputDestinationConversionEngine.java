package com.tordafen.fileutils.io.converter;

import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;

/**
 * Implements the basic functionalities to convert an {@link OutputDestination}
 * to an {@link InputSource}.
 * 
 */
public class OutputDestinationConversionEngine {

	private OutputDestinationConverters converters;

	/**
	 * Constructs a new instance using the default converters.
	 */
	public OutputDestinationConversionEngine() {
		this(OutputDestinationConverters.createDefault());
	}

	/**
	 * Constructs a new instance with the specified converters.
	 */
	public OutputDestinationConversionEngine(OutputDestinationConverters converters) {
		this.converters = converters;
	}

	/**
	 * Converts the specified output to an input source.
	 * 
	 * @param destination The destination to convert
	 * @return The result of the converted input source
	 * @throws IOException
	 */
	public InputSource convert(OutputDestination destination) throws IOException {

		// Lookup is by the exact runtime class, so a subclass of a registered destination type
		// finds no converter.
		OutputDestinationConverter converter = converters.getConverter(destination);
		if (converter == null) {
			// A missing converter is reported as an IOException naming the class rather than
			// returned as null.
			throw new IOException("No such converter for type: " + destination.getClass().getName());
		}

		return converter.convert(destination);
	}
}
