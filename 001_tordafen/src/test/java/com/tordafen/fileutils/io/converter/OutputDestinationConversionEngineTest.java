/*
 * Checks that OutputDestinationConversionEngine turns a written file destination and a written
 * memory destination into sources that read back the same bytes. It also checks that the engine
 * throws IOException for a stream destination.
 */
package com.tordafen.fileutils.io.converter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.io.OutputMemoryDestination;
import com.tordafen.fileutils.io.OutputStreamDestination;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OutputDestinationConversionEngineTest {

	/**
	 * Four distinct bytes, so a read that lost, reordered or repeated any of them would fail.
	 */
	private static final byte[] DATA = { 1, 2, 3, 4 };

	@Test
	void readsWrittenDestinationsBack(@TempDir File dir) throws IOException {
		OutputDestinationConversionEngine engine = new OutputDestinationConversionEngine();

		OutputFileDestination file = new OutputFileDestination(new File(dir, "out.bin"));
		// The data is written completely before convert is called, so the converted source has the
		// finished content to read.
		IOUtilities.writeComplete(DATA, file);
		assertArrayEquals(DATA, IOUtilities.readComplete(engine.convert(file)));

		OutputMemoryDestination memory = new OutputMemoryDestination();
		IOUtilities.writeComplete(DATA, memory);
		assertArrayEquals(DATA, IOUtilities.readComplete(engine.convert(memory)));

		// No converter is registered for other destination types
		assertThrows(IOException.class, () -> engine.convert(new OutputStreamDestination(new ByteArrayOutputStream())));
	}
}
