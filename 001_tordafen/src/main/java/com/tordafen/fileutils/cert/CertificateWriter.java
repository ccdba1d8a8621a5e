/*
 * Writes a java.security Certificate to a stream, a file or an OutputDestination, as raw DER bytes
 * or as PEM text. Every overload wraps its target in an OutputDestination and fills in the
 * defaults it omits, DER encoding and lock true for files. All of them end in the three-argument
 * OutputDestination method, which encodes, opens the stream, writes once and closes.
 */
package com.tordafen.fileutils.cert;

import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.io.OutputStreamDestination;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.Certificate;

public final class CertificateWriter
{
    /**
     * Private so that the class is used only through its static methods.
     */
    private CertificateWriter()
    {
        
    }
    
    public static void write( Certificate certificate, 
                              OutputStream output ) 
        throws IOException        
    {
        write( certificate, output, 
               PKIDataEncoding.DER );
    }
    
    public static void write( Certificate certificate, 
                              OutputStream output, 
                              PKIDataEncoding pkiDataEncoding ) 
        throws IOException        
    {
        write( certificate, 
               new OutputStreamDestination( output ),
               pkiDataEncoding );
    }
    
    public static void write( Certificate certificate, 
                              File file ) 
        throws IOException        
    {
        write( certificate, file,                
               PKIDataEncoding.DER );
    }
    
    public static void write( Certificate certificate, 
                              File file, 
                              PKIDataEncoding pkiDataEncoding ) 
        throws IOException        
    {
        // File writes lock by default, and the boolean overloads let a caller pass false instead.
        write( certificate, file, true, pkiDataEncoding );
    }

    public static void write( Certificate certificate, 
                              File file, 
                              boolean lock ) 
        throws IOException        
    {
        write( certificate, file, lock, 
               PKIDataEncoding.DER );
    }
    
    public static void write( Certificate certificate, 
                              File file, 
                              boolean lock,
                              PKIDataEncoding pkiDataEncoding ) 
        throws IOException        
    {
        write( certificate, 
               new OutputFileDestination( file, lock ),
               pkiDataEncoding );
    }
    
    public static void write( Certificate certificate, 
                              OutputDestination output ) 
        throws IOException        
    {
        write( certificate, output,
               PKIDataEncoding.DER );
    }
    
    /**
     * Encoding happens before openStream, so a certificate that cannot be encoded fails without
     * the destination ever being opened. Any exception, including an IOException from the stream
     * itself, is rewrapped as a new IOException that carries the cause's message and the cause.
     */
    public static void write( Certificate certificate, 
                              OutputDestination output,
                              PKIDataEncoding pkiDataEncoding ) 
        throws IOException        
    {
        OutputStream os = null;

        try
        {           
            byte[] encoded = certificate.getEncoded();
            
            if ( pkiDataEncoding == PKIDataEncoding.PEM )
            {
                // PEM replaces the DER bytes with PEMFormatter text under the CERTIFICATE label,
                // turned into bytes with the platform default charset.
                encoded = PEMFormatter.convertToBase64PEM( 
                                            encoded, 
                                            PEMFormatter.CERTIFICATE_OBJECT_TYPE )
                                      .getBytes();    
            }
            
            os = output.openStream();
            os.write( encoded );
        }
        catch ( Exception e )
        {
            throw new IOException( e.getMessage(), e );
        }
        finally
        {
            // Runs on success and on failure. Both the destination and the stream go to
            // IOUtilities.close, and the stream is still null here if encoding or opening failed.
            IOUtilities.close( output, os );
        }
    }
}
