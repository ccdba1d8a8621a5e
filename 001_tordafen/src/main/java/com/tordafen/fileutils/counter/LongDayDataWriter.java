/*
 * Encodes a day's Long value with the codec and either writes the bytes to an output destination
 * or returns them keyed by the day's counter file name.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.DayDataWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a {@link com.tordafen.fileutils.period.data.DayData DayData} instance into
 * {@link OutputDestination OutputDestination}. The written day data
 * is a long value encoded by a configured associated {@link LongCodec codec}.
 */
public class LongDayDataWriter implements DayDataWriter<Long>
{
   private LongCodec codec;

   public LongDayDataWriter(LongCodec codec) {
      this.codec=codec;
   }

   public void write(DayData<Long> dayData, OutputDestination destination) throws IOException {
      byte[] binaryData = write(dayData);
      IOUtilities.writeComplete(binaryData, destination);
   }

   @Override
   public boolean isMultipartDataSupported() {
      // Multipart output here is always a single part, as writeParts shows.
      return true;
   }

   @Override
   public Map<String, byte[]> writeParts(DayData<Long> dayData) throws IOException {
      // The key is the day file name, for day 7 "7.cnt", matching the names CounterFileLocator
      // gives files on disk.
      String name=CounterFileLocator.INSTANCE.createName(dayData.getDay());
      Map<String, byte[]> multipartData=new HashMap<String,byte[]>();
      multipartData.put(name, write(dayData));
      return multipartData;
   }

   @Override
   public byte[] write(DayData<Long> dayData) throws IOException {
      // All write paths go through this method, so the codec alone fixes the byte format.
      final Long value = dayData.getValue();
      return codec.encode(value);
   }

}
