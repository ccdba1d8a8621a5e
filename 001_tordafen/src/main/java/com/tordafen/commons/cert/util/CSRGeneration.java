package com.tordafen.commons.cert.util;

import com.tordafen.commons.algorithm.LP7AlgoUtils;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

/**
 * Utility class for generate a {@link PKCS10CertificationRequest CSR} using the PKCS #10 Certification Request Syntax.
 *
 */
public final class CSRGeneration {

	/** Hide the constructor */
	private CSRGeneration(){}
	
	/**
	 * Generate a new PKCS #10 Certificate Sign Request for the given @subjectDN, using an <code>OPTIONAL</code> certificate <code>extensions</code>.
	 *
	 * @param directoryName A name string representation of the Certificate's @subjectDN
	 * 
	 * @param extensions An <code>OPTIONAL</code> {@link ASN1Encodable}.
	 * @param subjectKeys A {@link KeyPair} with the <b>SubjectPublicKeys</b> and <b>PrivateKeys</b> for create the new Certificate. <br/>
	 * @param digestAlgorithmName A {@link String} value with the Message Digest Algorithm name. <br/> 
	 * @param provider A security {@link Provider} for use with this algorithm for create the new Certificate.<br/>
	 *  
	 * @return a new {@link PKCS10CertificationRequest CSR} for the given subjectDN
	 * 
	 * @throws GeneralSecurityException If can't generate a CSR for the given {@link KeyPair}.
	 */
	public static PKCS10CertificationRequest generate(
			final String directoryName, 
			final ASN1Encodable extensions, 
			final KeyPair subjectKeys, 
			final String digestAlgorithmName,
			final Provider provider
			) throws GeneralSecurityException {

		// A null provider object becomes a null name, which means the default provider.
		return generate(directoryName, extensions, subjectKeys, digestAlgorithmName, provider==null?null:provider.getName());
	}
	
	/**
	 * Generate a new PKCS #10 Certificate Sign Request for the given @subjectDN, using an <code>OPTIONAL</code> certificate <code>extensions</code>.
	 *
	 * @param directoryName A name string representation of the Certificate's @subjectDN
	 * 
	 * @param extensions An <code>OPTIONAL</code> {@link ASN1Encodable}.
	 * @param subjectKeys A {@link KeyPair} with the <b>SubjectPublicKeys</b> and <b>PrivateKeys</b> for create the new Certificate. <br/>
	 * @param digestAlgorithmName A {@link String} value with the Message Digest Algorithm name. <br/> 
	 * @param provider A <code>String</code> security value with the name {@link Provider} for use with this algorithm for create the new Certificate.<br/>
	 *  
	 * @return a new {@link PKCS10CertificationRequest CSR} for the given subjectDN
	 * 
	 * @throws GeneralSecurityException If can't generate a CSR for the given {@link KeyPair}.
	 */
	public static PKCS10CertificationRequest generate(
			final String directoryName, 
			final ASN1Encodable extensions, 
			final KeyPair subjectKeys, 
			final String digestAlgorithmName,
			final String provider
			) throws GeneralSecurityException {

		// The string is parsed with the default X500Name style, so attribute names must be ones
		// that style recognises.
		return generate(new X500Name(directoryName), extensions, subjectKeys, digestAlgorithmName, provider);
	}
		
	/**
	 * Generate a new PKCS #10 Certificate Sign Request for the given @subjectDN, using an <code>OPTIONAL</code> @extensions.
	 *
	 * @param name An {@link X500Name} representation of the Certificate's @subjectDN.
	 * @param extensions An <code>OPTIONAL</code> {@link ASN1Encodable}.
	 * @param subjectKeys A {@link KeyPair} with the <b>SubjectPublicKeys</b> and <b>PrivateKeys</b> for create the new Certificate. <br/>
	 * @param digestAlgorithmName A {@link String} value with the Message Digest Algorithm name. <br/> 
	 * @param provider A <code>String</code> security value with the name {@link Provider} for use with this algorithm for create the new Certificate.<br/>
	 *  
	 * @return a new {@link PKCS10CertificationRequest CSR} for the given subjectDN
	 * 
	 * @throws GeneralSecurityException If can't generate a CSR for the given {@link KeyPair}.
	 */
	public static PKCS10CertificationRequest generate(
			final X500Name name, 
			final ASN1Encodable extensions, 
			final KeyPair subjectKeys, 
			final String digestAlgorithmName,
			final String provider
			) throws GeneralSecurityException {
		
		try{		
			
			final PrivateKey signingKey =  subjectKeys.getPrivate();
			
			// The digest name is first turned into an OID, then combined with the key to give a
			// signature algorithm name, so the key type selects, for example, an RSA or EC variant
			// of the same digest.
			final String digestAlgorithmOID = LP7AlgoUtils.getAlgorithmOID(digestAlgorithmName);

			final String signatureAlgorithm = LP7AlgoUtils.getAlgorithmName(digestAlgorithmOID, signingKey);

			final PublicKey publicKey = subjectKeys.getPublic();
						
			final PKCS10CertificationRequestBuilder p10Builder = new JcaPKCS10CertificationRequestBuilder(name, publicKey);
			
			// Without extensions the request carries no extensionRequest attribute at all, not an
			// empty one.
			if(extensions != null){
			
				p10Builder.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensions);
			}
		
			final JcaContentSignerBuilder csBuilder = new JcaContentSignerBuilder(signatureAlgorithm); 
			
			if(provider != null){
				csBuilder.setProvider(provider);
			}
			
			 // The same private key obtained above is fetched again here; both calls read the same
			 // key pair.
			 ContentSigner signer = csBuilder.build(subjectKeys.getPrivate());			
			
			return p10Builder.build(signer);
			
		} catch (Exception e) {
			throw new GeneralSecurityException(e.getMessage(), e);
		}
	}
}
