/*
 * Parses X.509 CRLs from files, byte arrays, InputSources or streams, and can load a batch with
 * per-entry error capture. Overloads that take a Provider reduce it to its name with nameOrNull,
 * and those that take none pass a null name. Every such path reaches load(InputStream, String),
 * which asks SecurityServiceFactory for an X.509 CertificateFactory. File and byte inputs become
 * an InputSource, which load(InputSource, String) opens, parses and closes. The loadCRL methods
 * form a separate path that uses a CertificateFactory the caller already holds.
 */
package com.tordafen.fileutils.cert;

import com.tordafen.commons.algorithm.SecurityServiceFactory;
import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.ReadingOutput;
import com.tordafen.fileutils.io.ReadingOutputs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Provider;
import java.security.cert.CRL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.Collection;

public final class X509CRLLoader
{
    private X509CRLLoader()
    {
        
    }
    
    public static ReadingOutputs<X509CRL> load( File[] crls )
    {
        // The cast to String selects the String-provider overload, because a bare null would match
        // both the String and the Provider overloads.
        return load( crls, (String)null );
    }
    
    public static ReadingOutputs<X509CRL> load( File[] crls, Provider provider )
    {
        return load( crls, nameOrNull( provider ) );
    }
    
    /**
     * Each file yields one ReadingOutput in array order, holding either the CRL or the exception,
     * so a failing file does not stop later ones. A null array throws at the length check before
     * any file is read.
     */
    public static ReadingOutputs<X509CRL> load( File[] crls, String provider )
    {
        ReadingOutputs<X509CRL> ret = new ReadingOutputs<>();
        X509CRL crl;
        ReadingOutput<X509CRL> crlOutput;
        
        for ( int i = 0; i < crls.length; i++ )
        {
            crlOutput = null;
            
            try
            {
                crl = load( crls[ i ], provider );      
                crlOutput = new ReadingOutput<>( crl );
            }
            catch ( Exception e )
            {
                crlOutput = new ReadingOutput<>( e );
            }

            ret.add( crlOutput );
        }
        
        return ret;
    }
    
    public static ReadingOutputs<X509CRL> load( Collection<byte[]> crls )
    {
        return load( crls, (String)null );
    }
    
    public static ReadingOutputs<X509CRL> load( Collection<byte[]> crls, Provider provider )
    {
        return load( crls, nameOrNull( provider ) );
    }
    
    /**
     * Mirrors the file batch and collects results in the collection's iteration order.
     */
    public static ReadingOutputs<X509CRL> load( Collection<byte[]> crls, String provider )
    {        
        ReadingOutputs<X509CRL> ret = new ReadingOutputs<>();
        X509CRL crl;
        ReadingOutput<X509CRL> crlOutput;
        
        for ( byte[] bytes:crls )
        {
            crlOutput = null;
            
            try
            {
                crl = load( bytes, provider );      
                crlOutput = new ReadingOutput<>( crl );
            }
            catch ( Exception e )
            {
                crlOutput = new ReadingOutput<>( e );
            }

            ret.add( crlOutput );
        }
        
        return ret;
    }     
    
    public static X509CRL load( File crl )
        throws IOException
    {
        return load( crl, (String)null );
    }
    
    public static X509CRL load( File crl, Provider provider )
        throws IOException
    {
        return load( crl, nameOrNull( provider ) );
    }
    
    public static X509CRL load( File crl, String provider )
        throws IOException
    {
        InputSource input = new InputFileSource( crl );
        return load( input, provider );
    }    
    
    public static X509CRL load( byte[] crlBytes )
        throws IOException
    {
        return load( crlBytes, (String)null );
    }    
    
    public static X509CRL load( byte[] crlBytes, Provider provider )
        throws IOException
    {
        return load( crlBytes, nameOrNull( provider ) );
    }    
    
    public static X509CRL load( byte[] crlBytes, String provider )
        throws IOException
    {
        InputSource input = new InputMemorySource( crlBytes );
        return load( input, provider );
    }
    
    public static X509CRL load( InputSource inputSource )
        throws IOException
    {
        return load( inputSource, (String)null );
    }
    
    public static X509CRL load( InputSource inputSource, Provider provider )
        throws IOException
    {
        return load( inputSource, 
                     nameOrNull( provider ) );
    }
    
    /**
     * The stream is closed in finally whether parsing succeeds or fails. An IOException from
     * opening or parsing passes through after closing.
     */
    public static X509CRL load( InputSource inputSource, String provider )
        throws IOException
    {
        X509CRL crl = null;
        InputStream is = null;
        
        try
        {
            is = inputSource.openStream();
            crl = load( is, provider );
        }
        finally
        {
            IOUtilities.close( inputSource, is );
        }
        
        return crl;
    }
    
    public static X509CRL load( InputStream is )
        throws IOException
    {
        return load( is, (String)null );
    }
    
    public static X509CRL load( InputStream is, Provider provider )
        throws IOException
    {
        return load( is, nameOrNull( provider ) );
    }
    
    /**
     * Lets the Provider overloads share the String path. A null Provider becomes a null name, the
     * same as the overloads that take no provider.
     */
    private static String nameOrNull( Provider provider )
    {
        return provider == null ? null : provider.getName();
    }
    
    /**
     * Any failure in obtaining the factory or in parsing is rewrapped as an IOException with the
     * cause's message. If parsing succeeds but the result is not an X509CRL, crl stays null and
     * the check after the try throws the generic IOException. That check sits outside the try, so
     * its exception is not wrapped a second time.
     */
    public static X509CRL load( InputStream is, String provider )
        throws IOException
    {
        X509CRL crl = null;
        
        try
        {
            CertificateFactory cf = SecurityServiceFactory.createCertificateFactory( 
                                                                        "X.509", 
                                                                        provider );
            
            CRL cfCRL = cf.generateCRL( is );
            
            if ( cfCRL instanceof X509CRL )
            {
                crl = (X509CRL)cfCRL;
            }
        }
        catch ( Exception e )
        {
            throw new IOException( e.getMessage(), e );
        }        
        
        if ( crl == null )
        {
            throw new IOException( "Error while loading X.509 CRL" );
        }
        
        return crl;
    }
    
    /**
     * The byte-array and file variants open their own stream in try-with-resources and close it
     * once loadCRL returns or throws. A FileNotFoundException from opening the file propagates
     * directly.
     */
    public static final X509CRL loadCRL( CertificateFactory certFactory, 
                                         byte[] crlData )
        throws IOException
    {
        X509CRL crl = null;
        
        try ( InputStream is = new ByteArrayInputStream( crlData ) ) 
        {
            crl = loadCRL( certFactory, is );
        }
        
        return crl;
    }
    
    public static final X509CRL loadCRL( CertificateFactory certFactory, 
                                         File crlFile )
        throws IOException
    {
        X509CRL crl = null;
        
        try ( InputStream is = new FileInputStream( crlFile ) ) 
        {
            crl = loadCRL( certFactory, is );
        }
        
        return crl;
    }
    
    public static final X509CRL loadCRL( CertificateFactory certFactory, 
                                         InputStream crlStream )
        throws IOException
    {
        try
        {
            // A CRL that is not an X509CRL causes a ClassCastException here, unlike in load, and
            // the catch rewraps it as an IOException.
            return (X509CRL)certFactory.generateCRL( crlStream );
        }
        catch ( Exception e )
        {
            throw new IOException( e.getMessage(), e );
        }
    }
}
