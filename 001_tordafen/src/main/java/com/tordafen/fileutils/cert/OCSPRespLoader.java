package com.tordafen.fileutils.cert;

import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.ReadingOutput;
import com.tordafen.fileutils.io.ReadingOutputs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.bouncycastle.cert.ocsp.OCSPResp;

/**
 * Static helpers that parse OCSP responses from files, byte arrays, sources or streams.
 */
public final class OCSPRespLoader
{
    private OCSPRespLoader()
    {
        
    }
    
    /**
     * Batch load: one result per input, in input order; a failing entry records its exception
     * instead of aborting the rest. A null array throws.
     */
    public static ReadingOutputs<OCSPResp> load( File[] certs )
    {        
        ReadingOutputs<OCSPResp> certificates = new ReadingOutputs<>();
        OCSPResp certificate;
        ReadingOutput<OCSPResp> certificateOutput;
        
        for ( int i = 0; i < certs.length; i++ )
        {
            // Reset so no value from the previous iteration leaks into this one.
            certificateOutput = null;
            
            try
            {
                certificate = load( certs[ i ] );      
                certificateOutput = new ReadingOutput<>( certificate );
            }
            catch ( Exception e )
            {
                certificateOutput = new ReadingOutput<>( e );
            }

            certificates.add( certificateOutput );
        }
        
        return certificates;
    }
    
    /**
     * Same per-entry error capture as the File[] variant, iterating in the collection's order; a
     * null element ends up as a failed entry.
     */
    public static ReadingOutputs<OCSPResp> load( Collection<byte[]> certs )
    {        
        ReadingOutputs<OCSPResp> certificates = new ReadingOutputs<>();
        OCSPResp certificate;
        ReadingOutput<OCSPResp> certificateOutput;
        
        for ( byte[] cert:certs )
        {
            certificateOutput = null;
            
            try
            {
                certificate = load( cert );      
                certificateOutput = new ReadingOutput<>( certificate );
            }
            catch ( Exception e )
            {
                certificateOutput = new ReadingOutput<>( e );
            }

            certificates.add( certificateOutput );
        }
        
        return certificates;
    }
    
    public static OCSPResp load( File cert )
        throws IOException
    {
        InputSource input = new InputFileSource( cert );
        return load( input );
    }
    
    public static OCSPResp load( byte[] certBytes )
        throws IOException
    {
        InputSource input = new InputMemorySource( certBytes );
        return load( input );
    }
    
    /**
     * Opens the source, parses it, and always closes both the source and the stream, even if
     * parsing throws.
     */
    public static OCSPResp load( InputSource certData )
        throws IOException
    {
        OCSPResp certificate = null;
        InputStream is = null;
        
        try
        {
            is = certData.openStream();
            certificate = load( is );
        }
        finally
        {
            IOUtilities.close( certData, is );
        }
        
        return certificate;
    }
    
    /**
     * Reads from the caller's stream without closing it. Parsing errors surface as IOException
     * from the OCSPResp constructor.
     */
    public static OCSPResp load( InputStream is )
        throws IOException
    {
        return new OCSPResp( is );                
    }
}
