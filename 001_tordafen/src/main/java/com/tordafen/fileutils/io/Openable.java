/*
 * Contract telling a caller whether it must close the stream it opened.
 */
package com.tordafen.fileutils.io;

public interface Openable {

    boolean hasToBeClosed();

}
