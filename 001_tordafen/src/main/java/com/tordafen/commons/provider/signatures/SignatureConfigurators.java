/*
 * Maps Signature algorithm names to configurator singletons for the RSA, RSA-PSS, DSA, ECDSA and
 * PLAIN-ECDSA families. The configure overloads pass that table to ProviderConfigurators. They
 * come in two pairs: one takes a single service name and implementation class, the other a whole
 * Implementations collection, and each pair has forms with and without a ServiceChecker. The table
 * is filled once, by the static block when the class is initialized, and every call shares it.
 */
package com.tordafen.commons.provider.signatures;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;
import com.tordafen.commons.provider.signatures.dsa.DSASignatureConfigurator;
import com.tordafen.commons.provider.signatures.ecdsa.ECDSASignatureConfigurator;
import com.tordafen.commons.provider.signatures.rsa.RSAPSSSignatureConfigurator;
import com.tordafen.commons.provider.signatures.rsa.RSASignatureConfigurator;

import java.security.Provider;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for Signature service configuration
 */
public final class SignatureConfigurators {
	
	/**
	 * Private, so the class is used only through its static members.
	 */
	private SignatureConfigurators() {
		
	}

	/**
	 * This method returns the list of Signature services that
	 * can be configured with this class
	 * 
	 * @return The list of Signature services
	 */
	public static final Set<String> getConfigurableServices() {
		// Returns the map's key view, which is backed by the map rather than copied; because the
		// map is a LinkedHashMap, iteration follows insertion order, from NONEwithRSA first to
		// RIPEMD160withPLAIN-ECDSA last.
		return CONFIGURATORS.keySet();
	}

	/**
	 * This method configures a specific implementation of a specific
	 * Signature for a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param service The Signature.
	 * @param implementation The class name of the Signature implementation.
	 * @param checker The service checker.
	 */
	public static final void configure(final Provider provider,
			final String service, final String implementation,
			final ServiceChecker checker) {
		// Passes this class's table so that the shared routine works with the Signature
		// configurators; the checker is forwarded unchanged.
		ProviderConfigurators.configure(provider, service, implementation,
				CONFIGURATORS, checker);
	}

	/**
	 * This method configures a specific implementation of a specific
	 * Signature for a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param service The Signature.
	 * @param implementation The class name of the Signature implementation.
	 */
	public static final void configure(final Provider provider,
			final String service, final String implementation) {
		// Same delegation as above, but with no ServiceChecker; how that case is handled is
		// decided in ProviderConfigurators.
		ProviderConfigurators.configure(provider, service, implementation,
				CONFIGURATORS);
	}

	/**
	 * This method configures implementations of Signatures for
	 * a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param implementations The implementations.
	 * @param checker The service checker.
	 */
	public static final void configure(final Provider provider,
			final Implementations implementations,
			final ServiceChecker checker) {
		// Bulk form: the whole Implementations collection is passed along with the Signature table
		// and the checker.
		ProviderConfigurators.configure(provider, implementations,
				CONFIGURATORS, checker);
	}

	/**
	 * This method configures implementations of Signatures for
	 * a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param implementations The implementations.
	 */
	public static final void configure(final Provider provider,
			final Implementations implementations) {
		// Bulk form without a checker, again relying on the shared routine for the lookup against
		// this table.
		ProviderConfigurators.configure(provider, implementations,
				CONFIGURATORS);
	}
	
	/**
	 * A LinkedHashMap keeps insertion order for getConfigurableServices. The field must stay
	 * declared above the static block, since Java rejects reading a static field by simple name in
	 * an initializer placed before its declaration.
	 */
	private static final Map<String, SignatureConfigurator> CONFIGURATORS = new LinkedHashMap<>();
	
	static {
		
		// Keys are the algorithm names callers pass as the service. Each key appears once here; a
		// repeated put would silently replace the earlier configurator under that name.
		CONFIGURATORS.put("NONEwithRSA", RSASignatureConfigurator.NONEwithRSA.INSTANCE);
		CONFIGURATORS.put("MD2withRSA", RSASignatureConfigurator.MD2withRSA.INSTANCE);
		CONFIGURATORS.put("MD4withRSA", RSASignatureConfigurator.MD4withRSA.INSTANCE);
		CONFIGURATORS.put("MD5withRSA", RSASignatureConfigurator.MD5withRSA.INSTANCE);
		CONFIGURATORS.put("SHA1withRSA", RSASignatureConfigurator.SHA1withRSA.INSTANCE);
		CONFIGURATORS.put("SHA224withRSA", RSASignatureConfigurator.SHA224withRSA.INSTANCE);
		CONFIGURATORS.put("SHA256withRSA", RSASignatureConfigurator.SHA256withRSA.INSTANCE);
		CONFIGURATORS.put("SHA384withRSA", RSASignatureConfigurator.SHA384withRSA.INSTANCE);
		CONFIGURATORS.put("SHA512withRSA", RSASignatureConfigurator.SHA512withRSA.INSTANCE);
		// Class names drop the characters a Java identifier cannot hold, so the key
		// "SHA512/224withRSA" maps to the class SHA512224withRSA.
		CONFIGURATORS.put("SHA512/224withRSA", RSASignatureConfigurator.SHA512224withRSA.INSTANCE);
		CONFIGURATORS.put("SHA512/256withRSA", RSASignatureConfigurator.SHA512256withRSA.INSTANCE);
		// SHA3 keys keep their hyphen while the class names drop it, so "SHA3-256withRSA" maps to
		// SHA3256withRSA.
		CONFIGURATORS.put("SHA3-224withRSA", RSASignatureConfigurator.SHA3224withRSA.INSTANCE);
		CONFIGURATORS.put("SHA3-256withRSA", RSASignatureConfigurator.SHA3256withRSA.INSTANCE);
        CONFIGURATORS.put("SHA3-384withRSA", RSASignatureConfigurator.SHA3384withRSA.INSTANCE);
        CONFIGURATORS.put("SHA3-512withRSA", RSASignatureConfigurator.SHA3512withRSA.INSTANCE);
        // The RIPEMD entries close the RSA group, which holds eighteen names counted from
        // NONEwithRSA.
        CONFIGURATORS.put("RIPEMD128withRSA", RSASignatureConfigurator.RIPEMD128withRSA.INSTANCE);
        CONFIGURATORS.put("RIPEMD160withRSA", RSASignatureConfigurator.RIPEMD160withRSA.INSTANCE);
        CONFIGURATORS.put("RIPEMD256withRSA", RSASignatureConfigurator.RIPEMD256withRSA.INSTANCE);
		
        // RSA-PSS entries come from a separate configurator class. Their keys use the
        // "withRSAandMGF1" form while the classes are named with RSASSAPSS, so
        // "SHA256withRSAandMGF1" maps to SHA256withRSASSAPSS.
        CONFIGURATORS.put("RSASSA-PSS", RSAPSSSignatureConfigurator.RSASSAPSS.INSTANCE);
		// Unlike the digest-named PSS entries below it, this key keeps the RSASSA-PSS spelling.
		CONFIGURATORS.put("NONEwithRSASSA-PSS", RSAPSSSignatureConfigurator.NONEwithRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA1withRSAandMGF1", RSAPSSSignatureConfigurator.SHA1withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA224withRSAandMGF1", RSAPSSSignatureConfigurator.SHA224withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA256withRSAandMGF1", RSAPSSSignatureConfigurator.SHA256withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA384withRSAandMGF1", RSAPSSSignatureConfigurator.SHA384withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA512withRSAandMGF1", RSAPSSSignatureConfigurator.SHA512withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA512/224withRSAandMGF1", RSAPSSSignatureConfigurator.SHA512224withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA512/256withRSAandMGF1", RSAPSSSignatureConfigurator.SHA512256withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA3-224withRSAandMGF1", RSAPSSSignatureConfigurator.SHA3224withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA3-256withRSAandMGF1", RSAPSSSignatureConfigurator.SHA3256withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA3-384withRSAandMGF1", RSAPSSSignatureConfigurator.SHA3384withRSASSAPSS.INSTANCE);
		CONFIGURATORS.put("SHA3-512withRSAandMGF1", RSAPSSSignatureConfigurator.SHA3512withRSASSAPSS.INSTANCE);

		// Ten DSA names, from NONE through SHA3-512; unlike the RSA group, this group has no MD or
		// RIPEMD variants.
		CONFIGURATORS.put("NONEwithDSA", DSASignatureConfigurator.NONEwithDSA.INSTANCE);
		CONFIGURATORS.put("SHA1withDSA", DSASignatureConfigurator.SHA1withDSA.INSTANCE);
		CONFIGURATORS.put("SHA224withDSA", DSASignatureConfigurator.SHA224withDSA.INSTANCE);
		CONFIGURATORS.put("SHA256withDSA", DSASignatureConfigurator.SHA256withDSA.INSTANCE);
		CONFIGURATORS.put("SHA384withDSA", DSASignatureConfigurator.SHA384withDSA.INSTANCE);
		CONFIGURATORS.put("SHA512withDSA", DSASignatureConfigurator.SHA512withDSA.INSTANCE);
		CONFIGURATORS.put("SHA3-224withDSA", DSASignatureConfigurator.SHA3224withDSA.INSTANCE);
		CONFIGURATORS.put("SHA3-256withDSA", DSASignatureConfigurator.SHA3256withDSA.INSTANCE);
		CONFIGURATORS.put("SHA3-384withDSA", DSASignatureConfigurator.SHA3384withDSA.INSTANCE);
		CONFIGURATORS.put("SHA3-512withDSA", DSASignatureConfigurator.SHA3512withDSA.INSTANCE);

		// Eleven ECDSA names, from NONE through SHA3-512, plus RIPEMD160.
		CONFIGURATORS.put("NONEwithECDSA", ECDSASignatureConfigurator.NONEwithECDSA.INSTANCE);
		CONFIGURATORS.put("SHA1withECDSA", ECDSASignatureConfigurator.SHA1withECDSA.INSTANCE);
        CONFIGURATORS.put("SHA224withECDSA", ECDSASignatureConfigurator.SHA224withECDSA.INSTANCE);
        CONFIGURATORS.put("SHA256withECDSA", ECDSASignatureConfigurator.SHA256withECDSA.INSTANCE);
        CONFIGURATORS.put("SHA384withECDSA", ECDSASignatureConfigurator.SHA384withECDSA.INSTANCE);
        CONFIGURATORS.put("SHA512withECDSA", ECDSASignatureConfigurator.SHA512withECDSA.INSTANCE);
        CONFIGURATORS.put("SHA3-224withECDSA", ECDSASignatureConfigurator.SHA3224withECDSA.INSTANCE);
		CONFIGURATORS.put("SHA3-256withECDSA", ECDSASignatureConfigurator.SHA3256withECDSA.INSTANCE);
        CONFIGURATORS.put("SHA3-384withECDSA", ECDSASignatureConfigurator.SHA3384withECDSA.INSTANCE);
        CONFIGURATORS.put("SHA3-512withECDSA", ECDSASignatureConfigurator.SHA3512withECDSA.INSTANCE);
        CONFIGURATORS.put("RIPEMD160withECDSA", ECDSASignatureConfigurator.RIPEMD160withECDSA.INSTANCE);

        // PLAIN-ECDSA keys are upper case while the classes use Plain, so "SHA256withPLAIN-ECDSA"
        // maps to SHA256withPlainECDSA. This group of six has no NONE or SHA3 entries.
        CONFIGURATORS.put("SHA1withPLAIN-ECDSA", ECDSASignatureConfigurator.SHA1withPlainECDSA.INSTANCE);
		CONFIGURATORS.put("SHA224withPLAIN-ECDSA", ECDSASignatureConfigurator.SHA224withPlainECDSA.INSTANCE);
		CONFIGURATORS.put("SHA256withPLAIN-ECDSA", ECDSASignatureConfigurator.SHA256withPlainECDSA.INSTANCE);
		CONFIGURATORS.put("SHA384withPLAIN-ECDSA", ECDSASignatureConfigurator.SHA384withPlainECDSA.INSTANCE);
		CONFIGURATORS.put("SHA512withPLAIN-ECDSA", ECDSASignatureConfigurator.SHA512withPlainECDSA.INSTANCE);
		CONFIGURATORS.put("RIPEMD160withPLAIN-ECDSA", ECDSASignatureConfigurator.RIPEMD160withPlainECDSA.INSTANCE);
		
	}
	
}
