/*
 * Writes Long period data to a directory, using a LongDayDataWriter for the given codec and
 * CounterFileLocator for file names.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.period.data.DirectoryPeriodDataWriter;

public class LongDirectoryPeriodDataWriter extends DirectoryPeriodDataWriter<Long>
{

   public LongDirectoryPeriodDataWriter(LongCodec codec) {
      super(new LongDayDataWriter(codec), CounterFileLocator.INSTANCE);
   }

}
