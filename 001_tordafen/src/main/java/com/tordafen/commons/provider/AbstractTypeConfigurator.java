/*
 * Writes provider property keys for any number of algorithms of one service type, taking the
 * algorithm name as an argument on each call. The key layout matches AbstractServiceConfigurator,
 * but every write uses put, so a later call for the same key overwrites the earlier value.
 * Subclasses implement configure(provider) and call these helpers from it.
 */
package com.tordafen.commons.provider;

import com.tordafen.commons.algorithm.LP7AlgoUtils;

import java.security.Provider;

public abstract class AbstractTypeConfigurator implements ProviderConfigurator {

	private final String typeImplementation;
	private final String typeAlias;
	private final String typeAliasOid;

	/**
	 * 
	 * @param type Service type. For example: {@code MessageDigest}.
	 */
	protected AbstractTypeConfigurator(String type) {
		this.typeImplementation = type + SecurityServiceType.SEPARATOR; // For example: "MessageDigest."
		this.typeAlias = SecurityServiceType.ALG_ALIAS_PREFIX + type + SecurityServiceType.SEPARATOR; // For example: "Alg.Alias.MessageDigest."
		this.typeAliasOid = this.typeAlias + SecurityServiceType.OID_PREFIX; // For example: "Alg.Alias.MessageDigest.OID."
	}

	/**
	 * Unlike the single-service variant, OID aliases are always attempted here; they are added
	 * only when LP7AlgoUtils returns a non-null OID for the service name.
	 */
	protected void putBasicServices(Provider provider, String service, String implementation) {
		this.putImplementation(provider, service, implementation);
		String oid = LP7AlgoUtils.getAlgorithmOID(service);
		if (oid != null) {
			this.putBasicAliasOid(provider, service, oid);
		}
	}
	
	protected void putImplementation(Provider provider, String service, String implementation) {
		provider.put(this.typeImplementation + service, implementation);
	}
	
	protected void putBasicAliasesOids(Provider provider, String service, String... oids) {
		if (oids != null) {
			for (int i=0; i<oids.length; i++) {
				this.putBasicAliasOid(provider, service, oids[i]);
			}
		}
	}
	
	protected void putBasicAliasOid(Provider provider, String service, String oid) {
		this.putAlias(provider, service, oid);
		this.putAliasOid(provider, service, oid);
	}

	protected void putAliases(Provider provider, String service, String... aliases) {
		if (aliases != null) {
			for (int i=0; i<aliases.length; i++) {
				this.putAlias(provider, service, aliases[i]);
			}
		}
	}

	protected void putAlias(Provider provider, String service, String alias) {
		// The stored value is the service name, so an alias key resolves to the algorithm
		// registered under typeImplementation plus that same name.
		provider.put(this.typeAlias + alias, service);
	}

	protected void putAliasesOids(Provider provider, String service, String... aliasesOids) {
		if (aliasesOids != null) {
			for (int i=0; i<aliasesOids.length; i++) {
				this.putAliasOid(provider, service, aliasesOids[i]);
			}
		}
	}

	protected void putAliasOid(Provider provider, String service, String aliasOid) {
		provider.put(this.typeAliasOid + aliasOid, service);
	}

}
