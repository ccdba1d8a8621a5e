/*
 * Contract for a long counter whose increment and read may do I/O.
 */
package com.tordafen.fileutils.counter;

import java.io.IOException;

public interface LongCounter
{
   public void increment() throws IOException;

   public long getValue() throws IOException;

}
