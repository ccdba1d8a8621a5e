package com.tordafen.fileutils.zip;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Items to write into one archive, in order.
 */
public class ZipItems extends ArrayList<ZipItem> {

  private static final long serialVersionUID = 1L;

  public ZipItems() {
  }

  public ZipItems(ZipItem... items) {
    // The items are copied into this list; a null element is kept.
    super(Arrays.asList(items));
  }

}
