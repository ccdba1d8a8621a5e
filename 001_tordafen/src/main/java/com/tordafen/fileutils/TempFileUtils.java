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
    * On a write failure the partly written file is deleted before the exception is rethrown.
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
    * bitNumber is a count of random bytes, not bits: 3 gives 6 hex characters, 8 gives 16.
    * createNewFile is atomic, so a name collision just draws again until an unused name is found.
    */
   public static File createTempFile( File tmpDirectory, int bitNumber ) throws IOException
   {
      tmpDirectory.mkdirs();
      
      File result = null;
      byte[] mac = new byte[bitNumber];
      do
      {
         SecureRandom random = new SecureRandom();
         random.nextBytes(mac);
         String stringMac = BinaryCodecs.HEX.encode(mac);
         result = new File(tmpDirectory, stringMac);
      } while (!result.createNewFile());
      return result;
   }
}
