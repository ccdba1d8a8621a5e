/*
 * Creates uniquely named empty files with random hex names inside a given directory, and can write
 * a byte array into such a file, removing it again if the write fails.
 */
package com.tordafen.fileutils;

import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

public final class TempFileUtils
{
   private TempFileUtils()
   {
   }

   /**
    * Returns the new file holding data; on an IOException the file is passed to
    * FileUtilities.delete before the exception is rethrown.
    */
   public static File storeTemporaryFile(byte[] data, File tmpDirectory) throws IOException
   {
      File file = null;
      try
      {
         file = createTempFile(tmpDirectory);
         FileUtilities.writeCompleteFile(file, data);
         return file;
      }
      catch (IOException e)
      {
         FileUtilities.delete(file);
         throw e;
      }
   }
   
   public static File createTempFile(File tmpDirectory) throws IOException
   {   
      return createTempFile( tmpDirectory, 3 );
   }
   
   public static File createFTMFile( File tmpDirectory ) throws IOException
   {
      return createTempFile( tmpDirectory, 8 );
   }
   
   /**
    * byteCount is a count of random bytes: 3 gives 6 hex characters, 8 gives 16.
    * createNewFile is atomic, so a name collision just draws again until an unused name is found.
    */
   public static File createTempFile( File tmpDirectory, int byteCount ) throws IOException
   {
      // Ensures the target directory exists before any name is tried in it.
      tmpDirectory.mkdirs();
      
      File result = null;
      byte[] randomBytes = new byte[byteCount];
      do
      {
         SecureRandom random = new SecureRandom();
         random.nextBytes(randomBytes);
         String randomName = BinaryCodecs.HEX.encode(randomBytes);
         result = new File(tmpDirectory, randomName);
      } while (!result.createNewFile());
      return result;
   }
}
