package com.tordafen.fileutils.io.converter;

import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.io.OutputMemoryDestination;

import java.util.HashMap;

/**
 * Implements a facility to manage a registry of output destination converters.
 * 
 */
public class OutputDestinationConverters extends HashMap<Class<? extends OutputDestination>, OutputDestinationConverter> {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance with the default converters.
	 * 
	 * @return The output destination converters
	 */
	public static OutputDestinationConverters createDefault() {

		OutputDestinationConverters converters = new OutputDestinationConverters();
		// Only these two exact types are convertible by default; other types must be put into the
		// map by the caller.
		converters.put(OutputFileDestination.class, new OutputFileDestinationConverter());
		converters.put(OutputMemoryDestination.class, new OutputMemoryDestinationConverter());

		return converters;
	}

	/**
	 * Retrieves the appropriate converter for the specified output destination
	 * instance.
	 * 
	 * @param destination
	 * @return The converter
	 */
	public OutputDestinationConverter getConverter(OutputDestination destination) {
		// Uses the exact runtime class; a null destination throws here.
		return getConverter(destination.getClass());
	}

	/**
	 * Retrieves the appropriate converter for a specific destination type.
	 * 
	 * @param destination
	 *            A class that extends {@link OutputDestination} and to which we
	 *            want to apply a converter
	 * @return The converter
	 */
	public OutputDestinationConverter getConverter(Class<? extends OutputDestination> destination) {
		// Plain map lookup: no search up the class hierarchy, and null when the type is not
		// registered.
		return get(destination);
	}
}
