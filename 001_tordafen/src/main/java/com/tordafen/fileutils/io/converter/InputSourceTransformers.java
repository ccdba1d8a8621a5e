/*
 * Chains the transformers in this list so that each one's output source feeds the next, in list
 * order. The two-argument form runs every transformer but the last as a source-to-source step and
 * lets the last write straight into the destination; an empty list copies the source unchanged.
 */
package com.tordafen.fileutils.io.converter;

import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements a facility to apply a transformers pipeline. Each transformer is
 * applied in the order of addition into this container.
 * 
 */
public class InputSourceTransformers extends ArrayList<InputSourceTransformer> implements InputSourceTransformer {
	
	private static final long serialVersionUID = 1L;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public InputSource transform(InputSource source) throws IOException {

		InputSource finalSource = source;

		for (InputSourceTransformer transformer : this) {
			finalSource = transformer.transform(finalSource);
		}

		return finalSource;
	}

	/**
	 * {@inheritDoc}
	 */	
	@Override
	public void transform(InputSource source, OutputDestination destination) throws IOException {

		InputSource finalSource = source;

		// With three transformers the limit is 2, so indexes 0 and 1 run in this loop and index 2
		// writes the destination; an empty list gives -1, so the loop is skipped.
		final int limit = size() - 1;
		for (int i = 0; i < limit; i++) {

			InputSourceTransformer transformer = get(i);
			finalSource = transformer.transform(finalSource);
		}

		if (limit >= 0) {
			
			get(limit).transform(finalSource, destination);
			
		} else {
			
			IOUtilities.copy(finalSource, destination);
		}
	}
}
