/*
 * Fetches an HTTP or HTTPS resource into a file, a byte array, an OutputDestination or any output
 * stream, computes a digest of a body without keeping it, or reads only the status and headers
 * with HEAD. Every path opens its connection through HttpURLConnectionUtils with the shared
 * network parameters and follows at most three 301/302 hops. It then records code, message and
 * headers in an HttpResponse before reading the body. The stream overload of download does the
 * work, and the other download overloads only supply and close the stream around it.
 */
package com.tordafen.commons.net;

import com.tordafen.commons.net.parameters.RuntimeNetworkParameters;
import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.OutputDestination;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

public class FileDownloader {

    /**
     * Networks parameters
     */
    private RuntimeNetworkParameters networkOptions;
    

    public FileDownloader() {
        // Uses a freshly built RuntimeNetworkParameters, so proxy and timeouts are whatever that
        // class defaults to.
        this(new RuntimeNetworkParameters());
    }
    
    public FileDownloader(RuntimeNetworkParameters networkOptions) {
        this.networkOptions = networkOptions;
    }
    
    public HttpResponse download(URL url, File outputFile) throws IOException {
        HttpResponse response = null;
        // The file is opened and truncated before any request is sent, so a failed request can
        // leave an empty file behind. Try-with-resources still closes it when the download throws.
        try(OutputStream output = new FileOutputStream(outputFile)) {
            response = download(url, output);
        }
        return response;
    }
    
    public HttpBodyResponse download(URL url) throws IOException {
        HttpBodyResponse bodyResponse = null;
        // The bytes are collected in memory and copied out with toByteArray only after the whole
        // body has been read.
        try(ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            HttpResponse response = download(url, output);
            bodyResponse = new HttpBodyResponse(response);
            bodyResponse.setData(output.toByteArray());
        }
        return bodyResponse;
    }
    
    public HttpResponse download(URL url, OutputDestination destination) throws IOException {
        OutputStream output = null;
        try {
            output = destination.openStream();
            return download(url, output);
        } finally {
            // Both the destination and its stream are handed over for closing even when openStream
            // threw, in which case output is still null.
            IOUtilities.close(destination, output);
        }
    }
    
    public HttpResponse download(URL url, OutputStream output) throws IOException {
        HttpResponse response = null;
        InputStream input = null;
        HttpURLConnection connection = null;
        
        try {
            connection = HttpURLConnectionUtils.openGETConnection(url, networkOptions);
            connection = HttpURLConnectionUtils.followRedirect(connection, networkOptions);
            
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            Map<String, List<String>> responseHeaders = connection.getHeaderFields();
            response = new HttpResponse(responseCode, responseMessage, responseHeaders);
            // For an error status, getInputStream throws, so the HttpResponse built just above is
            // never returned and the caller sees only the exception.
            input = connection.getInputStream();
            IOUtilities.copyStream(input, output);
        } finally {
            IOUtilities.close(input);
            // The input stream is closed before the connection is disconnected, and both steps run
            // on success and on failure.
            IOUtilities.disconnect(connection);
        }
        
        return response;
    }
    
    public HttpBodyResponse digest(URL url, String digestAlgName) throws IOException {
        HttpBodyResponse response = null;
        InputStream input = null;
        HttpURLConnection connection = null;
        
        try {
            connection = HttpURLConnectionUtils.openGETConnection(url, networkOptions);
            connection = HttpURLConnectionUtils.followRedirect(connection, networkOptions);
            
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            Map<String, List<String>> responseHeaders = connection.getHeaderFields();
            
            response = new HttpBodyResponse(responseCode, responseMessage, responseHeaders);
            
            input = connection.getInputStream();
            // An unknown algorithm name fails here, after the request has been sent. The catch
            // below turns that failure into an IOException.
            MessageDigest messageDigest = MessageDigest.getInstance(digestAlgName);
            byte[] digestValue = IOUtilities.digestStream(input, messageDigest);
            // Data holds the digest bytes, not the body, e.g. 32 bytes for SHA-256 whatever the
            // download size.
            response.setData(digestValue);
        } catch (Exception e) {
            // Every failure, an IOException included, is rewrapped, so callers get an IOException
            // whose cause is the original exception.
            throw new IOException(e.getMessage(), e);
        } finally {
            IOUtilities.close(input);
            IOUtilities.disconnect(connection);
        }
        
        return response;
    }
        
    
    public HttpResponse check(URL url) throws IOException {
        HttpResponse response = null;
        HttpURLConnection connection = null;
        
        try {
            // HEAD carries no body, so no input stream is opened. followRedirect copies the HEAD
            // method onto every hop.
            connection = HttpURLConnectionUtils.openHEADConnection(url, networkOptions);
            connection = HttpURLConnectionUtils.followRedirect(connection, networkOptions);
            
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            Map<String, List<String>> responseHeaders = connection.getHeaderFields();
            response = new HttpResponse(responseCode, responseMessage, responseHeaders);
        } finally {
            IOUtilities.disconnect(connection);
        }

        return response;
    }
}
