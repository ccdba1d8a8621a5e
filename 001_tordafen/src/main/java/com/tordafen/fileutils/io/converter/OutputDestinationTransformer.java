package com.tordafen.fileutils.io.converter;

import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;

/**
 * Implements a facility to apply an input source transformer to an output
 * destination.
 * 
 */
public class OutputDestinationTransformer {

	private InputSourceTransformer transformer;

	private OutputDestinationConversionEngine engine;

	/**
	 * Constructs a new instance with an empty input source transformers
	 */
	public OutputDestinationTransformer() {
		this(new InputSourceTransformers());
	}

	/**
	 * Constructs a new instance with the specified transformers
	 * 
	 * @param transformer
	 *            A transformer to apply
	 */
	public OutputDestinationTransformer(InputSourceTransformer transformer) {
		this(transformer, new OutputDestinationConversionEngine());
	}

	/**
	 * Constructs a new instance with the specified parameters.
	 * 
	 * @param transformer
	 *            The transformer to apply
	 * @param engine
	 *            An engine to convert output destinations to input sources.
	 */
	public OutputDestinationTransformer(InputSourceTransformer transformer, OutputDestinationConversionEngine engine) {

		this.transformer = transformer;
		this.engine = engine;
	}

	/**
	 * Transform an output destination with the inner transformers and put the
	 * result into the specified output destination
	 * 
	 * @param destination
	 *            The output destination to transform
	 * @param transformed
	 *            The output destination receiving the transformed results
	 * @throws IOException
	 */
	public void transform(OutputDestination destination, OutputDestination transformed) throws IOException {

		// The destination must already hold its data; it is read back as a source, then fed
		// through the transformer into the second destination.
		InputSource source = engine.convert(destination);

		// With the default empty pipeline this is a plain copy from one destination to the other.
		transformer.transform(source, transformed);
	}

}
