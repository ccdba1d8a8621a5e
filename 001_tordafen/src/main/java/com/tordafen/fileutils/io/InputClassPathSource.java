/*
 * Reads a named resource through the reference class's resource lookup. Relative names resolve
 * against that class's package, and names starting with / resolve against the classpath root; the
 * size is unknown.
 */
package com.tordafen.fileutils.io;

import java.io.IOException;
import java.io.InputStream;

public class InputClassPathSource extends AbstractInputSource {

    private Class<?> referenceClass;

    public InputClassPathSource(Class<?> referenceClass, String name) {
	this.referenceClass = referenceClass;
	setName(name);
    }

    @Override
    public boolean hasToBeClosed() {
	return true;
    }

    @Override
    public InputStream openStream() throws IOException {
	InputStream inputStream = this.referenceClass.getResourceAsStream(getName());

	// A missing resource becomes an IOException naming both the resource and the class, instead of
	// a null return.
	if (inputStream == null) {
	    throw new IOException("Resource " + getName() + " does not exist for class " + this.referenceClass.getName());
	}

	return inputStream;
    }

    @Override
    public boolean isSizeSupported() {
	return false;
    }

    @Override
    public long getSize() {
	return -1;
    }
}
