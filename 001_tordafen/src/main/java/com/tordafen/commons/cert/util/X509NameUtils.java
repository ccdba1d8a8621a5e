/*
 * Reads and formats the distinguished names of X.509 certificates. Subject and issuer principals
 * are turned into Bouncy Castle X500Name objects by decoding their DER encoding again. The lookup
 * methods then search those RDNs by attribute OID for the first value, every value, or a map of
 * all values. createDescription combines the first of CN, OU and O from subject and issuer into a
 * display label. formatDN prints a principal in RFC 2253 form, using OID_MAP for attribute
 * keywords.
 */
package com.tordafen.commons.cert.util;

import com.tordafen.commons.cert.CertUtil;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

public final class X509NameUtils {

	public final static String PHONE_NUMBER = "phoneNumber";
	public final static String EMAIL_ADDRESS = "emailAddress";
	public final static String GIVENNAME = "GIVENNAME";
	public final static String SURNAME = "SURNAME";
	public final static String SERIALNUMBER = "SERIALNUMBER";
	public final static String T = "T";
	
	public final static String OI_OID = "2.5.4.97";
	public final static String OI = "organizationidentifier";
	
	private final static String DESCRIPTION_SEPARATOR = " -- ";
	
	/**
	 * Maps dotted OID strings to the keywords formatDN prints in their place. It is filled once in
	 * the static block and only read afterwards.
	 */
	private final static Map<String, String> OID_MAP = new HashMap<String, String>();
	
	static{
		OID_MAP.put(BCStyle.GIVENNAME.getId(), GIVENNAME);
		OID_MAP.put(BCStyle.SURNAME.getId(), SURNAME);
		OID_MAP.put(BCStyle.SERIALNUMBER.getId(), SERIALNUMBER);
		OID_MAP.put(BCStyle.T.getId(), T);
		OID_MAP.put(OI_OID, OI);
	}
	
	private X509NameUtils(){
	}

	public static String createDescription(X509Certificate cert) {

		String subject = getFirstReliableValueFromSubject(cert);
		String description = null;
		
		// Root certificates get no issuer part. Example: subject CN Signer with issuer CN Issuing
		// CA gives Signer -- Issuing CA. A subject without CN, OU or O puts the text null in
		// front.
		if(!CertUtil.isRootCertificate(cert)){
			description = getFirstReliableValueFromIssuer(cert);
		}

		return subject + (description == null ? "" : DESCRIPTION_SEPARATOR + description);
	}

	public static Map<String, Set<String>> convertSubjectPrincipalToMap(X509Certificate cert) {
		return convertPrincipalToMap(cert.getSubjectX500Principal());
	}

	public static Map<String, Set<String>> convertIssuerPrincipalToMap(X509Certificate cert) {
		return convertPrincipalToMap(cert.getIssuerX500Principal());
	}

	public static Map<String, Set<String>> convertPrincipalToMap(X500Principal principal) {

		// Keys are the dotted OID text of each attribute type, kept in first-seen order. Each set
		// keeps its values in order and drops repeats.
		Map<String, Set<String>> returnHashMap = new LinkedHashMap<String, Set<String>>();

		X500Name x509Name = createX509NameFromPrincipal(principal);
		
		RDN[] rdNs = x509Name.getRDNs();

		for (RDN rdn : rdNs) {

			for (AttributeTypeAndValue atav : rdn.getTypesAndValues()) {

				if (returnHashMap.containsKey(atav.getType().toString())) {

					Set<String> value = returnHashMap.get(atav.getType().toString());

					value.add(atav.getValue().toString());

				} else {

					// Example: the values A, B and A again for one type end up as the set A, B
					// under a single key.
					List<String> value = new ArrayList<String>();
					value.add(atav.getValue().toString());

					returnHashMap.put(atav.getType().toString(), new LinkedHashSet<String>(value));
				}
			}
		}

		return returnHashMap;
	}
	
	public static String getFirstValueFromSubject(final X509Certificate certificate ,final ASN1ObjectIdentifier asn1ObjectIdeintifier) {
		
		return getFirstValue(certificate.getSubjectX500Principal(), asn1ObjectIdeintifier);
	}

	public static String getFirstValueFromIssuer(final X509Certificate certificate ,final ASN1ObjectIdentifier asn1ObjectIdeintifier) {
		
		return getFirstValue(certificate.getIssuerX500Principal(), asn1ObjectIdeintifier);
	}
		
	public static String getFirstValue(final X500Principal principal ,final ASN1ObjectIdentifier asn1ObjectIdeintifier) {
		
		X500Name x509Name = createX509NameFromPrincipal(principal);
		
		return getFirstValue(x509Name, asn1ObjectIdeintifier);
	}
	
	/**
	 * Uses the default order of getFirstReliableValue: CN, then OU, then O.
	 */
	public static String getFirstReliableValueFromSubject(final X509Certificate certificate) {
		
		X500Name x509Name = createX509NameFromSubjectDN(certificate);		
		
		return getFirstReliableValue(x509Name);
	}

	public static String getFirstReliableValueFromIssuer(final X509Certificate certificate) {
		
		X500Name x509Name = createX509NameFromIssuerDN(certificate);		
		
		return getFirstReliableValue(x509Name);
	}
	
	public static String getFirstReliableValue(final X500Name x509Name) {
				
		return getFirstReliableValue(x509Name, BCStyle.CN,BCStyle.OU,BCStyle.O);
	}
	
	/**
	 * Tries the types in the given order and returns the first value found. Returns null when none
	 * is present or when no type is given.
	 */
	public static String getFirstReliableValue(final X500Name x509Name, ASN1ObjectIdentifier... asn1ObjectIdeintifier) {
		
		String subject = null;
		for(int i = 0; i < asn1ObjectIdeintifier.length; i++){
			
			subject = getFirstValue(x509Name, asn1ObjectIdeintifier[i]);
						
			if(subject != null){
				break;
			}
		}
		
		return subject;
	}
		
	public static String getFirstValue(final X500Name x509Name ,final ASN1ObjectIdentifier asn1ObjectIdeintifier) {
				
		// getRDNs(type) returns only the RDNs that contain the type. The value taken is the first
		// type-and-value of the first such RDN.
		RDN[] rdns = x509Name.getRDNs(asn1ObjectIdeintifier);
		
		// no attribute of this type in the name
		if (rdns.length == 0) {
			return null;
		}
		
		return rdns[0].getFirst().getValue().toString();
	}

	public static List<String> getValuesFromSubject(final X509Certificate certificate ,final ASN1ObjectIdentifier asn1ObjectIdeintifier) {
		
		return getValues(certificate.getSubjectX500Principal(), asn1ObjectIdeintifier);
	}

	public static List<String> getValuesFromIssuer(final X509Certificate certificate ,final ASN1ObjectIdentifier asn1ObjectIdeintifier) {
		
		return getValues(certificate.getIssuerX500Principal(), asn1ObjectIdeintifier);
	}
	
	public static List<String> getValues(final X500Principal principal ,final ASN1ObjectIdentifier asn1ObjectIdeintifier) {
		
		X500Name x509Name = createX509NameFromPrincipal(principal);
		
		List<String> valueList = new ArrayList<String>();
		
		// Every value of the attribute, in name order; an absent attribute gives an empty list.
		for (RDN rdn : x509Name.getRDNs(asn1ObjectIdeintifier)) {
			for (AttributeTypeAndValue atav : rdn.getTypesAndValues()) {
				// The type test keeps other attributes that share a multi-valued RDN out of the
				// list.
				if (atav.getType().equals(asn1ObjectIdeintifier)) {
					valueList.add(atav.getValue().toString());
				}
			}
		}
		
		return valueList;
	}

	public static String formatSubjectDN(final X509Certificate certificate) {
		
		return formatDN(certificate.getSubjectX500Principal());
	}
	
	public static String formatIssuerDN(final X509Certificate certificate) {
		
		return formatDN(certificate.getIssuerX500Principal());
	}

	public static X500Name createX509NameFromSubjectDN(final X509Certificate certificate) {
		
		return createX509NameFromPrincipal(certificate.getSubjectX500Principal());		
	}
	
	public static X500Name createX509NameFromIssuerDN(final X509Certificate certificate) {
		
		return createX509NameFromPrincipal(certificate.getIssuerX500Principal());		
	}
	
	public static X500Name createX509NameFromPrincipal(final X500Principal principal) {

        // Decoding the DER encoding keeps the attribute order and values as they appear in the
        // certificate.
        return X500Name.getInstance(principal.getEncoded());		
	}
	
	public static String formatDN(final X500Principal principal) {
		
        // Example: a subject with a GIVENNAME attribute prints it under that keyword through
        // OID_MAP, rather than as a bare OID.
        return principal.getName(X500Principal.RFC2253,OID_MAP);
	}
	
	public static X500Name createX509Name(String dn) {
		
        // Parses a string name with BCStyle, so the attribute keywords it knows, such as CN, OU
        // and O, are accepted.
        return new X500Name(BCStyle.INSTANCE, dn);
	}
}
