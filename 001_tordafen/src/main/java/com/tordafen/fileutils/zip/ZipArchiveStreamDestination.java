/*
 * Archive destination that writes to a stream the caller supplies; the one-argument constructor
 * passes level 0 to the base destination.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.io.OutputStreamDestination;

import java.io.OutputStream;

public class ZipArchiveStreamDestination extends ZipArchiveDestination {

  public ZipArchiveStreamDestination(OutputStream destination) {
    this(destination, 0);
  }

  public ZipArchiveStreamDestination(OutputStream destination, int level) {
    super(new OutputStreamDestination(destination), level);
  }

}
