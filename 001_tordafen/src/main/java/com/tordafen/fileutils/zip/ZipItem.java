package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.Openable;

import java.io.IOException;
import java.io.InputStream;

/**
 * One entry to write: its content is read from the source and stored under the entry name.
 */
public class ZipItem implements Openable {

  private InputSource source;
  private String entry;

  /**
   * The entry name is stored as given, path separators included.
   */
  public ZipItem(InputSource source, String entry) {
    this.source = source;
    this.entry = entry;
  }

  public String getEntry() {
    return this.entry;
  }

  /**
   * No comment is written for the entry.
   */
  public String getComment() {
    return null;
  }

  public InputStream openStream() throws IOException {
    // Each call opens a new stream from the source; whether it must be closed is the source's
    // answer.
    return this.source.openStream();
  }

  @Override
  public boolean hasToBeClosed() {
    return this.source.hasToBeClosed();
  }

}
