/*
 * Holds the string constants used to build java.security.Provider property keys, in four families.
 * The first is the engine type names. The second is each name followed by a dot. The third is that
 * dotted form under the "Alg.Alias." prefix, and the fourth is the alias form followed by "OID.".
 * Each family is built from the one before, so editing a base name or one of the prefix and
 * separator constants changes every derived key. All fields are compile-time constant expressions,
 * which the Java compiler inlines into the classes that read them; those classes must be
 * recompiled after a change.
 */
package com.tordafen.commons.provider;

public final class SecurityServiceType {

	/**
	 * Start of every alias key; a provider entry of the form prefix + type + "." + alias maps that
	 * alias to the standard algorithm name, so a lookup by the alias reaches the same service.
	 */
	public static final String ALG_ALIAS_PREFIX = "Alg.Alias.";
	
	/**
	 * Marks an alias whose name is an object identifier; it goes between the dotted alias prefix
	 * and the identifier itself.
	 */
	public static final String OID_PREFIX = "OID.";
	
	/**
	 * A char rather than a String; it joins as text only because the left operand of each
	 * concatenation below is already a String, so CIPHER + SEPARATOR is "Cipher.". Added directly
	 * to another char it would sum numerically instead.
	 */
	public static final char SEPARATOR = '.';
	
	/**
	 * Engine type names; each is the text written before the first dot of a provider key, followed
	 * by a dot and an algorithm name.
	 */
	public static final String ALGORITHM_PARAMETERS_GENERATOR = "AlgorithmParameterGenerator";

	/**
	 * The generator's value above has the singular "Parameter", while this one is plural; the
	 * constant names do not show that difference.
	 */
	public static final String ALGORITHM_PARAMETERS = "AlgorithmParameters";

	public static final String CERTIFICATE_FACTORY = "CertificateFactory";

	public static final String CERT_PATH = "CertPath";

	public static final String CERT_PATH_BUILDER = "CertPathBuilder";

	public static final String CERT_PATH_VALIDATOR = "CertPathValidator";

	public static final String CERT_STORE = "CertStore";

	public static final String CIPHER = "Cipher";

	public static final String CONFIGURATION = "Configuration";

	/**
	 * The constant is named EXEMPTION, but its value is the full "ExemptionMechanism", and every
	 * key derived from it uses the long form.
	 */
	public static final String EXEMPTION = "ExemptionMechanism";

	public static final String GSSAPI = "GSSAPI";

	public static final String KEY_AGREEMENT = "KeyAgreement";

	public static final String KEY_FACTORY = "KeyFactory";

	public static final String KEY_GENERATOR = "KeyGenerator";

	public static final String KEY_PAIR_GENERATOR = "KeyPairGenerator";

	/**
	 * KeyManagerFactory, SSLContext and TrustManagerFactory are the type names used by the
	 * javax.net.ssl factory classes; they follow the same key scheme as the cryptographic types.
	 */
	public static final String KEY_MANAGER_FACTORY = "KeyManagerFactory";

	public static final String KEY_STORE = "KeyStore";

	public static final String MAC = "Mac";

	public static final String MESSAGE_DIGEST = "MessageDigest";

	public static final String POLICY = "Policy";

	/**
	 * SASL factory types used by javax.security.sasl; their values end in "Factory", though the
	 * constant names do not.
	 */
	public static final String SASL_CLIENT = "SaslClientFactory";

	public static final String SASL_SERVER = "SaslServerFactory";

	public static final String SECRET_KEY_FACTORY = "SecretKeyFactory";

	public static final String SECURE_RANDOM = "SecureRandom";

	public static final String SIGNATURE = "Signature";

	public static final String SSL_CONTEXT = "SSLContext";

	public static final String TRUST_MANAGER_FACTORY = "TrustManagerFactory";

	/**
	 * Implementation-key prefixes: the type name plus the separator, here
	 * "AlgorithmParameterGenerator.". Appending an algorithm name gives the key whose value is the
	 * implementing class name, the same string the configurator classes compute from their type
	 * argument.
	 */
	public static final String ALGORITHM_PARAMETERS_GENERATOR_DOT = SecurityServiceType.ALGORITHM_PARAMETERS_GENERATOR + SecurityServiceType.SEPARATOR;

	public static final String ALGORITHM_PARAMETERS_DOT = SecurityServiceType.ALGORITHM_PARAMETERS + SecurityServiceType.SEPARATOR;

	public static final String CERTIFICATE_FACTORY_DOT = SecurityServiceType.CERTIFICATE_FACTORY + SecurityServiceType.SEPARATOR;

	public static final String CERT_PATH_DOT = SecurityServiceType.CERT_PATH + SecurityServiceType.SEPARATOR;

	public static final String CERT_PATH_BUILDER_DOT = SecurityServiceType.CERT_PATH_BUILDER + SecurityServiceType.SEPARATOR;

	public static final String CERT_PATH_VALIDATOR_DOT = SecurityServiceType.CERT_PATH_VALIDATOR + SecurityServiceType.SEPARATOR;

	public static final String CERT_STORE_DOT = SecurityServiceType.CERT_STORE + SecurityServiceType.SEPARATOR;

	/**
	 * Worked value "Cipher."; followed by an algorithm name such as "AES" it forms the key
	 * "Cipher.AES".
	 */
	public static final String CIPHER_DOT = SecurityServiceType.CIPHER + SecurityServiceType.SEPARATOR;

	public static final String CONFIGURATION_DOT = SecurityServiceType.CONFIGURATION + SecurityServiceType.SEPARATOR;

	public static final String EXEMPTION_DOT = SecurityServiceType.EXEMPTION + SecurityServiceType.SEPARATOR;

	public static final String GSSAPI_DOT = SecurityServiceType.GSSAPI + SecurityServiceType.SEPARATOR;

	public static final String KEY_AGREEMENT_DOT = SecurityServiceType.KEY_AGREEMENT + SecurityServiceType.SEPARATOR;

	public static final String KEY_FACTORY_DOT = SecurityServiceType.KEY_FACTORY + SecurityServiceType.SEPARATOR;

	public static final String KEY_GENERATOR_DOT = SecurityServiceType.KEY_GENERATOR + SecurityServiceType.SEPARATOR;

	public static final String KEY_PAIR_GENERATOR_DOT = SecurityServiceType.KEY_PAIR_GENERATOR + SecurityServiceType.SEPARATOR;

	public static final String KEY_MANAGER_FACTORY_DOT = SecurityServiceType.KEY_MANAGER_FACTORY + SecurityServiceType.SEPARATOR;

	public static final String KEY_STORE_DOT = SecurityServiceType.KEY_STORE + SecurityServiceType.SEPARATOR;

	public static final String MAC_DOT = SecurityServiceType.MAC + SecurityServiceType.SEPARATOR;

	/**
	 * Yields "MessageDigest.", the same string the configurator classes store as
	 * typeImplementation for the type "MessageDigest".
	 */
	public static final String MESSAGE_DIGEST_DOT = SecurityServiceType.MESSAGE_DIGEST + SecurityServiceType.SEPARATOR;

	public static final String POLICY_DOT = SecurityServiceType.POLICY + SecurityServiceType.SEPARATOR;

	public static final String SASL_CLIENT_DOT = SecurityServiceType.SASL_CLIENT + SecurityServiceType.SEPARATOR;

	public static final String SASL_SERVER_DOT = SecurityServiceType.SASL_SERVER + SecurityServiceType.SEPARATOR;

	public static final String SECRET_KEY_FACTORY_DOT = SecurityServiceType.SECRET_KEY_FACTORY + SecurityServiceType.SEPARATOR;

	public static final String SECURE_RANDOM_DOT = SecurityServiceType.SECURE_RANDOM + SecurityServiceType.SEPARATOR;

	public static final String SIGNATURE_DOT = SecurityServiceType.SIGNATURE + SecurityServiceType.SEPARATOR;

	public static final String SSL_CONTEXT_DOT = SecurityServiceType.SSL_CONTEXT + SecurityServiceType.SEPARATOR;

	public static final String TRUST_MANAGER_FACTORY_DOT = SecurityServiceType.TRUST_MANAGER_FACTORY + SecurityServiceType.SEPARATOR;

	/**
	 * Alias-key prefixes: "Alg.Alias." plus the dotted type, here
	 * "Alg.Alias.AlgorithmParameterGenerator.". The value stored under prefix + alias is the
	 * standard algorithm name, not a class name.
	 */
	public static final String ALG_ALIAS_ALGORITHM_PARAMETERS_GENERATOR_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.ALGORITHM_PARAMETERS_GENERATOR_DOT;

	public static final String ALG_ALIAS_ALGORITHM_PARAMETERS_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.ALGORITHM_PARAMETERS_DOT;

	public static final String ALG_ALIAS_CERTIFICATE_FACTORY_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.CERTIFICATE_FACTORY_DOT;

	public static final String ALG_ALIAS_CERT_PATH_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.CERT_PATH_DOT;

	public static final String ALG_ALIAS_CERT_PATH_BUILDER_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.CERT_PATH_BUILDER_DOT;

	/**
	 * Same pattern as its neighbours; splitting the expression over two lines leaves the value
	 * "Alg.Alias.CertPathValidator." unchanged.
	 */
	public static final String ALG_ALIAS_CERT_PATH_VALIDATOR_DOT = SecurityServiceType.ALG_ALIAS_PREFIX
			+ SecurityServiceType.CERT_PATH_VALIDATOR_DOT;

	public static final String ALG_ALIAS_CERT_STORE_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.CERT_STORE_DOT;

	public static final String ALG_ALIAS_CIPHER_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.CIPHER_DOT;

	public static final String ALG_ALIAS_CONFIGURATION_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.CONFIGURATION_DOT;

	public static final String ALG_ALIAS_EXEMPTION_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.EXEMPTION_DOT;

	public static final String ALG_ALIAS_GSSAPI_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.GSSAPI_DOT;

	public static final String ALG_ALIAS_KEY_AGREEMENT_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.KEY_AGREEMENT_DOT;

	public static final String ALG_ALIAS_KEY_FACTORY_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.KEY_FACTORY_DOT;

	public static final String ALG_ALIAS_KEY_GENERATOR_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.KEY_GENERATOR_DOT;

	public static final String ALG_ALIAS_KEY_PAIR_GENERATOR_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.KEY_PAIR_GENERATOR_DOT;

	public static final String ALG_ALIAS_KEY_MANAGER_FACTORY_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.KEY_MANAGER_FACTORY_DOT;

	public static final String ALG_ALIAS_KEY_STORE_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.KEY_STORE_DOT;

	public static final String ALG_ALIAS_MAC_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.MAC_DOT;

	/**
	 * Resolves to "Alg.Alias.MessageDigest.", which matches the typeAlias field the configurator
	 * classes derive for that type.
	 */
	public static final String ALG_ALIAS_MESSAGE_DIGEST_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.MESSAGE_DIGEST_DOT;

	public static final String ALG_ALIAS_POLICY_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.POLICY_DOT;

	public static final String ALG_ALIAS_SASL_CLIENT_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.SASL_CLIENT_DOT;

	public static final String ALG_ALIAS_SASL_SERVER_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.SASL_SERVER_DOT;

	public static final String ALG_ALIAS_SECRET_KEY_FACTORY_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.SECRET_KEY_FACTORY_DOT;

	public static final String ALG_ALIAS_SECURE_RANDOM_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.SECURE_RANDOM_DOT;

	public static final String ALG_ALIAS_SIGNATURE_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.SIGNATURE_DOT;

	public static final String ALG_ALIAS_SSL_CONTEXT_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.SSL_CONTEXT_DOT;

	public static final String ALG_ALIAS_TRUST_MANAGER_FACTORY_DOT = SecurityServiceType.ALG_ALIAS_PREFIX + SecurityServiceType.TRUST_MANAGER_FACTORY_DOT;

	/**
	 * OID alias prefixes: the alias prefix plus "OID.", here
	 * "Alg.Alias.AlgorithmParameterGenerator.OID.". Because each is built from the matching alias
	 * prefix, a change to ALG_ALIAS_PREFIX or to a type name carries through all three derived
	 * families.
	 */
	public static final String ALG_ALIAS_ALGORITHM_PARAMETERS_GENERATOR_OID_DOT = SecurityServiceType.ALG_ALIAS_ALGORITHM_PARAMETERS_GENERATOR_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_ALGORITHM_PARAMETERS_OID_DOT = SecurityServiceType.ALG_ALIAS_ALGORITHM_PARAMETERS_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_CERTIFICATE_FACTORY_OID_DOT = SecurityServiceType.ALG_ALIAS_CERTIFICATE_FACTORY_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_CERT_PATH_OID_DOT = SecurityServiceType.ALG_ALIAS_CERT_PATH_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_CERT_PATH_BUILDER_OID_DOT = SecurityServiceType.ALG_ALIAS_CERT_PATH_BUILDER_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_CERT_PATH_VALIDATOR_OID_DOT = SecurityServiceType.ALG_ALIAS_CERT_PATH_VALIDATOR_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_CERT_STORE_OID_DOT = SecurityServiceType.ALG_ALIAS_CERT_STORE_DOT + SecurityServiceType.OID_PREFIX;

	/**
	 * Worked value "Alg.Alias.Cipher.OID."; the configurator classes register each OID both with
	 * and without the "OID." part, so a lookup by either spelling finds the service.
	 */
	public static final String ALG_ALIAS_CIPHER_OID_DOT = SecurityServiceType.ALG_ALIAS_CIPHER_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_CONFIGURATION_OID_DOT = SecurityServiceType.ALG_ALIAS_CONFIGURATION_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_EXEMPTION_OID_DOT = SecurityServiceType.ALG_ALIAS_EXEMPTION_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_GSSAPI_OID_DOT = SecurityServiceType.ALG_ALIAS_GSSAPI_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_KEY_AGREEMENT_OID_DOT = SecurityServiceType.ALG_ALIAS_KEY_AGREEMENT_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_KEY_FACTORY_OID_DOT = SecurityServiceType.ALG_ALIAS_KEY_FACTORY_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_KEY_GENERATOR_OID_DOT = SecurityServiceType.ALG_ALIAS_KEY_GENERATOR_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_KEY_PAIR_GENERATOR_OID_DOT = SecurityServiceType.ALG_ALIAS_KEY_PAIR_GENERATOR_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_KEY_MANAGER_FACTORY_OID_DOT = SecurityServiceType.ALG_ALIAS_KEY_MANAGER_FACTORY_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_KEY_STORE_OID_DOT = SecurityServiceType.ALG_ALIAS_KEY_STORE_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_MAC_OID_DOT = SecurityServiceType.ALG_ALIAS_MAC_DOT + SecurityServiceType.OID_PREFIX;

	/**
	 * Equals the typeAliasOid string the configurator classes build for "MessageDigest", so
	 * entries written through either route land under the same provider key.
	 */
	public static final String ALG_ALIAS_MESSAGE_DIGEST_OID_DOT = SecurityServiceType.ALG_ALIAS_MESSAGE_DIGEST_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_POLICY_OID_DOT = SecurityServiceType.ALG_ALIAS_POLICY_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_SASL_CLIENT_OID_DOT = SecurityServiceType.ALG_ALIAS_SASL_CLIENT_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_SASL_SERVER_OID_DOT = SecurityServiceType.ALG_ALIAS_SASL_SERVER_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_SECRET_KEY_FACTORY_OID_DOT = SecurityServiceType.ALG_ALIAS_SECRET_KEY_FACTORY_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_SECURE_RANDOM_OID_DOT = SecurityServiceType.ALG_ALIAS_SECURE_RANDOM_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_SIGNATURE_OID_DOT = SecurityServiceType.ALG_ALIAS_SIGNATURE_DOT + SecurityServiceType.OID_PREFIX;

	public static final String ALG_ALIAS_SSL_CONTEXT_OID_DOT = SecurityServiceType.ALG_ALIAS_SSL_CONTEXT_DOT + SecurityServiceType.OID_PREFIX;

	/**
	 * Last derived constant, with the value "Alg.Alias.TrustManagerFactory.OID.".
	 */
	public static final String ALG_ALIAS_TRUST_MANAGER_FACTORY_OID_DOT = SecurityServiceType.ALG_ALIAS_TRUST_MANAGER_FACTORY_DOT + SecurityServiceType.OID_PREFIX;
	
	/**
	 * Private, so this constants-only class cannot be instantiated; because the class is final, it
	 * cannot be subclassed either.
	 */
	private SecurityServiceType() {
		// Utility classes.
	}
	
}
