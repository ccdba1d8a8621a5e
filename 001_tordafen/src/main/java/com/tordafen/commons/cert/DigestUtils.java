package com.tordafen.commons.cert;

import com.tordafen.commons.algorithm.LP7MessageDigestAlgorithm;
import com.tordafen.commons.algorithm.SecurityServiceFactory;
import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;

/**
 * Provide methods to calculate the value of a digest of x509Certificates,
 * X509CRLs and aribtrary byte array.
 * 
 */
public final class DigestUtils {

   /**
    * Prevent instantiation
    */
   private DigestUtils() {
   }

   /**
    * Calculate the digest value of X509CRL and return the digest with
    * hexadecimal format
    * 
    * @param crl CRL to digest
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestX509CRLSHA1(X509CRL crl) throws GeneralSecurityException {
      // The digest is taken over the DER encoding of the CRL, so two CRLs with the same content
      // but different encodings give different values.
      return digest( crl.getEncoded(), "SHA-1" );
   }

   /**
    * Calculate the digest value of X509CRL and return the digest with
    * hexadecimal format
    * 
    * @param crl CRL to digest
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestX509CRLSHA256(X509CRL crl) throws GeneralSecurityException {
      return digest( crl.getEncoded(), "SHA-256" );
   }

   /**
    * Calculate the digest value of X509CRL and return the digest with
    * hexadecimal format
    * 
    * @param crl CRL to digest
    * @param digestAlg Name of the digest algorithm
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestX509CRL(X509CRL crl, String digestAlg) throws GeneralSecurityException {
      return digest( crl.getEncoded(), digestAlg );
   }

   /**
    * Calculate the digest value of X509CRL and return the digest with
    * hexadecimal format
    * 
    * @param crl CRL to digest
    * @param messageDigest message digest instance to calculate the value
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestX509CRL(X509CRL crl, MessageDigest messageDigest) throws GeneralSecurityException {
      return digest( crl.getEncoded(), messageDigest );
   }

   /**
    * Calculate the digest value of X509Certificate and return the digest with
    * hexadecimal format
    * 
    * @param certificate certificate to digest
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestCertificateSHA1(Certificate certificate) throws GeneralSecurityException {
      // The digest is taken over the certificate's DER encoding, which gives the usual SHA-1
      // thumbprint, in uppercase hex.
      return digest( certificate.getEncoded(), "SHA-1" );
   }

   /**
    * Calculate the digest value of X509Certificate and return the digest with
    * hexadecimal format
    * 
    * @param certificate certificate to digest
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestCertificateSHA256(Certificate certificate) throws GeneralSecurityException {
      return digest( certificate.getEncoded(), "SHA-256" );
   }

   /**
    * Calculate the digest value of X509Certificate and return the digest with
    * hexadecimal format
    * 
    * @param certificate certificate to digest
    * @param digestAlg Name of the digest algorithm
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestCertificate(Certificate certificate, String digestAlg)
         throws GeneralSecurityException {
      return digest( certificate.getEncoded(), digestAlg );
   }

   /**
    * Calculate the digest value of X509Certificate and return the digest with
    * hexadecimal format
    * 
    * @param certificate certificate to digest
    * @param messageDigest message digest instance to calculate the value
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestCertificate(Certificate certificate, MessageDigest messageDigest)
         throws GeneralSecurityException {
      return digest( certificate.getEncoded(), messageDigest );
   }

   /**
    * Calculate the digest value of byte[] and return the digest with
    * hexadecimal format
    * 
    * @param bytes byte data to digest
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestSHA1(byte[] bytes) throws GeneralSecurityException {
      // The algorithm name comes from the LP7MessageDigestAlgorithm constant rather than from a
      // literal string.
      return digest( bytes, LP7MessageDigestAlgorithm.SHA_1.getAlgorithmName() );
   }

   /**
    * Calculate the digest value of byte[] and return the digest with SHA-256
    * 
    * @param bytes byte data to digest
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digestSHA256(byte[] bytes) throws GeneralSecurityException {
      return digest( bytes, LP7MessageDigestAlgorithm.SHA_256.getAlgorithmName() );
   }

   /**
    * Calculate the digest value of byte[] and return the digest with
    * hexadecimal format
    * 
    * @param bytes byte data to digest
    * @param digestAlg Name of the digest algorithm
    * @return hexadecimal representation of the digest
    * @throws GeneralSecurityException
    */
   public static final String digest(byte[] bytes, String digestAlg) throws GeneralSecurityException {
      // The digest instance comes from SecurityServiceFactory, so any unknown name fails there
      // with a GeneralSecurityException.
      final MessageDigest messageDigest = SecurityServiceFactory.createMessageDigest( digestAlg );
      // A new digest instance is made on each call, so this overload can be used from several
      // threads at once.
      return digest( bytes, messageDigest );
   }

   /**
    * Calculate the digest value of byte[] and return the digest with
    * hexadecimal format
    * 
    * @param bytes byte data to digest
    * @param messageDigest message digest instance to calculate the value
    * @return hexadecimal representation of the digest
    */
   public static final String digest(byte[] bytes, MessageDigest messageDigest) {
      // digest() finishes the operation and resets the given instance, so any data fed to it
      // earlier is included in the result; a shared instance must not be used by two threads at
      // once.
      final byte[] digestedData = messageDigest.digest( bytes );
      final String digestAsString = BinaryCodecs.HEX.encode( digestedData );
      // The hex string is turned into uppercase, so callers comparing against lowercase
      // thumbprints must ignore case, for example a 20-byte SHA-1 gives 40 uppercase hex
      // characters.
      return digestAsString.toUpperCase();
   }
}
