/*
 * Turns the input sources of one day into zip items for a monthly archive. For each input source
 * listed by the day source, it builds an entry name from the year, the converted month and the
 * counter file name for that day, then pairs the source with that entry. The day, and so the entry
 * name, is the same for every source in one call.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.MonthUtils;
import com.tordafen.fileutils.period.source.DaySource;
import com.tordafen.fileutils.period.source.event.zip.DaySourceZipper;
import com.tordafen.fileutils.zip.Zip;
import com.tordafen.fileutils.zip.ZipItem;
import com.tordafen.fileutils.zip.ZipItems;

import java.io.IOException;
import java.util.Collection;

public class CounterDaySourceZipper implements DaySourceZipper
{
   @Override
   public ZipItems createZipItems(int year, Month month, DaySource daySource) throws IOException {
      ZipItems items=new ZipItems();
      Collection<InputSource> inputSources = daySource.listInputSources();
      for(InputSource inputSource : inputSources) {
         String name = CounterFileLocator.INSTANCE.createName(daySource.getDay());
         String entry = Zip.createEntry(year, MonthUtils.convertJREMonthToRealMonth(month.getJreMonth()), name);
         ZipItem item=new ZipItem(inputSource, entry);
         items.add(item);
      }
      return items;
   }
}
