/*
 * Denies a file that cannot be opened for reading and writing or whose lock is held elsewhere.
 */
package com.tordafen.fileutils.access;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileCheckMethod extends AbstractCheckMethod
{
   @Override
   public void checkFileAccess( File target ) throws FileAccessDeniedException
   {
      try (RandomAccessFile randomAccessFile = new RandomAccessFile( target, "rw" ) )
      {
         // tryLock returns null when another process holds the lock and throws when this JVM
         // already holds it; closing the file releases any lock taken.
         if ( randomAccessFile.getChannel().tryLock() == null )
         {
            throw new IOException( "File is locked by another process" );
         }
      }
      catch (Exception e)
      {
         throw new FileAccessDeniedException( e.getMessage(), e, target );
      }
   }
}
