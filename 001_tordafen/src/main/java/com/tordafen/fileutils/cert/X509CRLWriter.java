/*
 * Writes an X509CRL to a stream, a file or an OutputDestination as DER or PEM, using the same
 * overload chain as the certificate writer. DER encoding and file locking are the defaults when
 * omitted. Everything converges on the OutputDestination method, which encodes, opens, writes and
 * closes.
 */
package com.tordafen.fileutils.cert;

import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.io.OutputStreamDestination;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.X509CRL;

public final class X509CRLWriter
{
    private X509CRLWriter()
    {
        
    }
    
    public static void write( X509CRL crl, 
                              OutputStream output ) 
        throws IOException        
    {
        // DER is the default when no encoding is given.
        write( crl, output, 
               PKIDataEncoding.DER );
    }
    
    public static void write( X509CRL crl, 
                              OutputStream output, 
                              PKIDataEncoding pkiDataEncoding ) 
        throws IOException        
    {
        write( crl, 
               new OutputStreamDestination( output ),
               pkiDataEncoding );
    }
    
    public static void write( X509CRL crl, 
                              File file ) 
        throws IOException        
    {
        write( crl, file,                
               PKIDataEncoding.DER );
    }
    
    public static void write( X509CRL crl, 
                              File file, 
                              PKIDataEncoding pkiDataEncoding ) 
        throws IOException        
    {
        // Passing true makes file writes lock, unless a lock overload says otherwise.
        write( crl, file, true, pkiDataEncoding );
    }

    public static void write( X509CRL crl, 
                              File file, 
                              boolean lock ) 
        throws IOException        
    {
        write( crl, file, lock, 
               PKIDataEncoding.DER );
    }
    
    public static void write( X509CRL crl, 
                              File file, 
                              boolean lock,
                              PKIDataEncoding pkiDataEncoding ) 
        throws IOException        
    {
        write( crl, 
               new OutputFileDestination( file, lock ),
               pkiDataEncoding );
    }
    
    public static void write( X509CRL crl, 
                              OutputDestination output ) 
        throws IOException        
    {
        write( crl, output,
               PKIDataEncoding.DER );
    }
    
    /**
     * getEncoded runs before openStream, so an encoding failure never opens the destination. Every
     * exception, including an IOException from the stream, is wrapped in a new IOException that
     * keeps the cause and its message.
     */
    public static void write( X509CRL crl, 
                              OutputDestination output,
                              PKIDataEncoding pkiDataEncoding ) 
        throws IOException        
    {
        OutputStream os = null;

        try
        {           
            byte[] encoded = crl.getEncoded();
            
            if ( pkiDataEncoding == PKIDataEncoding.PEM )
            {
                // PEM output uses the X509 CRL label, and the platform default charset turns the
                // text into bytes.
                encoded = PEMFormatter.convertToBase64PEM( 
                                            encoded, 
                                            PEMFormatter.X509_CRL_OBJECT_TYPE )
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
            // Always reached. os is still null here if encoding or opening failed, and both it and
            // the destination go to IOUtilities.close.
            IOUtilities.close( output, os );
        }
    }
}
