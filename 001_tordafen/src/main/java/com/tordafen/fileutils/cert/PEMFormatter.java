/*
 * Builds PEM text: the base64 of a DER byte array, framed by BEGIN and END lines that carry an
 * object-type label. The public constants are label strings for callers such as the certificate
 * and CRL writers. Only the label passed in is used, so any string is accepted.
 */
package com.tordafen.fileutils.cert;

import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.io.StringWriter;

public final class PEMFormatter
{
    /**
     * Each label is the text placed between the dashes, so the constant appears verbatim in both
     * the BEGIN and the END line.
     */
    public static final String CERTIFICATE_OBJECT_TYPE = "CERTIFICATE";
    public static final String CERTIFICATE_REQUEST_OBJECT_TYPE = "CERTIFICATE REQUEST";
    public static final String X509_CRL_OBJECT_TYPE = "X509 CRL";
    public static final String PUBLIC_KEY_OBJECT_TYPE = "PUBLIC KEY";    
    public static final String RSA_PUBLIC_KEY_OBJECT_TYPE = "RSA PUBLIC KEY";
    public static final String DSA_PUBLIC_KEY_OBJECT_TYPE = "DSA PUBLIC KEY";
    public static final String ECDSA_PUBLIC_KEY_OBJECT_TYPE = "ECDSA PUBLIC KEY";
    public static final String PRIVATE_KEY_OBJECT_TYPE = "PRIVATE KEY";
    public static final String ENCRYPTED_PRIVATE_KEY_OBJECT_TYPE = "ENCRYPTED PRIVATE KEY";
    public static final String RSA_PRIVATE_KEY_OBJECT_TYPE = "RSA PRIVATE KEY";
    public static final String DSA_PRIVATE_KEY_OBJECT_TYPE = "DSA PRIVATE KEY";
    public static final String ECDSA_PRIVATE_KEY_OBJECT_TYPE = "ECDSA PRIVATE KEY";
    public static final String EC_PRIVATE_KEY_OBJECT_TYPE = "EC PRIVATE KEY";
    public static final String PARAMETERS_OBJECT_TYPE = "PARAMETERS";
    public static final String EC_PARAMETERS_OBJECT_TYPE = "EC PARAMETERS";
    public static final String DSA_PARAMETERS_OBJECT_TYPE = "DSA PARAMETERS";    
    public static final String PKCS7_OBJECT_TYPE = "PKCS7";
    public static final String CMS_OBJECT_TYPE = "CMS";
    
    /**
     * Private constructor, because the class offers only static members.
     */
    private PEMFormatter()
    {
        
    }
    
    /**
     * The body sits between the BEGIN line and the END line, and the END line's leading newline
     * closes the last body line. The result always ends with a newline after the END line.
     */
    public static String convertToBase64PEM( byte[] encoded, 
                                             String objectType )
    {
        StringWriter sw = new StringWriter();
        
        sw.write( "-----BEGIN " + objectType + "-----\n" );
        // Inserts a newline after every full 76-character run that is not the last one. For
        // example, a 200-character body becomes lines of 76, 76 and 48, and a 152-character body
        // two lines of 76 with no blank line before END.
        sw.write( BinaryCodecs.BASE64
                              .encode( encoded )
                              .replaceAll( "(.{76})(?=.)", "$1\n" ) );
        sw.write( "\n-----END " + objectType + "-----\n" );
        
        return sw.toString();
    }   
}
