package com.tordafen.commons.cert;

import com.tordafen.commons.cert.util.X509ExtensionsUtils;
import com.tordafen.commons.utils.CastUtils;
import com.tordafen.commons.utils.LPLogger;

import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;

/**
 * Generic utility class over JCA for X509 certificate manipulation.
 * 
 */
public final class CertUtil {

   /**
    * Shared by every static method in the class; nothing logged here changes what a method
    * returns.
    */
   private static final LPLogger logger = LPLogger.getLogger( CertUtil.class );

   /**
    * Prevent instantiation
    */
   private CertUtil() {
   }

   /**
    * Build and return the certificate path from the certificate parameter to
    * the root certificate (if it is possible to reach the root of the trust
    * tree). If no path could be build, then the certificate parameter is
    * returned.
    * 
    * If some alternative paths to the trust tree root exists, the method looks
    * randomly for a path with a certificate chain containing a root
    * certificate.
    * 
    * No temporal validity check is made on the certificate path.
    * 
    * @param certificate certificate to find the certificate path
    * @param trustCertificates trusted certificates for the path
    * @return certificate path found from {@link certificate} to the trust tree
    *         root (@see {@link CertUtil#buildCertificatePath}), otherwise
    *         {@link certificate}.
    */
   public static X509Certificate[] buildCertificatePath(X509Certificate certificate,
         Certificate[] trustCertificates ) {
      // Wraps the single certificate as the target of the three-argument overload with no validity
      // date, so every path that is built is accepted.
      return buildCertificatePath( new Certificate[] { certificate }, trustCertificates );
   }

   /**
    * Build and return the certificate path from the first certificate of the
    * {@param certificates} parameter (the signer certificate) to the root
    * certificate (if it is possible to reach the root of the trust tree). If
    * no path could be build, then the certificate parameter is returned.
    * 
    * If some alternative paths to the trust tree root exists, the method looks
    * randomly for a path with a certificate chain containing a root
    * certificate.
    * 
    * No temporal validity check is made on the certificate path.
    * 
    * @param certificates certificates containing the signer certificate and the
    *        candidate certificates of the path.
    * @param trustCertificates trusted certificates for the path
    * @return certificate path found from the trust tree root to the signer
    *         certificate (@see {@link CertUtil#buildCertificatePath}), otherwise
    *         {@link certificate}.
    */
   public static X509Certificate[] buildCertificatePath( Certificate[] certificates, Certificate[] trustCertificates ) {
      // A null validDate turns off the per-certificate validity check, so expired or not-yet-valid
      // paths can still be returned.
      return buildCertificatePath( certificates, trustCertificates, null );
   }

   /**
    * Build and return the certificate path from the first certificate of the
    * {@param certificates} parameter (the signer certificate) to the root
    * certificate (if it is possible to reach the root of the trust tree). If
    * no path could be build, then the certificate parameter is returned.
    * 
    * If some alternative paths to the trust tree root exists, the method looks
    * for the first path with a certificate chain containing a root certificate
    * that has a valid temporal validity range based on {@param validDate}
    * parameter.
    * 
    * @param certificates certificates containing the signer certificate and the
    *        candidate certificates of the path.
    * @param trustCertificates trusted certificates for the path
    * @param validDate temporal validity of the path that will be used to lookup
    *        the certificate path
    * @return certificate path found from the trust tree root to the signer
    *         certificate (@see {@link CertUtil#buildCertificatePath}), otherwise
    *         {@link certificate}.
    */
   public static X509Certificate[] buildCertificatePath(Certificate[] certificates, Certificate[] trustCertificates,
         Date validDate) {
      // A LinkedHashSet drops a certificate that appears both in certificates and in
      // trustCertificates while keeping the order in which they were added.
      final Set<X509Certificate> certSet = new LinkedHashSet<X509Certificate>();
      certSet.addAll( CastUtils.dynamicCastToSet( certificates, X509Certificate.class ) );
      certSet.addAll( CastUtils.dynamicCastToSet( trustCertificates, X509Certificate.class ) );

      // The first element is taken as the target, so certificates must be non-empty; an empty
      // array throws ArrayIndexOutOfBoundsException here and a non-X509 first element throws
      // ClassCastException.
      final X509Certificate targetCert = (X509Certificate)certificates[0];

      final LPCertPathBuilder certPathBuilder = new LPCertPathBuilder();
      List<List<X509Certificate>> certPaths = null;
      try {
         // A build failure is only logged; certPaths then stays null and the fallback below
         // returns the input certificates instead of throwing.
         certPaths = certPathBuilder.build( targetCert, certSet, null );
      } catch (InvalidCertificatePathException exception) {
         logger.warn( "ERROR: Cannot build the certificate path: " + exception.getMessage(), exception);
      }

      if (certPaths == null || certPaths.isEmpty()) {
         logger.warn( "No certificate path built, so return the \"certificates\" parameter" );
         // The fallback keeps only the X509 entries of certificates, so the result can be shorter
         // than the input.
         return CertificateConverter.convert( certificates );
      }
      logger.debug(certPaths.size() + " certificate path(s) built with success");

      final List<List<X509Certificate>> validCertPaths;
      // Check if all certificates of the path have a valid temporal validity
      if (validDate == null) {
         // With no date the built paths are used as they are, without copying them.
         validCertPaths = certPaths;
      } else {
         validCertPaths = new ArrayList<List<X509Certificate>>();
         for (List<X509Certificate> certPath : certPaths) {
            final StringBuilder sb = new StringBuilder();
            sb.append( "Trying to check the following certificate path validity at " + printDate( validDate ) + ":\n" );
            displayCertificatePath( certPath, sb, "" );

            boolean isCertPathValid = true;
            // One certificate outside its validity window at validDate rejects the whole path; the
            // break skips checking the rest.
            for (X509Certificate cert : certPath) {
               try {
                  cert.checkValidity( validDate );
               } catch (Exception exception) {
                  // A failing validity check is logged at error level even though it only removes
                  // this candidate path.
                  logger.error(exception.getMessage(), exception);
                  isCertPathValid = false;
                  break;
               }
            }
            if (isCertPathValid) {
               validCertPaths.add( certPath );
               sb.append( "SUCCESS: certificate path is valid at " + printDate( validDate ) );
               logger.debug(sb.toString());
              
            } else {
               sb.append( "ERROR: certificate path is not valid at " + printDate( validDate ) );
               logger.debug(sb.toString());
               
            }
         }
      }

      logger.debug( "Trying to return a certificate path that contains a root certificate..." );
      for (List<X509Certificate> certPath : validCertPaths) {
         // The last element of a path is taken as its top, so path lists are expected to run from
         // the target up to the issuer; an empty path would throw IndexOutOfBoundsException here.
         if (isRootCertificate( certPath.get( certPath.size() - 1 ) )) {
            logger.debug( "Certificate path with a root certificate has been found" );
            return certPath.toArray( new X509Certificate[certPath.size()] );
         }
      }
      logger.debug( "No certificate path with a root certificate" );

      // Reached only when a date was given and every path failed the check, because certPaths was
      // already known to be non-empty.
      if (validCertPaths.isEmpty()) {
         logger.warn( "No valid certificate path has been found so return the \"certificates\" parameter" );
         return CertificateConverter.convert( certificates );
      }
      logger.debug( "Return the first built certificate path (randomly)" );
      // No root was found, so the first valid path is returned as it is, even though it does not
      // end in a self-issued certificate.
      final List<X509Certificate> certPath = validCertPaths.get( 0 );
      return certPath.toArray( new X509Certificate[certPath.size()] );
   }

   /**
    * Verify the certificate path using the default provider
    * 
    * @param certificatePath
    * @throws InvalidCertificatePathException
    */
   public static void verifyCertificatePath(Certificate[] certificatePath) throws InvalidCertificatePathException {
      // The cast picks the Provider overload, since a bare null would match both the Provider and
      // the String overloads and not compile.
      verifyCertificatePath(certificatePath, (Provider)null);
   }

   /**
    * Verify a certificate path
    * 
    * @param certificatePath
    * @param provider if not <b>null</b>, will be used to verify the
    *        certificates
    * @throws InvalidCertificatePathException
    */
   public static void verifyCertificatePath(Certificate[] certificatePath, Provider provider)
         throws InvalidCertificatePathException {
      final String providerName;
      if (provider == null) {
         providerName = null;
      } else {
         providerName = provider.getName();
      }
      // A null provider name makes the verification below use the default provider lookup.
      verifyCertificatePath(certificatePath, providerName);
   }

   /**
    * Verify a certificate path
    * 
    * @param certificatePath
    * @param provider if not <b>null</b>, will be used to verify the
    *        certificates
    * @throws InvalidCertificatePathException
    */
   public static void verifyCertificatePath(Certificate[] certificatePath, String provider)
         throws InvalidCertificatePathException {
      // An empty or null path is rejected at once, before any cast or signature check.
      if (certificatePath == null || certificatePath.length == 0) {
         throw new InvalidCertificatePathException( "Certificate path is empty.", certificatePath );
      }

      X509Certificate parentCertificate = null;
      // Walks from the last element toward index 0, so the array must be ordered from the
      // end-entity certificate at 0 to the root at the last index.
      for (int index = certificatePath.length - 1; index >= 0; index--) {
         final X509Certificate currentCertificate = (X509Certificate)certificatePath[index];
         if (parentCertificate == null) {
            // The last element must look self-issued and pass its own signature check; any other
            // top certificate fails the path.
            if (!isRootCertificate( currentCertificate )) {
               throw new InvalidCertificatePathException( "No root certificate.", certificatePath );
            }
            verifyCertificateSignature( certificatePath, currentCertificate, provider );
         } else {
            // Each child's issuer DN must equal the subject DN of the certificate verified just
            // before it, and its signature must verify with that certificate's public key.
            if (!currentCertificate.getIssuerX500Principal().equals( parentCertificate.getSubjectX500Principal() )) {
               throw new InvalidCertificatePathException( "Invalid certificate path.", certificatePath );
            }
            // Any non-X509 element fails the cast above with ClassCastException rather than with
            // InvalidCertificatePathException.
            verifyCertificatePublicKeySignature( certificatePath, parentCertificate, currentCertificate, provider );
         }
         parentCertificate = currentCertificate;
      }
   }

   /**
    * Turns every verify failure, whether a bad key, a missing provider or a wrong signature, into
    * InvalidCertificatePathException with the cause attached.
    */
   private static void verifyCertificatePublicKeySignature(Certificate[] certificatePath,
         X509Certificate parentCertificate, X509Certificate currentCertificate, String provider)
               throws InvalidCertificatePathException {
      try {
         if (provider == null) {
            currentCertificate.verify( parentCertificate.getPublicKey() );
         } else {
            currentCertificate.verify( parentCertificate.getPublicKey(), provider );
         }
      } catch (Exception exception) {
         throw new InvalidCertificatePathException( "Invalid certificate verification.", certificatePath, exception );
      }
   }

   /**
    * Checks the root's signature against its own public key, so a root that is self-issued but not
    * actually self-signed fails here.
    */
   private static void verifyCertificateSignature(Certificate[] certificatePath, X509Certificate currentCertificate,
         String provider) throws InvalidCertificatePathException {
      try {
         if (provider == null) {
            currentCertificate.verify( currentCertificate.getPublicKey() );
         } else {
            currentCertificate.verify( currentCertificate.getPublicKey(), provider );
         }
      } catch (Exception exception) {
         // Not self-signed
         throw new InvalidCertificatePathException( "Invalid root certificate verification.", certificatePath,
               exception );
      }
   }

   /**
    * Return the parent certificate of {@param certificate} from the
    * {@param certificates}
    * 
    * The found parent certificate might not be the good one if there is two
    * certificates with the same subject DN.
    * 
    * @param certificates certificates pool to search for the parent certificate
    *        of {@param certificate}.
    * @param certificate the search start point
    * @return the parent X509 certificate of {@param certificate} found in the
    *         {@param certificates} otherwise null
    */
   public static X509Certificate searchParentCertificate(Collection<X509Certificate> certificates,
         X509Certificate certificate) {
      // Among several matching issuers, the one with the latest notBefore wins; on equal dates the
      // one met first is kept.
      X509Certificate parentFound = null;
      for (X509Certificate currentCertificate : certificates) {
         // The identity check keeps a self-issued certificate from being returned as its own
         // parent.
         if (currentCertificate != certificate
               && currentCertificate.getSubjectX500Principal().equals( certificate.getIssuerX500Principal() )
               && X509ExtensionsUtils.checkKeyIdentifier( certificate, currentCertificate )
               && (parentFound == null || currentCertificate.getNotBefore().after( parentFound.getNotBefore() ))) {
            parentFound = currentCertificate;
         }
      }
      return parentFound;
   }

   /**
    * Return <b>true</b> if {@param certificate} seems to be a root certificate
    * , otherwise <b>false</b>.<br/>
    * <br/>
    * A root certificate seems to be a certificate which:
    * <ul>
    * <li>has its Issuer and its Subject DN equals</li>
    * <li>has stored its public key identifier into the
    * {@link AuthorityKeyIdentifier} and the {@link SubjectKeyIdentifier} x509
    * extensions if the extensions are present or not null.</li>
    * </ul>
    * 
    * CA might not set the SubjectKeyIdentifier extension into the X509
    * certificates for historical reasons. It's not a good practice according to
    * the RFC:
    * <a href="http://www.ietf.org/rfc/rfc3280.txt">http://www.ietf
    * .org/rfc/rfc3280.txt</a>
    * 
    * @param certificate candidate to check if it if seems to be a root
    *        certificate
    * @return <b>true</b> if {@param certificate} seems to be a root certificate
    *         , otherwise <b>false</b>
    */
   public static boolean isRootCertificate(X509Certificate certificate) {
      // Check if the Issuer and the Subject DN are equals.
      if (certificate == null || certificate.getIssuerX500Principal() == null
            || certificate.getSubjectX500Principal() == null
            || !certificate.getIssuerX500Principal().equals( certificate.getSubjectX500Principal() )) {
         // A matching issuer and subject DN is required; the key identifier check below can only
         // reject, never accept.
         return false;
      }

      // Check if AuthorityKeyIdentifier and SubjectKeyIdentifier are equals if
      // the extensions are present. If one of the
      // two extensions is equals to null, then the next checked will not be
      // made. CA might not set this extension for historical reasons.
      final AuthorityKeyIdentifier aki = X509ExtensionsUtils.getAuthorityKeyIdentifier( certificate );
      final SubjectKeyIdentifier ski = X509ExtensionsUtils.getSubjectKeyIdentifier( certificate );
      // If either extension or either key identifier is missing, only the DN test decides the
      // result.
      if (aki != null && ski != null) {
         final byte[] authorityKeyId = aki.getKeyIdentifierOctets();
         final byte[] subjectKeyId = ski.getKeyIdentifier();
         if (authorityKeyId != null && subjectKeyId != null) {
            if (!Arrays.equals( authorityKeyId, subjectKeyId )) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Display the certificate path
    * 
    * @param certificatePath certificate path to be displayed
    * @param sb string buffer to store the display
    * @param prefix prefix of each line of the display
    */
   public static void displayCertificatePath(List<X509Certificate> certificatePath, StringBuilder sb, String prefix) {
      // Certificates are numbered from 1 in the output and listed in the list's own order.
      for (int index = 0; index < certificatePath.size(); index++) {
         sb.append( '\n' );
         sb.append( prefix );
         sb.append( "  ==================== Certificate " + (index + 1) + " ====================\n" );
         displayCertificateInfo( certificatePath.get( index ), sb, prefix + "  " );
      }
   }

   /**
    * Display details of a certificate
    * 
    * @param cert X509 certificate to display
    * @param sb string buffer to store the display
    * @param prefix prefix of each line of the display
    */
   public static void displayCertificateInfo(X509Certificate cert, StringBuilder sb, String prefix) {
      sb.append( prefix + "   SubjectDN: " + cert.getSubjectX500Principal() + "\n" );
      // Throws NullPointerException if cert is null.
      sb.append( prefix + "SerialNumber: " + cert.getSerialNumber().toString() + "\n" );
      sb.append( prefix + "    IssuerDN: " + cert.getIssuerX500Principal() + "\n" );
      sb.append( prefix + "   NotBefore: " + printDate( cert.getNotBefore() ) + "\n" );
      sb.append( prefix + "    NotAfter: " + printDate( cert.getNotAfter() ) + "\n" );
   }

   /**
    * Return the parameter date as a string pattern of "dd/MM/yyyy HH:mm:ss"
    * 
    * @param date
    * @return date as a string
    */
   public static String printDate(Date date) {
      // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the date
      // is formatted in the JVM default time zone, and a null date throws.
      return new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss" ).format( date );
   }
}
