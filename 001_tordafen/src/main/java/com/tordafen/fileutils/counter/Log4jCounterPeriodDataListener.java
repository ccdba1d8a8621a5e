/*
 * Logs counter period data through the Log4j listener base, summing values with
 * LongPeriodDataAggregator and formatting each value as its decimal string.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.period.data.event.log.AbstractLog4jPeriodDataListener;

public class Log4jCounterPeriodDataListener extends AbstractLog4jPeriodDataListener<Long>
{
   public Log4jCounterPeriodDataListener() {
      super(new LongPeriodDataAggregator());
   }

   @Override
   protected String format(Long data) {
      return data.toString();
   }
}
