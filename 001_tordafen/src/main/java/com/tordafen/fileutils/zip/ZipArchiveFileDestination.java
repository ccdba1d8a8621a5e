/*
 * Archive destination that writes to a file; the one-argument constructor passes level 0 to the
 * base destination.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.io.OutputFileDestination;

import java.io.File;

public class ZipArchiveFileDestination extends ZipArchiveDestination {

  public ZipArchiveFileDestination(File destination) {
    this(destination, 0);
  }

  public ZipArchiveFileDestination(File destination, int level) {
    super(new OutputFileDestination(destination), level);
  }

}
