/*
 * Writes a whole PeriodSource tree to an OutputDestination, reporting I/O failures as IOException.
 */
package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;

public interface PeriodSourceWriter {
	void write(PeriodSource periodSource, OutputDestination destination) throws IOException;
}
