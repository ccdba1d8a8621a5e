/*
 * Requires a readable, writable, lockable regular file that is not on this checker's own exclusion
 * list; exclude, release and releaseAll edit that list and so change later results.
 */
package com.tordafen.fileutils.access;

import java.io.File;

public class ConcurrentFileAccessChecker extends FileAccessChecker
{
   private static final long serialVersionUID = 1L;
   
   private ExcludedPathsManager excludedInputFilesManager;
   
   public ConcurrentFileAccessChecker()
   {
      add( new IsFileCheckMethod() );
      add( new ReadCheckMethod() );
      add( new WriteCheckMethod() );
      add( new RandomAccessFileCheckMethod() );
      excludedInputFilesManager = new ExcludedPathsManager();
      add( new ExcludedPathCheckMethod( excludedInputFilesManager ) );
   }

   public void exclude( File path )
   {
      excludedInputFilesManager.add( path );
   }

   /**
    * ArrayList.remove drops only the first entry equal by File.equals, so a path excluded twice
    * stays excluded until it is released twice.
    */
   public void release( File path )
   {
      excludedInputFilesManager.remove( path );
   }

   public void releaseAll()
   {
      excludedInputFilesManager.clear();
   }
}
