/*
 * Provides day sources from a directory, matching counter files by the cnt extension filter and
 * locating them through CounterFileLocator.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.period.source.FileSourceFactory;

import java.io.File;

public class LongFileSourceFactory extends FileSourceFactory
{
   public LongFileSourceFactory(File directory) {
      super(directory, CounterFileLocator.FILTER, CounterFileLocator.INSTANCE);
   }

}
