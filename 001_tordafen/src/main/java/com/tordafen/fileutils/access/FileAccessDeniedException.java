/*
 * Carries the rejected file alongside the message so callers can tell which path failed.
 */
package com.tordafen.fileutils.access;

import java.io.File;

/**
 * A <code>FileAccessDeniedException</code> is thrown when a file fails
 * one of the access checks (existence, type, read or write access, lock,
 * exclusion).
 */
public class FileAccessDeniedException extends Exception
{
   private static final long serialVersionUID = 1L;

   private final File file;

   /**
    * Appends the file in parentheses: "cannot read" with a.txt gives "cannot read (a.txt)", and a
    * null file appears as (null).
    */
   private static final String createMessage(String message, File file)
   {
      StringBuilder result = new StringBuilder();
      result.append(message).append(" (").append(file).append(")");
      return result.toString();
   }

   /**
    * This constructor and the Throwable-only one use file.toString() as the message, so the file
    * must not be null there.
    */
   public FileAccessDeniedException(File file)
   {
      super(file.toString());
      this.file = file;
   }

   public FileAccessDeniedException(String message, File file)
   {
      super(createMessage(message, file));
      this.file = file;
   }

   public FileAccessDeniedException(Throwable cause, File file)
   {
      super(file.toString(), cause);
      this.file = file;
   }

   public FileAccessDeniedException(String message, Throwable cause, File file)
   {
      super(createMessage(message, file), cause);
      this.file = file;
   }

   public File getFile()
   {
      return file;
   }
}
