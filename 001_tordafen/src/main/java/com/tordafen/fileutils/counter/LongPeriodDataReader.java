/*
 * Reads Long period data, delegating day reads to a LongDayDataReader built with the given codec.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.period.data.DefaultPeriodDataReader;

public class LongPeriodDataReader extends DefaultPeriodDataReader<Long>
{
   public LongPeriodDataReader(LongCodec codec) {
      super(new LongDayDataReader(codec));
   }
}
