/*
 * Denies any target that is not an existing directory, including a path that does not exist.
 */
package com.tordafen.fileutils.access;

import java.io.File;

public class IsDirectoryCheckMethod extends AbstractCheckMethod
{
   @Override
   public void checkFileAccess( File target ) throws FileAccessDeniedException
   {
      if (!target.isDirectory())
      {
         throw new FileAccessDeniedException( bundle.getString( "path.not.a.directory" ), target );
      }
   }
}
