/*
 * Denies any target the shared ExcludedPathsManager lists; the manager is held by reference, so
 * later additions or removals apply on the next check.
 */
package com.tordafen.fileutils.access;

import java.io.File;

public class ExcludedPathCheckMethod extends AbstractCheckMethod
{
   private ExcludedPathsManager excludedFilesManager;

   public ExcludedPathCheckMethod( ExcludedPathsManager excludedFilesManager )
   {
      this.excludedFilesManager = excludedFilesManager;
   }

   @Override
   public void checkFileAccess( File target ) throws FileAccessDeniedException
   {
      if (excludedFilesManager.isExcluded( target ))
      {
         throw new FileAccessDeniedException( bundle.getString( "path.excluded" ), target );
      }
   }
}
