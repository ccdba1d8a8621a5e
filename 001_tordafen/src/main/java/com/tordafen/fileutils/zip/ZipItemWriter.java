package com.tordafen.fileutils.zip;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes one item's content from the input stream to the archive stream.
 */
public interface ZipItemWriter {

  public void write(ZipItem item, InputStream is, OutputStream os) throws IOException;

}
