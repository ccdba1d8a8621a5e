/*
 * Uses the same check chain as ConcurrentFileAccessChecker, but the exclusion list comes from the
 * caller and stays shared, so the caller's edits apply here.
 */
package com.tordafen.fileutils.access;

public class LP7ProcessFileAccessChecker extends FileAccessChecker
{
   private static final long serialVersionUID = 1L;

   public LP7ProcessFileAccessChecker( ExcludedPathsManager excludedInputFilesManager )
   {
      add( new IsFileCheckMethod() );
      add( new ReadCheckMethod() );
      add( new WriteCheckMethod() );
      add( new RandomAccessFileCheckMethod() );
      add( new ExcludedPathCheckMethod( excludedInputFilesManager ) );
   }
}
