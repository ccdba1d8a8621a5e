package com.tordafen.commons.cert;

import com.tordafen.commons.utils.CastUtils;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains utilities methods to convert Certificate array into X509Certificate
 * array
 * 
 */
public final class CertificateConverter {
   /**
    * Do not allow instantiation of this class
    */
   private CertificateConverter() {
   }

   /**
    * Return the X509Certificate array view of the Certificate array
    * 
    * Certificate that are not X509Certificate won't be in this array.
    * 
    * @param certicates array to convert
    * @return the X509Certificate array view of the parameter
    */
   public static X509Certificate[] convert(Certificate[] certicates) {
      // Elements that are not X509 certificates are left out silently, so the result can be
      // shorter than the input; a null array throws NullPointerException.
      final List<X509Certificate> x509CertificateList = new ArrayList<X509Certificate>();
      for (int i = 0; i < certicates.length; i++) {
         // The dynamicCast result is treated as null when the element is not an X509Certificate,
         // and such elements are skipped.
         final X509Certificate x509Certificate = CastUtils.dynamicCast( certicates[i], X509Certificate.class );
         if (x509Certificate != null) {
            x509CertificateList.add( x509Certificate );
         }
      }
      return x509CertificateList.toArray( new X509Certificate[x509CertificateList.size()] );
   }

   /**
    * Return the X509Certificate array view of the Certificate array and throw
    * an exception if some Certificate is not an X509Certificate
    * 
    * @param certicates array to convert
    * @return the X509Certificate array view of the parameter
    */
   public static X509Certificate[] convertStrict(Certificate[] certicates) {
      final List<X509Certificate> x509CertificateList = new ArrayList<X509Certificate>();
      for (int i = 0; i < certicates.length; i++) {
         // dynamicCastStrict is used for each element, so every input element must be an
         // X509Certificate; the result keeps the input order and length.
         x509CertificateList.add( CastUtils.dynamicCastStrict( certicates[i], X509Certificate.class ) );
      }
      return x509CertificateList.toArray( new X509Certificate[x509CertificateList.size()] );
   }
}
