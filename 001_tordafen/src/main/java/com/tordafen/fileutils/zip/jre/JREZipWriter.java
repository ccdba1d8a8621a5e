/*
 * Writes items into one deflate-compressed ZIP archive through a single ZipOutputStream kept for
 * the writer's whole life. The constructor opens the destination and applies its encoding, level
 * and comment. Each write call then adds one entry: the name and comment come from the item, and
 * the ZipItemWriter produces the bytes. All writes must come before close, which releases the
 * shared stream.
 */
package com.tordafen.fileutils.zip.jre;

import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.zip.ZipArchiveDestination;
import com.tordafen.fileutils.zip.ZipItem;
import com.tordafen.fileutils.zip.ZipItemCopyWriter;
import com.tordafen.fileutils.zip.ZipItemWriter;
import com.tordafen.fileutils.zip.ZipWriter;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This is the <code>JREZipWriter</code> class
 */
public class JREZipWriter implements ZipWriter {

    private ZipOutputStream zipOutput;
    private ZipItemWriter zipItemWriter;

    /**
     * This is the constructor of the <code>JREZipWriter</code> class
     * @param destination ZIP file destination
     */
    public JREZipWriter(ZipArchiveDestination destination) throws IOException {
        // Uses ZipItemCopyWriter.INSTANCE as the default way of moving item bytes into the
        // archive.
        this(destination, ZipItemCopyWriter.INSTANCE);
    }

    /**
     * This is the constructor of the <code>JREZipWriter</code> class
     * @param destination ZIP file destination
     * @param zipItemWriter ZIP item writer
     */
    public JREZipWriter(ZipArchiveDestination destination, ZipItemWriter zipItemWriter) throws IOException {
        openStreams(destination);
        this.zipItemWriter = zipItemWriter;
    }

    private void openStreams(ZipArchiveDestination destination) throws IOException {
        OutputStream output = destination.openStream();
        CheckedOutputStream      chk = new CheckedOutputStream(output, new CRC32());
        BufferedOutputStream     bos = new BufferedOutputStream(chk);
        
        String encoding = destination.getEncoding();
        // A null or empty encoding falls back to UTF-8 for entry names and comments. An unknown
        // name makes Charset.forName throw, so construction fails.
        Charset charset = ValidationUtils.isStringNullOrEmpty(encoding) ? StandardCharsets.UTF_8 : Charset.forName(encoding);
        zipOutput = new ZipOutputStream(bos, charset);
        zipOutput.setMethod(ZipOutputStream.DEFLATED);
        // ZipOutputStream accepts levels -1 to 9 and throws IllegalArgumentException for any other
        // value.
        zipOutput.setLevel(destination.getLevel());
        zipOutput.setComment(destination.getComment());
    }

    @Override
    public void write(ZipItem zipItem) throws IOException {
        InputStream input = null;
        try {
            input = zipItem.openStream();
            write(zipItem, input, zipItem.getEntry());
        } finally {
            // Runs in finally so the item and its input are passed to close even when writing the
            // entry fails.
            IOUtilities.close(zipItem, input);
        }
    }

    private void write(ZipItem zipItem, InputStream input, String entryName) throws IOException {
        ZipEntry zipEntry = new ZipEntry(entryName);
        zipEntry.setComment(zipItem.getComment());
        // putNextEntry and closeEntry bracket the item writer so its bytes land inside exactly
        // this entry.
        zipOutput.putNextEntry(zipEntry);
        zipItemWriter.write(zipItem, input, zipOutput);
        zipOutput.closeEntry();
    }

    @Override
    public void close() {
        IOUtilities.close(zipOutput);
    }

}
