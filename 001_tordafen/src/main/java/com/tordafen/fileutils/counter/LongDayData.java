/*
 * Day data typed to a Long value, passing the day number and value straight to DayData.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.period.data.DayData;

public class LongDayData extends DayData<Long>
{
   public LongDayData(int day, Long data) {
      super(day,data);
   }
}
