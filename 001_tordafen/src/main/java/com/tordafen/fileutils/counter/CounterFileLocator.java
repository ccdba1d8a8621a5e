/*
 * Names and places the per-day counter files: a day number becomes a file name with the cnt
 * extension inside a month directory, and the shared filter matches files by that extension.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.FileExtensionFilter;
import com.tordafen.fileutils.FileUtilities;
import com.tordafen.fileutils.path.FileLocator;

import java.io.File;

public final class CounterFileLocator implements FileLocator
{
   public static final String FILE_EXTENSION_NO_DOT = "cnt";
   public static final String FILE_EXTENSION = "." + FILE_EXTENSION_NO_DOT;

   private CounterFileLocator() {
   }

   public static final FileExtensionFilter FILTER = FileUtilities.createFileFilter(new String[] { FILE_EXTENSION_NO_DOT }, "Counter file");
   public static final CounterFileLocator INSTANCE = new CounterFileLocator();

   public File locateFile(File monthDirectory, int day) {
      return new File(monthDirectory, createName(day));
   }

   @Override
   public String createName(int day) {
      // Day 5 gives "5.cnt" and day 12 gives "12.cnt", with no zero padding, so the same day
      // always maps to the same name.
      return Integer.toString(day) + FILE_EXTENSION;
   }
}
