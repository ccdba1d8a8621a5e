/*
 * Supplies the default mapping from CertificateFactory service name to implementing class name,
 * here "X.509" to DelegateX509CertificateFactory.
 */
package com.tordafen.commons.provider.cert;

import com.tordafen.commons.provider.Implementations;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CertificateFactoryImplementations {

	private CertificateFactoryImplementations() {
	}

	private static final Map<String, String> IMPLEMENTATIONS;
	
	static {
		final Map<String, String> implementations = new LinkedHashMap<String, String>();
		
		implementations.put("X.509", 
				"com.tordafen.commons.provider.cert.DelegateX509CertificateFactory");
		
		IMPLEMENTATIONS = implementations;
	}

	/**
	 * Builds a new Implementations on each call, so the static map object is never handed out.
	 * Entries are added in LinkedHashMap insertion order.
	 */
	public static final Implementations getImplementations() {
		final Implementations implementations = new Implementations();
		implementations.putAll(IMPLEMENTATIONS);
		return implementations;
	}
}
