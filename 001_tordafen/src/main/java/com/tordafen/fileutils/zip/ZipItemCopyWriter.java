/*
 * Stateless item writer, shared as a single instance, that copies the input stream to the output
 * stream unchanged and ignores the item itself.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.IOUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ZipItemCopyWriter implements ZipItemWriter {

  public static final ZipItemWriter INSTANCE = new ZipItemCopyWriter();

  private ZipItemCopyWriter() {
  }

  @Override
  public void write(ZipItem item, InputStream is, OutputStream os) throws IOException {
    IOUtilities.copyStream(is, os);
  }

}
