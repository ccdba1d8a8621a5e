/*
 * Combines Long period values by addition, starting from a default of 0, so values 3, 4 and 5 sum
 * to 12.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.period.data.AbstractPeriodDataAggregator;

public class LongPeriodDataAggregator extends AbstractPeriodDataAggregator<Long>
{
   @Override
   public Long createDefaultValue() {
      return 0L;
   }

   @Override
   public Long aggregate(Long data1, Long data2) {
      return data1 + data2;
   }
}
