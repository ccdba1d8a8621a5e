/*
 * Supplies the factory's writer by building a new JREZipWriter for each destination, so archives
 * are produced with the JDK's java.util.zip streams.
 */
package com.tordafen.fileutils.zip.jre;

import com.tordafen.fileutils.zip.AbstractZipFactory;
import com.tordafen.fileutils.zip.ZipArchiveDestination;
import com.tordafen.fileutils.zip.ZipWriter;

import java.io.IOException;

/**
 * This is the <code>JREZipFactory</code> class
 */
public class JREZipFactory extends AbstractZipFactory {

    @Override
    protected ZipWriter createWriter(ZipArchiveDestination destination) throws IOException {
        return new JREZipWriter(destination);
    }

}
