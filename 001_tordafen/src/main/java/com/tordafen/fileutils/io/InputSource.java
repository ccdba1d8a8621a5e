/*
 * Contract for anything that can open an input stream while also carrying a name and a close
 * policy.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.InputStream;

public interface InputSource extends Openable, Nameable {

    InputStream openStream() throws IOException;

}
