/*
 * Zip item whose content comes from a byte array in memory, stored under the given entry name.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.io.InputMemorySource;

public class ZipMemoryItem extends ZipItem {

  public ZipMemoryItem(byte[] input, String entry) {
    super(new InputMemorySource(input), entry);
  }

}
