/*
 * Contract for one check: return normally to allow the file, or throw to deny it.
 */
package com.tordafen.fileutils.access;

import java.io.File;

public interface IFileAccessCheckMethod
{
   void checkFileAccess( File target ) throws FileAccessDeniedException;
}
