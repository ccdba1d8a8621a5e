/*
 * Zips Long period data with the given zip factory, delegating day entries to a LongDayDataZipper
 * that encodes values with the codec.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.period.data.PeriodDataZipper;
import com.tordafen.fileutils.zip.ZipFactory;

public class LongPeriodDataZipper extends PeriodDataZipper<Long>
{

   public LongPeriodDataZipper(ZipFactory zipFactory, LongCodec codec) {
      super(zipFactory, new LongDayDataZipper(codec));
   }
}
