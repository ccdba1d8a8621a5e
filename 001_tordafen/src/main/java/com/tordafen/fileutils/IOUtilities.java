/*
 * Stream plumbing between InputSource and OutputDestination objects: copying with a default or
 * given buffer, reading or writing whole byte arrays, and computing message digests. Sources and
 * destinations open their own streams, and the close(Openable, ...) forms close those streams only
 * when the source or destination reports hasToBeClosed, so the owner decides a stream's lifetime.
 * Cleanup failures in the close helpers are logged instead of thrown, so a finally block does not
 * replace the exception already in flight.
 */
package com.tordafen.fileutils;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.Openable;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputMemoryDestination;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Collection;

import org.bouncycastle.asn1.ASN1OutputStream;

public final class IOUtilities {
    public static final int BUFFER_SIZE = 4096;

    /**
     * Pairs an Openable with the streams it produced so that one close call applies the
     * hasToBeClosed check; copy and copyAndUpdate pass two such pairs to close(Closeable...).
     */
    private static class Resource implements Closeable {
        private Openable openable;
        private Closeable[] closeable;

        static Resource getInstance(Openable openable, Closeable... closeable) {
            return new Resource(openable, closeable);
        }

        Resource(Openable openable, Closeable closeable) {
            this(openable, new Closeable[]{closeable});
        }

        Resource(Openable openable, Closeable[] closeable) {
            this.openable = openable;
            this.closeable = closeable;
        }

        @Override
        public void close() throws IOException {
            IOUtilities.close(openable, closeable);
        }
    }

    private static final LPLogger logger = LPLogger.getLogger(IOUtilities.class);

    private IOUtilities() {}

    public static String dumpStackTrace(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter, true);
        throwable.printStackTrace(printWriter);
        return stringWriter.toString();
    }

    /**
     * File sources are read in one go, memory sources hand back the array they hold, and any other
     * source is copied through an in-memory destination.
     */
    public static byte[] readComplete(InputSource source) throws IOException {
        byte[] data = null;

        if (source instanceof InputFileSource) {
            InputFileSource inputFileSource = (InputFileSource) source;
            data = FileUtilities.readCompleteFile(inputFileSource.getFile());
        } else if (source instanceof InputMemorySource) {
            InputMemorySource inputMemorySource = (InputMemorySource) source;
            data = inputMemorySource.getData();
        } else {
            OutputMemoryDestination outputMemoryDestination = new OutputMemoryDestination();
            copy(source, outputMemoryDestination);
            data = outputMemoryDestination.getData();
        }

        return data;
    }

    /**
     * The stream is closed only when the destination's hasToBeClosed says so.
     */
    public static void writeComplete(byte[] data, OutputDestination destination) throws IOException {
        OutputStream output = null;

        try {
            output = destination.openStream();
            output.write(data);
        } finally {
            close(destination, output);
        }
    }

    /**
     * Bytes pass through a DigestInputStream, so messageDigest is updated with everything copied
     * but not finalised; the caller gets the hash from messageDigest.digest(). Returns the number
     * of bytes copied.
     */
    public static long copyAndUpdate(InputSource source, OutputDestination destination,
                                     MessageDigest messageDigest) throws IOException {
        long total = 0;
        InputStream input = null;
        DigestInputStream digestInput = null;
        OutputStream output = null;

        try {
            input = source.openStream();
            digestInput = new DigestInputStream(input, messageDigest);
            output = destination.openStream();
            total = copyStream(digestInput, output, BUFFER_SIZE);
        } finally {
            // The output pair is closed before the input pair, and digestInput before the raw
            // stream it wraps.
            close(new Resource(destination, output), Resource.getInstance(source, digestInput, input));
        }

        return total;
    }

    public static long copy(InputSource source, OutputDestination destination) throws IOException {
        return copy(source, destination, BUFFER_SIZE);
    }

    public static long copy(InputSource source, OutputDestination destination, int bufferSize)
            throws IOException {
        long total = 0;
        InputStream input = null;
        OutputStream output = null;

        try {
            input = source.openStream();
            output = destination.openStream();
            total = copyStream(input, output, bufferSize);
        } finally {
            close(new Resource(destination, output), new Resource(source, input));
        }

        return total;
    }

    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        return copyStream(in, out, BUFFER_SIZE);
    }

    /**
     * Reads until end of stream, writes exactly the count each read returned and flushes once at
     * the end; neither stream is closed. E.g. 10000 bytes with a 4096 buffer arrive in reads of at
     * most 4096 and total 10000.
     */
    public static long copyStream(InputStream in, OutputStream out, int bufferSize)
            throws IOException {
        long total = 0;
        int i = 0;
        byte[] buffer = new byte[bufferSize];

        while ((i = in.read(buffer)) != -1) {
            out.write(buffer, 0, i);
            total += i;
        }

        out.flush();

        return total;
    }

    public static byte[] digest(File file, MessageDigest messageDigest) throws IOException {
        return digest(file, messageDigest, BUFFER_SIZE);
    }

    public static byte[] digest(File file, MessageDigest messageDigest, int bufferSize)
            throws IOException {
        return digest(new InputFileSource(file), messageDigest, bufferSize);
    }

    public static byte[] digest(InputSource source, MessageDigest messageDigest) throws IOException {
        return digest(source, messageDigest, BUFFER_SIZE);
    }

    public static byte[] digest(InputSource source, MessageDigest messageDigest, int bufferSize)
            throws IOException {
        byte[] digest = null;
        InputStream input = null;

        try {
            input = source.openStream();
            digest = digestStream(input, messageDigest, bufferSize);
        } finally {
            close(source, input);
        }

        return digest;
    }

    public static byte[] digestStream(InputStream in, MessageDigest messageDigest) throws IOException {
        return digestStream(in, messageDigest, BUFFER_SIZE);
    }

    /**
     * digest() finalises and resets messageDigest, so the same instance can be used for the next
     * input.
     */
    public static byte[] digestStream(InputStream in, MessageDigest messageDigest, int bufferSize)
            throws IOException {
        final byte[] buffer = new byte[bufferSize];
        int len = 0;

        while ((len = in.read(buffer, 0, buffer.length)) != -1) {
            messageDigest.update(buffer, 0, len);
        }

        return messageDigest.digest();
    }

    /**
     * A null openable, or one that does not ask to be closed, leaves the streams open.
     */
    public static void close(Openable openable, Closeable closeable) {
        if (openable != null && openable.hasToBeClosed()) {
            close(closeable);
        }
    }

    public static void close(Openable openable, Closeable... closeable) {
        if (openable != null && openable.hasToBeClosed()) {
            close(closeable);
        }
    }

    public static void close(Collection<Closeable> c) {
        for (Closeable closeable : c) {
            close(closeable);
        }
    }

    public static void close(Closeable... c) {
        for (int i = 0; i < c.length; ++i) {
            close(c[i]);
        }
    }

    /**
     * Exceptions from close are logged, not thrown.
     */
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    public static void disconnect(HttpURLConnection c) {
        if (c != null) {
            c.disconnect();
        }
    }

    public static void close(ASN1OutputStream asn1Os) {
        if (asn1Os != null) {
            try {
                asn1Os.close();
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }
}
