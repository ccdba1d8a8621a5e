/*
 * Models a certificate extension value that names a time-stamp server: a SEQUENCE of an INTEGER
 * version, a GeneralName location and an optional BOOLEAN requiresAuth. getInstance or the
 * sequence constructor decode it, X509ExtensionsUtils.getTimeStampServer reads its location, and
 * toASN1Primitive encodes the fields back in the same order.
 */
package com.tordafen.commons.cert.util;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.GeneralName;

/**
 * TSA info provided as an Adobe certificate extension.
 *
 */
public class AdobeTimeStampInfo implements ASN1Encodable {

	public final static ASN1ObjectIdentifier AdobeTimeStamp = new ASN1ObjectIdentifier("1.2.840.113583.1.1.9.1");	
	
	public final static ASN1ObjectIdentifier AdobeArchivalRevInfo = new ASN1ObjectIdentifier("1.2.840.113583.1.1.9.2");	
			
	private ASN1Integer version;
	
	private GeneralName location;
	
	private ASN1Boolean requiresAuth;
	
	public static AdobeTimeStampInfo getInstance(Object obj) {
		// Null gives null and an existing instance is returned as is; anything other than a
		// sequence is rejected.
		if (obj == null || obj instanceof AdobeTimeStampInfo) {
			return (AdobeTimeStampInfo) obj;
		}
		if (obj instanceof ASN1Sequence) {
			return new AdobeTimeStampInfo(ASN1Sequence.getInstance(obj));
		}
		throw new IllegalArgumentException("unknown object in getInstance");
	}
	
	/**
	 * Expects at least a version and a location, since a shorter sequence makes nextElement throw.
	 * A missing third element becomes false, so re-encoding such an input writes an explicit false
	 * that the input did not have.
	 */
	public AdobeTimeStampInfo(ASN1Sequence seq) {

		Enumeration<?> e = seq.getObjects();
		this.version = ASN1Integer.getInstance(e.nextElement());
		this.location = GeneralName.getInstance(e.nextElement());
		
		if (e.hasMoreElements()) {
			this.requiresAuth = ASN1Boolean.getInstance(e.nextElement());
		}else{
			this.requiresAuth = ASN1Boolean.getInstance(false);			
		}
	}
			
	public AdobeTimeStampInfo(ASN1Integer version, GeneralName location) {
		this(version,location,ASN1Boolean.getInstance(false));
	}

	public AdobeTimeStampInfo(ASN1Integer version, GeneralName location, ASN1Boolean requiresAuth) {
		this.version = version;
		this.location = location;
		this.requiresAuth = requiresAuth;
	}

	public ASN1Integer getVersion() {
		return version;
	}

	public GeneralName getLocation() {
		return location;
	}

	public ASN1Boolean getRequiresAuth() {
		return requiresAuth;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		
		ASN1EncodableVector vector = new ASN1EncodableVector();
		
		vector.add(version);
		
		vector.add(location);
		
		// Only the three-argument constructor can leave requiresAuth null, and in that case the
		// BOOLEAN is left out of the sequence.
		if(requiresAuth != null){
			vector.add(requiresAuth);
		}
		
		return new DERSequence(vector);
	}
}
