/*
 * Contract for sources that may report their length in bytes, with a flag saying whether that size
 * is meaningful.
 */
package com.tordafen.fileutils.io;

public interface Sizeable {

    boolean isSizeSupported();

    long getSize();
}
