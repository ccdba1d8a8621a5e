/*
 * Registers one algorithm of one service type in a java.security.Provider by writing its property
 * keys. "Type.Service" maps to an implementation class name, and alias keys map back to the
 * service name. The constructor works out the three key prefixes once. Subclasses supply
 * configure(provider, implementation) and call the put helpers from it. Every write uses
 * putIfAbsent, so an entry already present under the same key is kept.
 */
package com.tordafen.commons.provider;

import com.tordafen.commons.algorithm.LP7AlgoUtils;

import java.security.Provider;

public abstract class AbstractServiceConfigurator implements ProviderImplementationConfigurator {

	private final String typeImplementation;
	private final String typeAlias;
	private final String typeAliasOid;
	private final String service;

	/**
	 * Decides whether putBasicServices also registers the OID aliases; the two-argument
	 * constructor sets it to true.
	 */
	private boolean addAliasOid;

	/**
	 * 
	 * @param type          Service type. For example: {@code MessageDigest}.
	 * @param service       Service to add to the provider. For example: {@code SHA-1}.
	 */
	protected AbstractServiceConfigurator(String type, String service) {
		this(type, service, true);
	}

	/**
	 * 
	 * @param type          Service type. For example: {@code MessageDigest}.
	 * @param service       Service to add to the provider. For example: {@code SHA-1}.
	 * @param addAliasOid   Register the aliases OID?
	 */
	protected AbstractServiceConfigurator(String type, String service, boolean addAliasOid) {
		this.typeImplementation = type + SecurityServiceType.SEPARATOR; // For example: "MessageDigest."
		this.typeAlias = SecurityServiceType.ALG_ALIAS_PREFIX + type + SecurityServiceType.SEPARATOR; // For example: "Alg.Alias.MessageDigest."
		this.typeAliasOid = this.typeAlias + SecurityServiceType.OID_PREFIX; // For example: "Alg.Alias.MessageDigest.OID."
		this.service = service;
		this.addAliasOid = addAliasOid;
	}

	@Override
	public void configure(Provider provider, String implementation, ServiceChecker checker) {
		// An unsupported implementation is skipped entirely and nothing is written for it; a null
		// checker throws NullPointerException here.
		if (checker.isSupported(implementation)) {
			configure(provider, implementation);
		}
	}
	
	public String getService() {
		return service;
	}

	/**
	 * Writes the implementation key, then, when enabled and LP7AlgoUtils returns an OID for the
	 * service, two alias keys for it. For type "MessageDigest" and service "SHA-1" this gives
	 * "MessageDigest.SHA-1", "Alg.Alias.MessageDigest.<oid>" and
	 * "Alg.Alias.MessageDigest.OID.<oid>".
	 */
	protected void putBasicServices(Provider provider, String implementation) {
		this.putImplementation(provider, implementation);
		if (addAliasOid) {
			String oid = LP7AlgoUtils.getAlgorithmOID(service);
			if (oid != null) {
				this.putBasicAliasOid(provider, oid);
			}
		}
	}
	
	protected void putImplementation(Provider provider, String implementation) {
		provider.putIfAbsent(this.typeImplementation + service, implementation);
	}

	/**
	 * A null array is ignored; each OID gets both the plain alias and the "OID."-prefixed alias.
	 */
	protected void putBasicAliasesOids(Provider provider, String... oids) {
		if (oids != null) {
			for (int i = 0; i < oids.length; i++) {
				this.putBasicAliasOid(provider, oids[i]);
			}
		}
	}
	
	protected void putBasicAliasOid(Provider provider, String oid) {
		this.putAlias(provider, oid);
		this.putAliasOid(provider, oid);
	}
	
	protected void putAliases(Provider provider, String... aliases) {
		if (aliases != null) {
			for (int i=0; i<aliases.length; i++) {
				this.putAlias(provider, aliases[i]);
			}
		}
	}

	protected void putAlias(Provider provider, String alias) {
		provider.putIfAbsent(this.typeAlias + alias, service);
	}
	
	protected void putAliasesOids(Provider provider, String... aliasOids) {
		if (aliasOids != null) {
			for (int i=0; i<aliasOids.length; i++) {
				this.putAliasOid(provider, aliasOids[i]);
			}
		}
	}

	protected void putAliasOid(Provider provider, String aliasOid) {
		provider.putIfAbsent(this.typeAliasOid + aliasOid, service);
	}

}
