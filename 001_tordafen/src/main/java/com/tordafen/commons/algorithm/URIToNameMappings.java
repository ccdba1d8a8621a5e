/*
 * Maps W3C XML Signature and Encryption algorithm URIs to JCA-style algorithm names for HMACs,
 * message digests and RSA, DSA and ECDSA signatures. A static initializer fills one private map
 * once, when the class loads. After that, the only access is the single static lookup method,
 * which reads the map and never writes it. Because the class is package-private, only code in this
 * package can use the table.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

final class URIToNameMappings {

   /**
    * The private constructor stops instantiation, since all state is static and the lookup needs
    * no instance.
    */
   private URIToNameMappings() {
   }

   /**
    * Keys are full URI strings and values are algorithm names. Nothing outside the static block
    * writes to it, so the table's contents are fixed once class initialization completes.
    */
   private static final Map<String, String> URIToNameAlgorithms = new HashMap<String, String> ( );

   static {
      // HMAC W3C:
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#hmac-md5", "HmacMD5" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2000/09/xmldsig#hmac-sha1", "HmacSHA1" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#hmac-sha224", "HmacSHA224" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#hmac-sha256", "HmacSHA256" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#hmac-sha384", "HmacSHA384" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#hmac-sha512", "HmacSHA512" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#hmac-ripemd160", "HmacRIPEMD160" );

      // Message Bytes Digests W3C:
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#md2", "MD2" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#md5", "MD5" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2000/09/xmldsig#sha1", "SHA-1" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#sha224", "SHA-224" );
      // The SHA-256 and SHA-512 entries use the xmlenc namespace, while SHA-224 and SHA-384 use
      // xmldsig-more. Lookup matches keys exactly, so a SHA-256 URI written under xmldsig-more
      // returns null.
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmlenc#sha256", "SHA-256" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#sha384", "SHA-384" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmlenc#sha512", "SHA-512" );
      
      // These SHA3 entries and the MGF1 entries below are keyed under the 2007/05 namespace, not
      // the 2001/04 one. Lookup also keeps case, so for example "#sha256-rsa-mgf1" in lower case
      // misses the "MGF1" key.
      URIToNameAlgorithms.put("http://www.w3.org/2007/05/xmldsig-more#sha3-224", "SHA3-224");
      URIToNameAlgorithms.put("http://www.w3.org/2007/05/xmldsig-more#sha3-256", "SHA3-256");
      URIToNameAlgorithms.put("http://www.w3.org/2007/05/xmldsig-more#sha3-384", "SHA3-384");
      URIToNameAlgorithms.put("http://www.w3.org/2007/05/xmldsig-more#sha3-512", "SHA3-512");
      
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmlenc#ripemd128", "RIPEMD128" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmlenc#ripemd160", "RIPEMD160" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmlenc#ripemd256", "RIPEMD256" );

      // RSA signature W3C:
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#rsa-md5", "MD5withRSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2000/09/xmldsig#rsa-sha1", "SHA1withRSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#rsa-sha224", "SHA224withRSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", "SHA256withRSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384", "SHA384withRSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512", "SHA512withRSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#rsa-ripemd160", "RIPEMD160withRSA" );
      // Unlike its neighbours, this name carries no digest, so this lookup alone does not tell a
      // caller which hash to pair with PSS.
      URIToNameAlgorithms.put ( "http://www.w3.org/2007/05/xmldsig-more#rsa-pss", "RSASSA-PSS" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2007/05/xmldsig-more#sha1-rsa-MGF1", "SHA1withRSAandMGF1" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2007/05/xmldsig-more#sha224-rsa-MGF1", "SHA224withRSAandMGF1" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2007/05/xmldsig-more#sha256-rsa-MGF1", "SHA256withRSAandMGF1" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2007/05/xmldsig-more#sha384-rsa-MGF1", "SHA384withRSAandMGF1" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2007/05/xmldsig-more#sha512-rsa-MGF1", "SHA512withRSAandMGF1" );
      URIToNameAlgorithms.put("http://www.w3.org/2007/05/xmldsig-more#sha3-224-rsa-MGF1", "SHA3-224withRSAandMGF1");
      URIToNameAlgorithms.put("http://www.w3.org/2007/05/xmldsig-more#sha3-256-rsa-MGF1", "SHA3-256withRSAandMGF1");
      URIToNameAlgorithms.put("http://www.w3.org/2007/05/xmldsig-more#sha3-384-rsa-MGF1", "SHA3-384withRSAandMGF1");
      URIToNameAlgorithms.put("http://www.w3.org/2007/05/xmldsig-more#sha3-512-rsa-MGF1", "SHA3-512withRSAandMGF1");
      URIToNameAlgorithms
            .put ( "http://www.w3.org/2007/05/xmldsig-more#ripemd160-rsa-MGF1", "RIPEMD160withRSAandMGF1" );
      URIToNameAlgorithms
            .put ( "http://www.w3.org/2007/05/xmldsig-more#ripemd128-rsa-MGF1", "RIPEMD128withRSAandMGF1" );

      // DSA signature W3C:
      URIToNameAlgorithms.put ( "http://www.w3.org/2000/09/xmldsig#dsa-sha1", "SHA1withDSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2009/xmldsig11#dsa-sha256", "SHA256withDSA" );

      // ECDSA signature W3C:
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha1", "SHA1withECDSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha224", "SHA224withECDSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256", "SHA256withECDSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha384", "SHA384withECDSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha512", "SHA512withECDSA" );
      URIToNameAlgorithms.put ( "http://www.w3.org/2007/05/xmldsig-more#ecdsa-ripemd160", "RIPEMD160withECDSA" );
   }

   /**
    * Returns the mapped name for an exact, case-sensitive match, or null when the URI is null or
    * not in the table. A null result therefore means either an absent or an unrecognized URI, and
    * callers cannot tell which. For example, ".../xmldsig#rsa-sha1" yields "SHA1withRSA".
    */
   static String getAlgorithmNameFromURI(String algorithmURI) {
      // No null key is ever stored, so HashMap.get would also return null here. The early return
      // just makes the null case explicit.
      if (algorithmURI == null)
         return null;

      // The returned name is only a string. Nothing here checks whether an installed provider
      // supports that algorithm.
      return URIToNameAlgorithms.get ( algorithmURI );
   }
}
