package com.tordafen.commons.algorithm;

import java.security.Key;
import java.security.Provider;

/**
 * Helpers for Security Services and Factories.
 * 
 */
public final class SecurityServiceUtils
{
    /**
     * Cannot create an instance of this class.
     */
    private SecurityServiceUtils ()
    {
        // Private so that this holder of static helpers is never instantiated.
        super ();
    }


    /**
     * Detects the signature URI that can be used to sign using the private
     * signing key.
     * 
     * @param digestAlgorithmOID
     *            The digest algorithm
     * @param privateSigningKey
     *            The signing key
     * 
     * @return The signature URI if a suitable URI can be detected else null.
     */
    public static final String detectSignatureAlgorithmURI (Provider provider,
                                                            String digestAlgorithmOID,
                                                            Key privateSigningKey)
    {
        String signatureAlgorithmURI = null;

        // A null privateSigningKey throws NullPointerException here. The key's algorithm name is
        // mapped to an OID and compared below.
        String encryptionAlgorithmOID = LP7AlgoUtils.getAlgorithmOID (privateSigningKey.getAlgorithm ());

        // rsaEncryption
        if ("1.2.840.113549.1.1.1".equals (encryptionAlgorithmOID))
        {
            // Only keys that map to rsaEncryption have a choice between PKCS#1 and PSS. Every
            // other key type goes straight to the digest-plus-key mapping.
            String signatureAlgorithmOID = chooseRSAAlgorithmOID (provider,
                                                                  digestAlgorithmOID,
                                                                  privateSigningKey);

            // RSASSA-PSS
            if ("1.2.840.113549.1.1.10".equals (signatureAlgorithmOID))
            {
                // When PSS was chosen, the PSS OID is passed in place of the key OID, so the
                // resulting URI names PSS and not PKCS#1.
                signatureAlgorithmURI = LP7AlgoUtils.getDigestWithSignatureURI (digestAlgorithmOID,
                                                                                signatureAlgorithmOID);
            } else
            {
                // A PKCS#1 choice is expressed through the rsaEncryption key OID together with the
                // digest, not through the signature OID returned by the choice.
                signatureAlgorithmURI = LP7AlgoUtils.getDigestWithSignatureURI (digestAlgorithmOID,
                                                                                encryptionAlgorithmOID);
            }
        } else
        {
            // Non-RSA keys and unknown key OIDs both take this path. A null result means no
            // mapping was found.
            signatureAlgorithmURI = LP7AlgoUtils.getDigestWithSignatureURI (digestAlgorithmOID,
                                                                            encryptionAlgorithmOID);
        }

        return signatureAlgorithmURI;
    }

    /**
     * Detects the signature OID that can be used to sign using the private
     * signing key.
     * 
     * @param digestAlgorithmOID
     *            The digest algorithm
     * @param privateSigningKey
     *            The signing key
     * 
     * @return The signature OID if a suitable OID can be detected else null.
     */
    public static final String detectSignatureAlgorithmOID (Provider provider,
                                                            String digestAlgorithmOID,
                                                            Key privateSigningKey)
    {
        String signatureAlgorithmOID = null;

        // A null privateSigningKey throws NullPointerException here.
        String encryptionAlgorithmOID = LP7AlgoUtils.getAlgorithmOID (privateSigningKey.getAlgorithm ());

        // rsaEncryption
        if ("1.2.840.113549.1.1.1".equals (encryptionAlgorithmOID))
        {
            // For RSA the chosen signature OID is returned directly. This can be the PSS OID when
            // the named PKCS#1 algorithm is not available.
            signatureAlgorithmOID = chooseRSAAlgorithmOID (provider,
                                                           digestAlgorithmOID,
                                                           privateSigningKey);

        } else
        {
            // Non-RSA keys and unknown key OIDs both take this path. A null result means no
            // mapping was found.
            signatureAlgorithmOID = LP7AlgoUtils.getDigestWithSignatureOID (digestAlgorithmOID,
                                                                            encryptionAlgorithmOID);
        }

        return signatureAlgorithmOID;
    }

    /**
     * Uses the specified key to decide on the RSA signature algorithm. The
     * following rule is followed:
     * 
     * <br><br>
     * It determines the signature algorithm name using the passed parameters.
     * 
     * It then attempts to determine whether the provider supports
     * the corresponding RSA_PKCS1 algorithm. If it does, it returns the RSA
     * PKCS1 signature algorithm OID. Else, it returns the RSA PKCS1 PSS
     * signature algorithm OID.
     * 
     * @param digestAlgorithmIdentifier
     *            digest algorithm identifier
     * @param signingKey
     *            The signing key
     * 
     * @return The supported signature algorithm OID
     */
    public static final String chooseRSAAlgorithmOID (Provider provider,
                                                      String digestAlgorithmIdentifier,
                                                      Key signingKey)
    {
        // Builds the signature algorithm name from the digest and the key. The result may be null,
        // in which case the choice below falls back to PSS.
        String signatureAlgorithmName = LP7AlgoUtils.getAlgorithmName (digestAlgorithmIdentifier,
                                                                       signingKey);

        return chooseRSAAlgorithmOID (provider, signatureAlgorithmName);
    }

    /**
     * Decides on the RSA signature algorithm. If the provider supports the
     * given RSA_PKCS1 algorithm, it returns the RSA PKCS1 signature algorithm
     * OID. Else, it returns the RSA PKCS1 PSS signature algorithm OID.
     * 
     * @param signatureAlgorithmName
     *            The signature algorithm name.
     * 
     * 
     * @return The supported signature algorithm OID
     */
    public static final String chooseRSAAlgorithmOID (Provider provider, String signatureAlgorithmName)
    {
        // RSASSA-PSS
        String signatureAlgorithmOID = "1.2.840.113549.1.1.10";

        // Rules: a null name always gives the PSS OID. A null provider always keeps the named
        // algorithm. Otherwise the named algorithm is kept only when the provider registers a
        // Signature service under exactly that name.
        if (canUseAlgorithm (provider,
                             "Signature",
                             signatureAlgorithmName))
        {
            // The OID is taken from the name. If that mapping gives null, null is returned even
            // though the algorithm is usable.
            signatureAlgorithmOID = LP7AlgoUtils.getAlgorithmOID (signatureAlgorithmName);
        }

        return signatureAlgorithmOID;
    }

    /**
     * Uses the specified key to decide on the RSA signature algorithm. The
     * following rule is followed:
     * 
     * <br><br>
     * It determines the signature algorithm name using the passed parameters.
     * 
     * It then attempts to determine whether the provider supports
     * the corresponding RSA_PKCS1 algorithm. If it does, it returns the RSA
     * PKCS1 algorithm name. Else, it returns the RSA PKCS1 PSS algorithm name.
     * 
     * @param digestAlgorithmIdentifier
     *            digest algorithm identifier
     * 
     * @param signingKey
     *            The signing key
     * @return The supported signature algorithm name.
     */
    public static final String chooseRSAAlgorithmName (Provider provider,
                                                       String digestAlgorithmIdentifier,
                                                       Key signingKey)
    {
        // Builds the signature algorithm name from the digest and the key. A null name leads to
        // "RSASSA-PSS".
        String signatureAlgorithmName = LP7AlgoUtils.getAlgorithmName (digestAlgorithmIdentifier,
                                                                       signingKey);

        return chooseRSAAlgorithmName (provider, signatureAlgorithmName);
    }

    /**
     * Decides on the RSA signature algorithm. If the provider supports the
     * given RSA PKCS1 v1.5 algorithm, it returns that algorithm name. Else, it
     * returns the RSA PKCS1 v2.0 PSS algorithm name.
     * 
     * @param signatureAlgorithmName
     *            The signature algorithm name.
     * @return The supported signature algorithm name.
     */
    public static final String chooseRSAAlgorithmName (Provider provider,
                                                       String signatureAlgorithmName)
    {
        // The PSS fallback name is fixed and is not checked against the provider, so a provider
        // without PSS still gets "RSASSA-PSS".
        String signatureAlgoName = "RSASSA-PSS";

        // Same decision as chooseRSAAlgorithmOID, so the name chosen here and the OID chosen there
        // agree for the same inputs.
        if (canUseAlgorithm (provider,
                             "Signature",
                             signatureAlgorithmName))
        {
            signatureAlgoName = signatureAlgorithmName;
        }

        return signatureAlgoName;
    }

    /**
     * Determines whether to use the passed cryptographic service if available
     * in the specified provider.
     * 
     * @param type
     *            The service type
     * @param algorithm
     *            The algorithm name
     * @return false if {@code algorithm} is null; true if {@code provider} is
     *         null; else whether the provider offers the service.
     */
    public static final boolean canUseAlgorithm (Provider provider, String type, String algorithm)
    {
        // The null check on algorithm comes first, so a null algorithm is refused even when no
        // provider is given.
        if (algorithm == null)
        {
            return false;
        } else if (provider == null)
        {
            // With no provider nothing is checked. Any non-null name counts as usable, and a later
            // getInstance may still fail.
            return true;
        }
        // getService matches the registered name or one of its aliases for that type. Only the
        // given provider is consulted, never the others in the list.
        return (provider.getService(type, algorithm) != null);
    }

}
