/*
 * Exclusion list matched by absolute path string only, so "dir/../a" and "a" count as different
 * entries.
 */
package com.tordafen.fileutils.access;

import java.io.File;
import java.util.ArrayList;

public class ExcludedPathsManager extends ArrayList<File>
{
   private static final long serialVersionUID = 1L;

   public boolean isExcluded( File cmp )
   {
      for (int i = 0; i < this.size(); ++i)
      {
         if (cmp.getAbsolutePath().equals( get( i ).getAbsolutePath() ) )
         {
            return true;
         }
      }
      return false;
   }
}
