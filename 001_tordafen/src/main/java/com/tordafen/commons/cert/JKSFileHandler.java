package com.tordafen.commons.cert;

import java.security.Provider;

/**
 * File handler implementation for "JKS" KeyStore type
 * 
 * 
 */
public class JKSFileHandler extends KeyStoreFileHandler {
   /**
    * Sent as the KeyStore type to the base class by all three constructors; a provider passed in
    * must support the JKS type.
    */
   private static final String TYPE = "JKS";

   /**
    * Constructor
    */
   public JKSFileHandler() {
      super( TYPE );
   }

   /**
    * Constructor
    * 
    * @param provider
    */
   public JKSFileHandler(Provider provider) {
      super( TYPE, provider );
   }

   /**
    * Constructor
    * 
    * @param provider
    */
   public JKSFileHandler(String provider) {
      super( TYPE, provider );
   }
}
