/*
 * Denies a target the process cannot write, including a missing path, since canWrite then returns
 * false.
 */
package com.tordafen.fileutils.access;

import java.io.File;

public class WriteCheckMethod extends AbstractCheckMethod
{
   @Override
   public void checkFileAccess( File target ) throws FileAccessDeniedException
   {
      if (!target.canWrite())
      {
         throw new FileAccessDeniedException( bundle.getString( "path.cannot.write" ), target );
      }
   }
}
