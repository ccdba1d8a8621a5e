/*
 * Contract for targets that open an output stream and state a close policy.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputDestination extends Openable {

	OutputStream openStream() throws IOException;

}
