/*
 * Parses OCSP responses into Bouncy Castle OCSPResp objects from files, byte arrays, an
 * InputSource or a raw stream. File and byte overloads wrap their input in an InputSource. The
 * InputSource method opens the stream, hands it to the stream method that builds the OCSPResp, and
 * closes it afterwards. The two batch methods run the single loaders once per entry and record
 * each result or exception, so one bad response does not stop the rest.
 */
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

public final class OCSPRespLoader
{
    private OCSPRespLoader()
    {
        
    }
    
    /**
     * Results come back in array order, one ReadingOutput per file, holding either the response or
     * the exception that loading it threw. A null array throws at the length check, which sits
     * outside the try.
     */
    public static ReadingOutputs<OCSPResp> load( File[] responseFiles )
    {        
        ReadingOutputs<OCSPResp> responses = new ReadingOutputs<>();
        OCSPResp response;
        ReadingOutput<OCSPResp> responseOutput;
        
        for ( int i = 0; i < responseFiles.length; i++ )
        {
            responseOutput = null;
            
            try
            {
                response = load( responseFiles[ i ] );      
                responseOutput = new ReadingOutput<>( response );
            }
            catch ( Exception e )
            {
                responseOutput = new ReadingOutput<>( e );
            }

            responses.add( responseOutput );
        }
        
        return responses;
    }
    
    /**
     * Uses the same per-entry capture as the file batch, in the collection's iteration order.
     */
    public static ReadingOutputs<OCSPResp> load( Collection<byte[]> encodedResponses )
    {        
        ReadingOutputs<OCSPResp> responses = new ReadingOutputs<>();
        OCSPResp response;
        ReadingOutput<OCSPResp> responseOutput;
        
        for ( byte[] encodedResponse:encodedResponses )
        {
            responseOutput = null;
            
            try
            {
                response = load( encodedResponse );      
                responseOutput = new ReadingOutput<>( response );
            }
            catch ( Exception e )
            {
                responseOutput = new ReadingOutput<>( e );
            }

            responses.add( responseOutput );
        }
        
        return responses;
    }
    
    public static OCSPResp load( File responseFile )
        throws IOException
    {
        InputSource input = new InputFileSource( responseFile );
        return load( input );
    }
    
    public static OCSPResp load( byte[] responseBytes )
        throws IOException
    {
        InputSource input = new InputMemorySource( responseBytes );
        return load( input );
    }
    
    public static OCSPResp load( InputSource source )
        throws IOException
    {
        OCSPResp response = null;
        InputStream is = null;
        
        try
        {
            is = source.openStream();
            response = load( is );
        }
        finally
        {
            // Runs whether or not parsing threw. An exception from openStream or from the OCSPResp
            // constructor still propagates after closing, and it is not wrapped.
            IOUtilities.close( source, is );
        }
        
        return response;
    }
    
    public static OCSPResp load( InputStream is )
        throws IOException
    {
        return new OCSPResp( is );                
    }
}
