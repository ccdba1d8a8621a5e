/*
 * Writes a Bouncy Castle OCSPResp as its encoded bytes to a stream, a file or an
 * OutputDestination, with no PEM option. Stream and file overloads wrap the target in an
 * OutputDestination, with file locking true unless passed, and delegate to the destination method.
 */
package com.tordafen.fileutils.cert;

import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.io.OutputStreamDestination;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.cert.ocsp.OCSPResp;

public final class OCSPRespWriter
{
    private OCSPRespWriter()
    {
        
    }
    
    public static void write( OCSPResp ocspResp, 
                              OutputStream output ) 
        throws IOException        
    {
        write( ocspResp, 
               new OutputStreamDestination( output ) );
    }
    
    public static void write( OCSPResp ocspResp, 
                              File file ) 
        throws IOException        
    {
        write( ocspResp, file, true );
    }
    
    public static void write( OCSPResp ocspResp, 
                              File file, 
                              boolean lock ) 
        throws IOException        
    {
        write( ocspResp, 
               new OutputFileDestination( file, lock ) );
    }
    
    /**
     * This writer has no catch, unlike the certificate and CRL writers. Exceptions from
     * getEncoded, openStream or write therefore reach the caller unwrapped, after
     * IOUtilities.close has run.
     */
    public static void write( OCSPResp ocspResp, 
                              OutputDestination output ) 
        throws IOException        
    {
        OutputStream os = null;

        try
        {
            byte[] encoded = ocspResp.getEncoded();                    
            os = output.openStream();
            os.write( encoded );
        }
        finally
        {
            IOUtilities.close( output, os );
        }
    }
}
