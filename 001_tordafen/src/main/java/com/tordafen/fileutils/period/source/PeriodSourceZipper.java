/*
 * Writes a period as a single zip archive by wrapping the destination, attaching a
 * ZipperPeriodSourceListener to a PeriodSourceExplorer and walking the tree. The conversion of
 * each day into zip items is fixed to a CounterDaySourceZipper created in the constructor, while
 * the ZipFactory that writes the archive comes from the caller.
 */
package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.counter.CounterDaySourceZipper;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.period.source.event.PeriodSourceExplorer;
import com.tordafen.fileutils.period.source.event.PeriodSourceListener;
import com.tordafen.fileutils.period.source.event.zip.DaySourceZipper;
import com.tordafen.fileutils.period.source.event.zip.ZipperPeriodSourceListener;
import com.tordafen.fileutils.zip.ZipArchiveDestination;
import com.tordafen.fileutils.zip.ZipFactory;

import java.io.IOException;

public class PeriodSourceZipper implements PeriodSourceWriter {

	private ZipFactory zipFactory;
	private DaySourceZipper daySourceZipper;
	
	public PeriodSourceZipper(ZipFactory zipFactory) {
		this.zipFactory = zipFactory;
		this.daySourceZipper = new CounterDaySourceZipper();
	}
	
	@Override
	public void write(PeriodSource periodSource, OutputDestination destination) throws IOException {
		// Archive destination, listener and explorer are built anew on each call, so items
		// collected during one write never carry over into the next; only the factory and day
		// zipper are shared.
		ZipArchiveDestination zipArchiveDestination = new ZipArchiveDestination(destination);
		PeriodSourceListener listener = new ZipperPeriodSourceListener(zipFactory, daySourceZipper, zipArchiveDestination);
		PeriodSourceExplorer explorer = new PeriodSourceExplorer(listener);
		explorer.explore(periodSource);		
	}

}
