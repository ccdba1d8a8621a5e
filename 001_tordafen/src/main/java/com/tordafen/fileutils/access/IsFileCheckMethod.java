/*
 * Denies any target that is not an existing regular file, so both directories and missing paths
 * fail.
 */
package com.tordafen.fileutils.access;

import java.io.File;

public class IsFileCheckMethod extends AbstractCheckMethod
{
   @Override
   public void checkFileAccess( File target ) throws FileAccessDeniedException
   {
      if (!target.isFile())
      {
         throw new FileAccessDeniedException( bundle.getString( "path.not.a.file" ), target );
      }
   }
}
