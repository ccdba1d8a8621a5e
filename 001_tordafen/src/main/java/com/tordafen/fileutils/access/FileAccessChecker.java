/*
 * Ordered list of checks: checkFileAccess runs them in insertion order and stops at the first one
 * that throws, and canAccessTo turns any exception into false.
 */
package com.tordafen.fileutils.access;

import com.tordafen.commons.utils.LPLogger;

import java.io.File;
import java.util.ArrayList;

public class FileAccessChecker extends ArrayList<IFileAccessCheckMethod>
{
   private static final long serialVersionUID = 1L;
   
   private static final LPLogger logger = LPLogger.getLogger(FileAccessChecker.class);
   
   private static final String FILE_ACCESS_CHECKER_ERROR_ENABLED = "com.tordafen.fileutils.access.FileAccessChecker.error";
   
   public FileAccessChecker()
   {
   }
   
   public void checkFileAccess( File target ) throws FileAccessDeniedException
   {
      // In the subclasses IsFileCheckMethod comes first, so a missing path fails before
      // RandomAccessFileCheckMethod opens it in rw mode, which would create it.
      for (int i = 0; i < this.size(); ++i)
      {
         get( i ).checkFileAccess( target );
      }
   }
   
   public boolean canAccessTo( File target )
   {
      boolean ok = true;
      try
      {
         checkFileAccess( target );
      }
      catch (Exception e)
      {
         processError( e );
         ok = false;
      }
      return ok;
   }
   
   /**
    * Logs only when the system property named above is true; otherwise failures are silent.
    */
   private void processError( Exception e )
   {
      if (Boolean.getBoolean( FILE_ACCESS_CHECKER_ERROR_ENABLED ))
      {
         logger.error(e.getMessage(), e);
      }
   }
}
