/*
 * Zip item whose content is read from a file and stored under the given entry name.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.io.InputFileSource;

import java.io.File;

public class ZipFileItem extends ZipItem {

  public ZipFileItem(File inputFile, String entry) {
    super(new InputFileSource(inputFile), entry);
  }

}
