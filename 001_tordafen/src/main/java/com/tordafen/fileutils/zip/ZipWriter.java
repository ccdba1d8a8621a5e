/*
 * Closeable sink that adds zip items to an archive one at a time.
 */
package com.tordafen.fileutils.zip;

import java.io.Closeable;
import java.io.IOException;

public interface ZipWriter extends Closeable {

  public void write(ZipItem zipEntry) throws IOException;

}
