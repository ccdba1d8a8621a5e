package com.tordafen.commons.cert;

import java.security.cert.Certificate;

/**
 * Thrown by {@link CertUtil#verifyCertificatePath(Certificate[])} to signal
 * that the certificate path is not valid.
 * 
 * 
 */
public class InvalidCertificatePathException extends Exception {
   /**
    * Fixed so that serialized instances stay compatible while the class's fields are unchanged.
    */
   private static final long serialVersionUID = -3261786038035570049L;

   /**
    * Holds the very array given by the thrower, not a copy, and may be null when the path was
    * null; changes to that array show through the getter.
    */
   private final Certificate[] certificatePath;

   /**
    * Constructor
    * 
    * @param message message
    * @param certificatePath certificate path
    */
   public InvalidCertificatePathException(String message, Certificate[] certificatePath) {
      super( message );
      this.certificatePath = certificatePath;
   }

   /**
    * Constructor
    * 
    * @param message message
    * @param certificatePath certificate path
    * @param exception internal exception that caused this exception
    */
   public InvalidCertificatePathException(String message, Certificate[] certificatePath, Exception exception) {
      super( message, exception );
      this.certificatePath = certificatePath;
   }

   /**
    * Return certificate path
    * 
    * @return certificate path
    */
   public Certificate[] getCertificatePath() {
      // Returns the stored array itself, so a caller that changes it changes what every later
      // caller sees.
      return certificatePath;
   }
}
