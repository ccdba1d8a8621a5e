/*
 * Builds the ASN.1 pieces of a subjectAlternativeName extension request that holds one e-mail
 * (rfc822Name) address. generateRFC822SANExtensionRequest chains the builders: GeneralNames, then
 * a SET holding the Extensions sequence, then the extension-request Attribute, then a SET of
 * attributes. generateRFC822SANExtensionRequestValue stops at the bare Extensions sequence. That
 * sequence fits the extensions argument of CSRGeneration.generate, which adds the
 * extension-request attribute itself.
 */
package com.tordafen.commons.cert.util;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.Attribute;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

public final class ExtensionRequestFactory {

	private ExtensionRequestFactory(){

	}
	
	public static DERSet generateRFC822SANExtensionRequest(String emailaddress) throws IOException{
		
		GeneralNames rfc822GeneralNames = generateRFC822SANGeneralNames(emailaddress);
		DERSet subjectAlternativeNameExtensions = generateSubjectAlternativeNameSet(rfc822GeneralNames);
		Attribute pkcs9ExtensionRequest = generatePKCS9ExtensionRequest(subjectAlternativeNameExtensions);
		
		return generateCSRAttributes(pkcs9ExtensionRequest);
	}
	
	public static DERSequence generateRFC822SANExtensionRequestValue(String emailaddress) throws IOException{
		
		GeneralNames rfc822GeneralNames = generateRFC822SANGeneralNames(emailaddress);
		
		return generateSubjectAlternativeNameSequence(rfc822GeneralNames);
	}
	
	public static GeneralNames generateRFC822SANGeneralNames(String emailaddress){
		
		GeneralName rfc822GeneralName = new GeneralName(GeneralName.rfc822Name, new DERIA5String(emailaddress));
		return new GeneralNames(rfc822GeneralName);
	}
	
	public static DERSet generateSubjectAlternativeNameSet(GeneralNames sanGeneralNames) throws IOException{
		
		// The extension value must be the DER encoding of the names wrapped in an OCTET STRING.
		// The sequence carries no critical flag, so the extension encodes as non-critical.
		DEROctetString sanContentAsOctetString = new DEROctetString(sanGeneralNames.getEncoded());
		DERSequence sanGeneralNamesDerSequence = new DERSequence(
			    new ASN1Encodable[] {
			        Extension.subjectAlternativeName, 
			        sanContentAsOctetString
			    });
		
		// This outer sequence is the Extensions list with a single entry, and the SET around it
		// becomes the attribute's set of values.
		DERSequence subjectAlternativeNamesExtension = new DERSequence(sanGeneralNamesDerSequence);
		return new DERSet(subjectAlternativeNamesExtension);  
	}
	
	public static DERSequence generateSubjectAlternativeNameSequence(GeneralNames sanGeneralNames) throws IOException{
		
		DEROctetString sanContentAsOctetString = new DEROctetString(sanGeneralNames.getEncoded());
		DERSequence sanGeneralNamesDerSequence = new DERSequence(
			    new ASN1Encodable[] {
			        Extension.subjectAlternativeName, 
			        sanContentAsOctetString
			    });
		
		// Same structure as generateSubjectAlternativeNameSet, but without the enclosing SET.
		return new DERSequence(sanGeneralNamesDerSequence);
	}
	
	/**
	 * The argument must already be the SET of attribute values, in the form
	 * generateSubjectAlternativeNameSet returns.
	 */
	public static Attribute generatePKCS9ExtensionRequest(DERSet subjectAlternativeNamesExtension){ 
		return new Attribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, subjectAlternativeNamesExtension); 
	}
		
	public static DERSet generateCSRAttributes(Attribute pkcs9ExtensionRequest){
		return new DERSet(pkcs9ExtensionRequest);
	}
}
