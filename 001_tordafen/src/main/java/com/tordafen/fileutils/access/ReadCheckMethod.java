/*
 * Denies a target the process cannot read, including a missing path, since canRead then returns
 * false.
 */
package com.tordafen.fileutils.access;

import java.io.File;

public class ReadCheckMethod extends AbstractCheckMethod
{
   @Override
   public void checkFileAccess( File target ) throws FileAccessDeniedException
   {
      if (!target.canRead())
      {
         throw new FileAccessDeniedException( bundle.getString( "path.cannot.read" ), target );
      }
   }
}
