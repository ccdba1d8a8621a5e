/*
 * Static helpers that wrap a file, a stream or a byte array in the matching input source and pair
 * it with an entry name, producing a plain zip item.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.InputStreamSource;

import java.io.File;
import java.io.InputStream;

public final class ZipItemFactory {

  private ZipItemFactory() {
  }

  /**
   * The entry defaults to the file's own name without its parent path, so a file at
   * /tmp/a/report.txt becomes the entry "report.txt".
   */
  public static ZipItem create(File source) {
    return create(source, source.getName());
  }

  public static ZipItem create(File source, String entry) {
    return new ZipItem(new InputFileSource(source), entry);
  }

  public static ZipItem create(InputStream source, String entry) {
    return new ZipItem(new InputStreamSource(source), entry);
  }

  public static ZipItem create(byte[] source, String entry) {
    return new ZipItem(new InputMemorySource(source), entry);
  }

}
