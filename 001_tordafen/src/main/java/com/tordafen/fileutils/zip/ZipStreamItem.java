/*
 * Zip item whose content is read from an input stream the caller supplies, stored under the given
 * entry name.
 */
package com.tordafen.fileutils.zip;

import com.tordafen.fileutils.io.InputStreamSource;

import java.io.InputStream;

public class ZipStreamItem extends ZipItem {

  public ZipStreamItem(InputStream input, String entry) {
    super(new InputStreamSource(input), entry);
  }

}
