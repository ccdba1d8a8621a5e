/*
 * Denies a null target; the resulting message ends with (null).
 */
package com.tordafen.fileutils.access;

import java.io.File;

public class NotNullCheckMethod extends AbstractCheckMethod
{
   @Override
   public void checkFileAccess( File target ) throws FileAccessDeniedException
   {
      if (target == null)
      {
         throw new FileAccessDeniedException( bundle.getString( "path.is.null" ), target );
      }
   }
}
