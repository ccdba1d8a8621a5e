package com.tordafen.fileutils.counter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A list of {@link LongCounter}'s that will have their long values
 * incremented at once.
 */
public class LongCounterIncrementer extends ArrayList<LongCounter>
{
   /**
    * Generated serial UID
    */
   private static final long serialVersionUID = 1L;

   /**
    * Increments in list order; if one counter throws, the ones after it are not incremented.
    */
   public void increment() throws IOException {
      for(LongCounter longCounter : this) {
         longCounter.increment();
      }
   }
}
