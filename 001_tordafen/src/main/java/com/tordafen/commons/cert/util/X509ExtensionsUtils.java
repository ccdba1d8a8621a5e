/*
 * Reads key-identifier and time-stamp-server extensions from X.509 certificates, and uses them to
 * test whether a certificate's authority key identifier matches a candidate parent. Each reader
 * fetches the raw extension bytes, which getExtensionValue returns wrapped in an OCTET STRING. It
 * unwraps them with JcaX509ExtensionUtils.parseExtensionValue and converts the result to the
 * matching Bouncy Castle type. checkKeyIdentifier builds on the two key-identifier readers.
 */
package com.tordafen.commons.cert.util;

import com.tordafen.commons.utils.LPLogger;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

public final class X509ExtensionsUtils {

	private static final LPLogger logger = LPLogger.getLogger(X509ExtensionsUtils.class);
	
	private X509ExtensionsUtils(){

	}
	
	public static String getTimeStampServer(X509Certificate cert) throws IOException{
    	
    	try{

	    	// The AdobeTimeStamp extension takes precedence: when it is present its location is
	    	// returned, and subjectInfoAccess is never read.
	    	byte[] adbeExtVal = cert.getExtensionValue(AdobeTimeStampInfo.AdobeTimeStamp.getId());
	    	
	    	if(adbeExtVal != null){
				
		        ASN1Primitive obj = JcaX509ExtensionUtils.parseExtensionValue(adbeExtVal);
				
				AdobeTimeStampInfo adobeTSInfo = AdobeTimeStampInfo.getInstance(obj);
				
				return adobeTSInfo.getLocation().getName().toString();
	    	}
	    	
	    	// Built by appending .3 to the id_ad arc. The loop below returns the location of the
	    	// first access description with this method; the result is null when none matches or
	    	// when neither extension exists.
	    	final ASN1ObjectIdentifier idAdTimeStamping = new ASN1ObjectIdentifier(String.valueOf(X509ObjectIdentifiers.id_ad)+".3");

	    	adbeExtVal = cert.getExtensionValue(Extension.subjectInfoAccess.getId());

	    	if (adbeExtVal != null) {
		        
		        ASN1Primitive obj = JcaX509ExtensionUtils.parseExtensionValue(adbeExtVal);
		    
		        final AuthorityInformationAccess authorityInformationAccesses = AuthorityInformationAccess.getInstance(obj);				
		        
		        final AccessDescription [] accessDescriptions = authorityInformationAccesses.getAccessDescriptions();
		        
				for (int i = 0; i < accessDescriptions.length; i++) {
					
					final AccessDescription accessDescription = accessDescriptions[i];
					
					final ASN1ObjectIdentifier accessMethod = accessDescription.getAccessMethod();
					
					if (idAdTimeStamping.equals(accessMethod)) {
						
						return accessDescription.getAccessLocation().getName().toString();					
					}
				}
	    	}
	    	
    	}catch (Exception e) {
			// Any failure, such as a malformed extension or an AdobeTimeStamp value that is not a
			// sequence, reaches the caller as an IOException.
			throw new IOException(e.getMessage(), e);
		}
    	
    	return null;
    }
	
	public static AuthorityKeyIdentifier getAuthorityKeyIdentifier(final X509Certificate certificate) {

		byte[] extensionOctets = certificate.getExtensionValue(Extension.authorityKeyIdentifier.getId());
		
		if (extensionOctets == null) {
			return null;
		}

		try {
			// A present but unparsable extension is logged and treated like an absent one, so
			// callers see null in both cases.
			ASN1Primitive primitive = JcaX509ExtensionUtils.parseExtensionValue(extensionOctets);

			return AuthorityKeyIdentifier.getInstance(primitive);

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}

	public static SubjectKeyIdentifier getSubjectKeyIdentifier(final X509Certificate certificate) {

		byte[] extensionOctets = certificate.getExtensionValue(Extension.subjectKeyIdentifier.getId());
		if (extensionOctets == null) {
			return null;
		}

		try {
			// Same rule as for the authority key identifier: parse failures are logged and give
			// null.
			ASN1Primitive primitive = JcaX509ExtensionUtils.parseExtensionValue(extensionOctets);
            return SubjectKeyIdentifier.getInstance(primitive);

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}
	
	public static boolean checkKeyIdentifier(X509Certificate cert, X509Certificate parent) {

		// Without a readable authority key identifier there is nothing to compare, so the pair is
		// accepted.
		AuthorityKeyIdentifier aki = getAuthorityKeyIdentifier(cert);
		if (aki == null) {
			return true;
		}
		
		// check 1: the KeyIdentifier
		byte[] keyIdentifier = aki.getKeyIdentifierOctets();
		if (keyIdentifier != null) {
		
			// A parent without a subject key identifier skips only this check.
			SubjectKeyIdentifier ski = getSubjectKeyIdentifier(parent);
			if (ski != null && !Arrays.equals(keyIdentifier, ski.getKeyIdentifier())) {
				return false;
			}
		}

		// check 2: the AuthorityCertSerialNumber
		BigInteger authorityCertSerialNumber = aki.getAuthorityCertSerialNumber();
		// Example: an identifier naming serial 5, checked against a parent with serial 7, returns
		// false. An identifier without a serial skips this check.
		if (authorityCertSerialNumber != null) {
			
			if (!authorityCertSerialNumber.equals(parent.getSerialNumber())) {
				return false;
			}
		}
		
		// check 3: the AuthorityCertIssuer
		GeneralNames authorityCertIssuer = aki.getAuthorityCertIssuer();
		if (authorityCertIssuer != null) {
			
			// Only the first name is compared. It is read as a directory name and matched against
			// the parent's issuer name.
			GeneralName generalName = authorityCertIssuer.getNames()[0];
			
			X500Name authorityCertIssuerName = X500Name.getInstance(generalName.getName());
            X500Name parentIssuerName = X500Name.getInstance(parent.getIssuerX500Principal().getEncoded());
			
			if (!authorityCertIssuerName.equals(parentIssuerName)) {
				return false;
			}
		}
		
		return true;
	}
}
