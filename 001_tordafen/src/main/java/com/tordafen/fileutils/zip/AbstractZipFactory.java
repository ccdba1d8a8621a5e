/*
 * Writes every item of a collection to one archive destination through a writer that the subclass
 * supplies. The writer is closed in a finally block, so it is released even when one of the writes
 * fails.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.IOUtilities;

import java.io.IOException;

public abstract class AbstractZipFactory implements ZipFactory {

  protected AbstractZipFactory() {
  }

  @Override
  public void write(ZipItems zipItems, ZipArchiveDestination destination) throws IOException {
    ZipWriter zipWriter = null;
    try {
      zipWriter = createWriter(destination);
      for (ZipItem zipItem : zipItems) {
        zipWriter.write(zipItem);
      }
    } finally {
      IOUtilities.close(zipWriter);
    }
  }

  protected abstract ZipWriter createWriter(ZipArchiveDestination destination) throws IOException;

}
