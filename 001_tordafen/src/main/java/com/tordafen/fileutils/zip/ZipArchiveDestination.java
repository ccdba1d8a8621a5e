package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;

/**
 * Destination of a zip archive: delegates to the destination it wraps, and gives the
 * compression level.
 */
public class ZipArchiveDestination implements OutputDestination {

  private OutputDestination destination;
  private int level;

  public ZipArchiveDestination(OutputDestination destination) {
    // DEFAULT_COMPRESSION is -1, which lets the Deflater use its own default level.
    this(destination, Deflater.DEFAULT_COMPRESSION);
  }

  public ZipArchiveDestination(OutputDestination destination, int level) {
    this.destination = destination;
    // The level is not checked here; Deflater accepts -1 and 0 to 9.
    this.level = level;
  }

  public int getLevel() {
    return this.level;
  }

  /**
   * No encoding is set, so entry names and comments are written in UTF-8.
   */
  public String getEncoding() {
    return null;
  }

  /**
   * No archive comment is written.
   */
  public String getComment() {
    return null;
  }

  @Override
  public OutputStream openStream() throws IOException {
    // Opening and closing both follow the wrapped destination.
    return this.destination.openStream();
  }

  @Override
  public boolean hasToBeClosed() {
    return this.destination.hasToBeClosed();
  }

}
