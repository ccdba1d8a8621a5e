/*
 * Contract for writing a whole set of zip items to one destination in a single call.
 */
package com.tordafen.fileutils.zip;

import java.io.IOException;

public interface ZipFactory {

  public void write(ZipItems zipItems, ZipArchiveDestination destination) throws IOException;

}
