/*
 * Loads and saves java.util.Properties from files, byte arrays, input sources and raw streams; the
 * file and byte forms wrap their argument in a source or destination and end in the stream forms.
 * Streams opened from a source or destination are closed only when it reports hasToBeClosed, while
 * the raw-stream overloads leave closing to the caller. Properties.load and store use ISO 8859-1
 * with escapes for other characters, and store writes the header and a timestamp as comment lines.
 */
package com.tordafen.fileutils;

import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputFileDestination;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class PropertiesUtils {
    private PropertiesUtils() {}

    public static final Properties load(File file) throws IOException {
        return load(new InputFileSource(file));
    }

    public static final Properties load(byte[] data) throws IOException {
        return load(new InputMemorySource(data));
    }

    public static final Properties load(InputSource source) throws IOException {
        Properties properties = null;
        InputStream input = null;

        try {
            input = source.openStream();
            properties = load(input);
        } finally {
            IOUtilities.close(source, input);
        }

        return properties;
    }

    /**
     * The stream is read to its end but not closed.
     */
    public static final Properties load(InputStream input) throws IOException {
        Properties properties = new Properties();
        properties.load(input);
        return properties;
    }

    public static final void save(Properties properties, String header, File file)
            throws IOException {
        save(properties, header, new OutputFileDestination(file, true));
    }

    /**
     * Serialises into memory and returns the bytes, which load(byte[]) can read back.
     */
    public static final byte[] save(Properties properties, String header) throws IOException {
        byte[] data = null;

        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            save(properties, header, output);
            data = output.toByteArray();
        }

        return data;
    }

    public static final void save(Properties properties, String header,
                                  OutputDestination destination) throws IOException {
        OutputStream output = null;

        try {
            output = destination.openStream();
            save(properties, header, output);
        } finally {
            IOUtilities.close(destination, output);
        }
    }

    public static final void save(Properties properties, String header, OutputStream output)
            throws IOException {
        properties.store(output, header);
    }
}
