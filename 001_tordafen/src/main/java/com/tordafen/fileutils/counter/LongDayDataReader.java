/*
 * Decodes one day's counter value from the first input source of a day source, falling back to
 * zero.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.DayDataReader;
import com.tordafen.fileutils.period.source.DaySource;

import java.io.IOException;
import java.util.Collection;

/**
 * Reads a {@link com.tordafen.fileutils.period.data.DayData DayData} instance
 * from a {@link DaySource DaySource} that contains a long value as encoded by
 * the associated {@link LongCodec LongCodec}.
 */
public class LongDayDataReader implements DayDataReader<Long>
{
   private static final LPLogger logger = LPLogger.getLogger(LongDayDataReader.class);

   private LongCodec codec;

   public LongDayDataReader(LongCodec codec) {
      this.codec = codec;
   }

   /**
    * Only the first source in iteration order is read, and any others are ignored. An empty source
    * list, or any exception while reading or decoding, leaves the value at 0. The exception is
    * logged rather than thrown, so callers cannot tell a failed read from a zero count.
    */
   public DayData<Long> read(DaySource daySource) throws IOException {
      long value = 0;

      Collection<InputSource> inputSources = daySource.listInputSources();
      if(!inputSources.isEmpty()) {
         try {
            InputSource theSource = inputSources.iterator().next();
            byte[] data = IOUtilities.readComplete(theSource);
            value = codec.decode(data);
         }
         catch(Exception e) {
            logger.error(e.getMessage(),e);
         }
      }

      // The result always carries the day number of the source, even when the value fell back to
      // 0.
      return new DayData<>(daySource.getDay(), Long.valueOf(value));
   }

}
