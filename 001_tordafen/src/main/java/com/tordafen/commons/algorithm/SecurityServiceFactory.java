package com.tordafen.commons.algorithm;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathValidator;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * A helper class to create new Security services such as Cipher instances,
 * etc. A {@code null} provider means the first registered provider that
 * supports the requested service is used.
 */
public final class SecurityServiceFactory
{

    /**
     * Private so the class is only used through its static factory methods; it holds no state.
     */
    private SecurityServiceFactory ()
    {
        super ();
    }

    /**
     * Creates an AlgorithmParameterGenerator that implements the given algorithm
     * using the first {@link Provider} that supports the algorithm.
     * 
     * @param algorithm
     *            the name of the algorithm
     * 
     * @return an AlgorithmParameterGenerator instance
     * 
     * @throws NoSuchAlgorithmException
     *             if the algorithm is not implemented by any provider
     * @throws NullPointerException
     *             if {@code algorithm} is {@code null}
     */
    public static AlgorithmParameterGenerator createAlgorithmParameterGenerator (String algorithm)
            throws GeneralSecurityException
    {
        // The cast to String picks the name-based overload, since a bare null would match both the
        // Provider and the String overloads and not compile.
        return createAlgorithmParameterGenerator (algorithm, (String) null);
    }

    /**
     * Creates a AlgorithmParameterGenerator that implements the given algorithm
     * using the specified {@link Provider}.
     * 
     * @param algorithm
     *            the name of the algorithm
     * 
     * @param provider
     *            the specified {@link Provider}.
     * 
     * @return a AlgorithmParameterGenerator instance
     * 
     * @throws NoSuchAlgorithmException
     *             if the algorithm is not implemented by the {@link Provider}
     * @throws NullPointerException
     *             if {@code algorithm} is {@code null}
     */
    public static AlgorithmParameterGenerator createAlgorithmParameterGenerator (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The Provider instance is used directly, whether or not it is installed. A null provider
        // selects the first provider that supports the algorithm.
        return (provider == null) ? createAlgorithmParameterGenerator (algorithm, (String) null)
                : AlgorithmParameterGenerator.getInstance (algorithm, provider);
    }

    /**
     * Creates a AlgorithmParameterGenerator that implements the given algorithm
     * using the specified provider.
     * 
     * @param algorithm
     *            the name of the algorithm
     * 
     * @param provider
     *            the name of the provider
     * 
     * @return a AlgorithmParameterGenerator instance
     * 
     * @throws NoSuchAlgorithmException
     *             if {@code algorithm} is not available from {@code provider}.
     * @throws NullPointerException
     *             if {@code algorithm} is {@code null}
     * @throws IllegalArgumentException
     *             if {@code provider} is empty
     * @throws NoSuchProviderException
     *             if the specified provider is not registered in the security
     *             provider
     *             list.
     */
    public static AlgorithmParameterGenerator createAlgorithmParameterGenerator (String algorithm,
                                                                                 String provider)
            throws GeneralSecurityException
    {
        // Every create method below follows the same shape. A null provider name selects the first
        // provider in preference order that supports the algorithm. A non-null name restricts the
        // lookup to that registered provider, and an empty name is rejected by the platform with
        // IllegalArgumentException. Each call returns a new, uninitialised instance that the
        // caller owns.
        AlgorithmParameterGenerator algorithmParameterGenerator = null;
        // Null is the only value that means "any provider". There is no trimming or empty-string
        // check, so "" is passed through to the named lookup.
        if (provider == null)
            algorithmParameterGenerator = AlgorithmParameterGenerator.getInstance (algorithm);
        else
            algorithmParameterGenerator = AlgorithmParameterGenerator.getInstance (algorithm,
                                                                                   provider);
        return algorithmParameterGenerator;
    }

    /**
     * Creates an AlgorithmParameters that implements the given algorithm using
     * the first {@link Provider} that supports the algorithm.
     * 
     * @param algorithm
     *            the name of the algorithm
     * 
     * @return an AlgorithmParameters instance
     * 
     * @throws NoSuchAlgorithmException
     *             if the algorithm is not implemented by any provider
     * @throws NullPointerException
     *             if {@code algorithm} is {@code null}
     */
    public static AlgorithmParameters createAlgorithmParameters (String algorithm)
            throws GeneralSecurityException
    {
        // Same null-to-default path as the other single-argument overloads. The cast selects the
        // String overload.
        return createAlgorithmParameters (algorithm, (String) null);
    }

    /**
     * Creates a AlgorithmParameters that implements the given algorithm using
     * the specified {@link Provider}.
     * 
     * @param algorithm
     *            the name of the algorithm
     * 
     * @param provider
     *            the specified {@link Provider}.
     * 
     * @return a AlgorithmParameters instance
     * 
     * @throws NoSuchAlgorithmException
     *             if the algorithm is not implemented by the {@link Provider}
     * @throws NullPointerException
     *             if {@code algorithm} is {@code null}
     */
    public static AlgorithmParameters createAlgorithmParameters (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createAlgorithmParameters (algorithm, (String) null)
                : AlgorithmParameters.getInstance (algorithm, provider);
    }

    /**
     * Creates a AlgorithmParameters that implements the given algorithm using
     * the specified provider.
     * 
     * @param algorithm
     *            the name of the algorithm
     * 
     * @param provider
     *            the name of the provider
     * 
     * @return a AlgorithmParameters instance
     * 
     * @throws NoSuchAlgorithmException
     *             if {@code algorithm} is not available from {@code provider}.
     * @throws NullPointerException
     *             if {@code algorithm} is {@code null}
     * @throws IllegalArgumentException
     *             if {@code provider} is empty
     * @throws NoSuchProviderException
     *             if the specified provider is not registered in the security
     *             provider list.
     */
    public static AlgorithmParameters createAlgorithmParameters (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // The returned parameters are not initialised. The caller must call init before reading or
        // encoding them.
        AlgorithmParameters algorithmParameters = null;
        if (provider == null)
            algorithmParameters = AlgorithmParameters.getInstance (algorithm);
        else
            algorithmParameters = AlgorithmParameters.getInstance (algorithm, provider);
        return algorithmParameters;
    }

    /**
     * Creates a certificate factory that implements the requested type of
     * certificates, from the first provider that supports certificate factories
     * of the requested type.
     * 
     * @param certificateType
     *            the requested type of certificates (eg, "X509").
     * @throws NoSuchProviderException
     * 
     * @throws CertificateException
     *             if no currently registered security providers support
     *             certificate factories of the type given by {@code certType}.
     */
    public static CertificateFactory createCertificateFactory (String certificateType)
            throws CertificateException, NoSuchProviderException
    {
        // The cast resolves the ambiguous null. Only CertificateException and
        // NoSuchProviderException can escape, which is narrower than the GeneralSecurityException
        // declared elsewhere.
        return createCertificateFactory (certificateType, (String) null);
    }

    /**
     * Creates a certificate factory that implements the requested type of
     * certificates, from the requested provider.
     * 
     * @param certificateType
     *            the requested type of certificates (eg, "X509").
     * @param provider
     *            the security provider that is to implement the certificate
     *            factory.
     * 
     * @throws CertificateException
     *             if no {@code provider} supports certificate factories of the
     *             type given by {@code certificateType}.
     * @throws NoSuchProviderException
     */
    public static CertificateFactory createCertificateFactory (String certificateType,
                                                               Provider provider)
            throws CertificateException, NoSuchProviderException
    {
        // The given Provider instance is used directly, even if it is not registered.
        return (provider == null) ? createCertificateFactory (certificateType, (String) null)
                : CertificateFactory.getInstance (certificateType, provider);
    }

    /**
     * Creates a certificate factory that implements the requested type of
     * certificates, from the requested provider.
     * 
     * @param certificateType
     *            the requested type of certificates (eg, "X509").
     * @param provider
     *            the name of the provider that is to implement the certificate
     *            factory.
     * 
     * @throws CertificateException
     *             if no {@code provider} supports certificate factories of the
     *             type given by {@code certificateType}.
     * @throws NoSuchProviderException
     *             if the provider is not registered with Security.
     */
    public static CertificateFactory createCertificateFactory (String certificateType,
                                                               String provider)
            throws CertificateException, NoSuchProviderException
    {
        // Unlike the other services, CertificateFactory reports an unsupported type as
        // CertificateException rather than NoSuchAlgorithmException.
        CertificateFactory certificateFactory = null;

        if (provider == null)
            certificateFactory = CertificateFactory.getInstance (certificateType);
        else
            certificateFactory = CertificateFactory.getInstance (certificateType, provider);

        return certificateFactory;
    }

    /**
     * Creates a PKIX certificate path builder from the requested provider.
     * 
     * @param provider
     *            the name of the provider
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     *             If PKIX is not supported by any installed security providers
     */
    public static CertPathBuilder createPKIXCertPathBuilder (String provider)
            throws GeneralSecurityException
    {
        // Fixes the algorithm to "PKIX". A null provider here still falls back to the first
        // provider supporting PKIX.
        return createCertPathBuilder ("PKIX", provider);
    }

    /**
     * Creates a certificate path builder that implements the given algorithm,
     * from the first provider that supports it.
     * 
     * @param algorithm
     *            the name of the certificate path builder algorithm to be
     *            supported
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertPathBuilder createCertPathBuilder (String algorithm)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createCertPathBuilder (algorithm, (String) null);
    }

    /**
     * Creates a certificate path builder that implements the given algorithm,
     * from the requested provider.
     * 
     * @param algorithm
     *            the name of the certificate path builder algorithm to be
     *            supported
     * @param provider
     *            A specific Provider
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertPathBuilder createCertPathBuilder (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createCertPathBuilder (algorithm, (String) null)
                : CertPathBuilder.getInstance (algorithm, provider);
    }

    /**
     * Creates a certificate path builder that implements the given algorithm,
     * from the requested provider.
     * 
     * @param algorithm
     *            the name of the certificate path builder algorithm to be
     *            supported
     * @param provider
     *            the name of the provider that is to implement the certificate
     *            path builder.
     * @throws NoSuchProviderException
     *             if the provider is not registered with Security.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertPathBuilder createCertPathBuilder (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // The builder is returned without parameters. Each build call supplies its own
        // CertPathParameters.
        CertPathBuilder certPathBuilder = null;

        if (provider == null)
            certPathBuilder = CertPathBuilder.getInstance (algorithm);
        else
            certPathBuilder = CertPathBuilder.getInstance (algorithm, provider);

        return certPathBuilder;
    }

    /**
     * Creates a PKIX certificate path validator from the requested provider.
     * 
     * @param provider
     *            the name of the provider
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     *             If PKIX is not supported by any installed security providers
     */
    public static CertPathValidator createPKIXCertPathValidator (String provider)
            throws GeneralSecurityException
    {
        // Fixes the algorithm to "PKIX". The provider name may be null for the default search.
        return createCertPathValidator ("PKIX", provider);
    }

    /**
     * Creates a certificate path validator that implements the given algorithm,
     * from the first provider that supports it.
     * 
     * @param algorithm
     *            the name of the certificate path validator algorithm to be
     *            supported
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertPathValidator createCertPathValidator (String algorithm)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createCertPathValidator (algorithm, (String) null);
    }

    /**
     * Creates a certificate path validator that implements the given algorithm,
     * from the requested provider.
     * 
     * @param algorithm
     *            the name of the certificate path validator algorithm to be
     *            supported
     * @param provider
     *            the security provider to create the certificate path validator
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertPathValidator createCertPathValidator (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createCertPathValidator (algorithm, (String) null)
                : CertPathValidator.getInstance (algorithm, provider);
    }

    /**
     * Creates a certificate path validator that implements the given algorithm,
     * from the requested provider.
     * 
     * @param algorithm
     *            the name of the certificate path validator algorithm to be
     *            supported
     * @param provider
     *            the name of the provider that is to implement the certificate
     *            path validator.
     * @throws NoSuchProviderException
     *             if the provider is not registered with Security.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertPathValidator createCertPathValidator (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // The validator holds no trust anchors. They come with the parameters passed to each
        // validate call.
        CertPathValidator certPathValidator = null;
        if (provider == null)
            certPathValidator = CertPathValidator.getInstance (algorithm);
        else
            certPathValidator = CertPathValidator.getInstance (algorithm, provider);

        return certPathValidator;
    }

    /**
     * Creates a CertStore that implements the given algorithm. The first
     * provider in the installed provider list supporting the algorithm is used.
     * 
     * @param algorithm
     *            the name of the CertStore algorithm
     * @param params
     *            the initialization parameters for the CertStore if any or null
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertStore createCertStore (String algorithm, CertStoreParameters params)
            throws GeneralSecurityException
    {
        // The params are passed through unchanged. Whether null is accepted depends on the
        // CertStore type; an unsuitable value raises InvalidAlgorithmParameterException.
        return createCertStore (algorithm, params, (String) null);
    }

    /**
     * Creates a CertStore that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the CertStore algorithm
     * @param params
     *            the initialization parameters for the CertStore if any or null
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertStore createCertStore (String algorithm, CertStoreParameters params,
                                             Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createCertStore (algorithm, params, (String) null)
                : CertStore.getInstance (algorithm, params, provider);
    }

    /**
     * Creates a CertStore that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the CertStore algorithm
     * @param params
     *            the initialization parameters for the CertStore if any or null
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static CertStore createCertStore (String algorithm, CertStoreParameters params,
                                             String provider)
            throws GeneralSecurityException
    {
        // Unlike the other services, a CertStore is created already initialised with params, so a
        // failure on the params surfaces here and not at first use.
        CertStore certStore = null;

        // Both branches pass params, so a change to how params are handled must be made in both.
        if (provider == null)
            certStore = CertStore.getInstance (algorithm, params);
        else
            certStore = CertStore.getInstance (algorithm, params, provider);

        return certStore;
    }

    /**
     * Creates a Cipher object that implements the given transformation.
     * 
     * @param transformation
     *            the given transformation.
     * 
     * @return the {@link Cipher} of the given transformation
     */
    public static Cipher createCipher (String transformation) throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createCipher (transformation, (String) null);
    }

    /**
     * Creates a Cipher object that implements the given transformation.
     * 
     * @param transformation
     *            the given transformation.
     * @param provider
     *            the provider
     * 
     * @return the {@link Cipher} of the given transformation
     */
    public static Cipher createCipher (String transformation, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createCipher (transformation, (String) null)
                : Cipher.getInstance (transformation, provider);
    }

    /**
     * Creates a Cipher object that implements the given transformation.
     * 
     * @param transformation
     *            the given transformation.
     * @param provider
     *            the provider
     * 
     * @return the {@link Cipher} of the given transformation
     */
    public static Cipher createCipher (String transformation, String provider)
            throws GeneralSecurityException
    {
        // The Cipher must be initialised with a mode and key before use. A transformation with a
        // malformed mode or padding fails here with a NoSuchAlgorithmException or
        // NoSuchPaddingException, both of which are covered by the declared
        // GeneralSecurityException.
        Cipher cipher = null;
        // With no provider, the platform may delay choosing the implementation until init, based
        // on the key. Errors about key support can therefore show up at init instead of here.
        if (provider == null)
            cipher = Cipher.getInstance (transformation);
        else
            cipher = Cipher.getInstance (transformation, provider);

        return cipher;
    }

    /**
     * Creates a KeyFactory that implements the given algorithm, from the
     * first security provider that supports it
     * 
     * @param algorithm
     *            the name of the {@link KeyFactory} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyFactory createKeyFactory (String algorithm) throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createKeyFactory (algorithm, (String) null);
    }

    /**
     * Creates a KeyFactory that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the {@link KeyFactory} to be created.
     * @param provider
     *            the provider;
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyFactory createKeyFactory (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createKeyFactory (algorithm, (String) null)
                : KeyFactory.getInstance (algorithm, provider);
    }

    /**
     * Creates a KeyFactory that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the {@link KeyFactory} to be created.
     * @param provider
     *            the provider;
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyFactory createKeyFactory (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // A KeyFactory only converts between key specs and keys. It needs no initialisation before
        // use.
        KeyFactory keyFactory = null;
        if (provider == null)
            keyFactory = KeyFactory.getInstance (algorithm);
        else
            keyFactory = KeyFactory.getInstance (algorithm, provider);

        return keyFactory;
    }

    /**
     * Creates a KeyGenerator that implements the given algorithm, from the
     * first security provider that supports it
     * 
     * @param algorithm
     *            the name of the {@link KeyGenerator} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyGenerator createKeyGenerator (String algorithm) throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createKeyGenerator (algorithm, (String) null);
    }

    /**
     * Creates a KeyGenerator that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the {@link KeyGenerator} to be created.
     * @param provider
     *            the provider of the keygenerator
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyGenerator createKeyGenerator (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createKeyGenerator (algorithm, (String) null)
                : KeyGenerator.getInstance (algorithm, provider);
    }

    /**
     * Creates a KeyGenerator that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the {@link KeyGenerator} to be created.
     * @param provider
     *            the provider of the keygenerator
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyGenerator createKeyGenerator (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // If the caller does not call init, the generator uses its provider's default key size and
        // randomness source.
        KeyGenerator keyGenerator = null;
        if (provider == null)
            keyGenerator = KeyGenerator.getInstance (algorithm);
        else
            keyGenerator = KeyGenerator.getInstance (algorithm, provider);

        return keyGenerator;
    }

    /**
     * Creates a KeyPairGenerator that implements the given algorithm, from the
     * first security provider that supports it
     * 
     * @param algorithm
     *            the name of the {@link KeyPairGenerator} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyPairGenerator createKeyPairGenerator (String algorithm)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createKeyPairGenerator (algorithm, (String) null);
    }

    /**
     * Creates a KeyPairGenerator that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the {@link KeyPairGenerator} to be created.
     * @param provider
     *            the provider;
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyPairGenerator createKeyPairGenerator (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createKeyPairGenerator (algorithm, (String) null)
                : KeyPairGenerator.getInstance (algorithm, provider);
    }

    /**
     * Creates a KeyPairGenerator that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the {@link KeyPairGenerator} to be created.
     * @param provider
     *            the provider;
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyPairGenerator createKeyPairGenerator (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // If the caller does not call initialize, the generator uses its provider's default key
        // size and parameters.
        KeyPairGenerator keyPairGenerator = null;
        if (provider == null)
            keyPairGenerator = KeyPairGenerator.getInstance (algorithm);
        else
            keyPairGenerator = KeyPairGenerator.getInstance (algorithm, provider);

        return keyPairGenerator;
    }

    /**
     * Creates a KeyManagerFactory that implements the given algorithm, from the
     * first security provider that supports it
     * 
     * @param algorithm
     *            the name of the {@link KeyManagerFactory} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyManagerFactory createKeyManagerFactory (String algorithm)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createKeyManagerFactory (algorithm, (String) null);
    }

    /**
     * Creates a KeyManagerFactory that implements the given algorithm, from the
     * requested security provider.
     * 
     * @param algorithm
     *            the name of the {@link KeyManagerFactory} to be created.
     * @param provider
     *            the provider;
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyManagerFactory createKeyManagerFactory (String algorithm, Provider provider)
            throws GeneralSecurityException
    {

        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createKeyManagerFactory (algorithm, (String) null)
                : KeyManagerFactory.getInstance (algorithm, provider);
    }

    /**
     * Creates a KeyManagerFactory that implements the given algorithm, from the
     * requested security provider
     * 
     * @param algorithm
     *            the name of the {@link KeyManagerFactory} to be created.
     * @param provider
     *            the provider;
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static KeyManagerFactory createKeyManagerFactory (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // The factory must be initialised with a key store, or with parameters, before key
        // managers can be obtained from it.
        KeyManagerFactory keyManagerFactory = null;
        if (provider == null)
            keyManagerFactory = KeyManagerFactory.getInstance (algorithm);
        else
            keyManagerFactory = KeyManagerFactory.getInstance (algorithm, provider);

        return keyManagerFactory;
    }

    /**
     * Creates a KeyStore that implements the given algorithm, from the first
     * security provider in the security provider list that supports it.
     * 
     * @param keystoreType
     *            the name of the {@link KeyStore} to be created.
     * @throws NullPointerException
     *             If {@code keystoreType} is {@code null}.
     * @throws KeyStoreException
     *             If no installed {@link Provider} supports a
     *             {@link KeyStoreSpi} implementation for the specified type.
     */
    public static KeyStore createKeyStore (String keystoreType) throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createKeyStore (keystoreType, (String) null);
    }

    /**
     * Creates a KeyStore that implements the given algorithm, from the
     * requested security provider.
     * 
     * @param keystoreType
     *            the name of the {@link KeyStore} to be created.
     * @throws NullPointerException
     *             If {@code keystoreType} is {@code null}.
     * @throws KeyStoreException
     *             If no installed {@link Provider} supports a
     *             {@link KeyStoreSpi} implementation for the specified type.
     */
    public static KeyStore createKeyStore (String keystoreType, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createKeyStore (keystoreType, (String) null)
                : KeyStore.getInstance (keystoreType, provider);
    }

    /**
     * Creates a KeyStore that implements the given algorithm, from the
     * requested security provider.
     * 
     * @param keystoreType
     *            the name of the {@link KeyStore} to be created.
     * @throws NullPointerException
     *             If {@code keystoreType} is {@code null}.
     * @throws KeyStoreException
     *             If no installed {@link Provider} supports a
     *             {@link KeyStoreSpi} implementation for the specified type.
     */
    public static KeyStore createKeyStore (String keystoreType, String provider)
            throws GeneralSecurityException
    {

        // The key store is returned unloaded. The caller must call load, even with null arguments
        // for an empty store, before any other operation.
        KeyStore keystore = null;
        if (provider == null)
            keystore = KeyStore.getInstance (keystoreType);
        else
            keystore = KeyStore.getInstance (keystoreType, provider);

        return keystore;
    }

    /**
     * Creates a Mac that implements the given algorithm, using the first
     * security provider that supports it
     * 
     * @param algorithm
     *            the name of the {@link Mac} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Mac createMac (String algorithm) throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createMac (algorithm, (String) null);
    }

    /**
     * Creates a Mac that implements the given algorithm, using the specific
     * security provider
     * 
     * @param algorithm
     *            the name of the {@link Mac} to be created.
     * @param provider
     *            the provider
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Mac createMac (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createMac (algorithm, (String) null)
                : Mac.getInstance (algorithm, provider);
    }

    /**
     * Creates a Mac that implements the given algorithm, using the specific
     * security provider
     * 
     * @param algorithm
     *            the name of the {@link Mac} to be created.
     * @param provider
     *            the provider
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Mac createMac (String algorithm, String provider) throws GeneralSecurityException
    {
        // The Mac must be initialised with a key before update or doFinal are called.
        Mac mac = null;
        if (provider == null)
            mac = Mac.getInstance (algorithm);
        else
            mac = Mac.getInstance (algorithm, provider);

        return mac;
    }

    /**
     * Creates a DigestInputStream that implements the given algorithm
     * name, using the first security provider that supports it
     * 
     * @param input
     *            InputStream.
     * @param digestAlgName
     *            the digest algorithm name
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static DigestInputStream createDigestInputStream (InputStream input,
                                                             String digestAlgName)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createDigestInputStream (input, digestAlgName, (String) null);
    }

    /**
     * Creates an DigestInputStream that implements the given algorithm name,
     * using the specific security provider
     * 
     * @param input
     *            InputStream.
     * @param digestAlgName
     *            the digest algorithm name
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static DigestInputStream createDigestInputStream (InputStream input,
                                                             String digestAlgName,
                                                             Provider provider)
            throws GeneralSecurityException
    {
        // The digest comes from the given Provider instance. See createMessageDigest.
        return new DigestInputStream (input, createMessageDigest (digestAlgName, provider));
    }

    /**
     * Creates an DigestInputStream that implements the given algorithm name,
     * using the specific security provider
     * 
     * @param input
     *            InputStream.
     * @param digestAlgName
     *            the digest algorithm name
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static DigestInputStream createDigestInputStream (InputStream input,
                                                             String digestAlgName,
                                                             String provider)
            throws GeneralSecurityException
    {
        // The digest is built through createMessageDigest, so the algorithm name is mapped to its
        // portable name first. The wrapped stream is not closed here. Every byte read through the
        // returned stream updates the digest while digesting is on.
        return new DigestInputStream (input, createMessageDigest (digestAlgName, provider));
    }

    /**
     * Creates an DigestOutputStream that implements the given algorithm name,
     * using the first security provider that supports it
     * 
     * @param output
     *            OutputStream.
     * @param digestAlgName
     *            the digest algorithm name
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static DigestOutputStream createDigestOutputStream (OutputStream output,
                                                               String digestAlgName)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createDigestOutputStream (output, digestAlgName, (String) null);
    }

    /**
     * Creates an DigestOutputStream that implements the given algorithm name,
     * using the specific security provider
     * 
     * @param output
     *            OutputStream.
     * @param digestAlgName
     *            the digest algorithm name
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static DigestOutputStream createDigestOutputStream (OutputStream output,
                                                               String digestAlgName,
                                                               Provider provider)
            throws GeneralSecurityException
    {
        // The digest comes from the given Provider instance. See createMessageDigest.
        return new DigestOutputStream (output, createMessageDigest (digestAlgName, provider));
    }

    /**
     * Creates an DigestOutputStream that implements the given algorithm name,
     * using the specific security provider
     * 
     * @param output
     *            OutputStream.
     * @param digestAlgName
     *            the digest algorithm name
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static DigestOutputStream createDigestOutputStream (OutputStream output,
                                                               String digestAlgName,
                                                               String provider)
            throws GeneralSecurityException
    {
        // The digest is built through createMessageDigest, so the algorithm name is mapped to its
        // portable name first. Every byte written through the returned stream updates the digest.
        // Closing the returned stream also closes the output stream.
        return new DigestOutputStream (output, createMessageDigest (digestAlgName, provider));
    }

    /**
     * Creates a MessageDigest that implements the given algorithm using the
     * first security provider in the security provider list.
     * 
     * @param algorithm
     *            the name of the {@link MessageDigest} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static MessageDigest createMessageDigest (String algorithm)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createMessageDigest (algorithm, (String) null);
    }

    /**
     * Creates a MessageDigest that implements the given algorithm using the
     * specified {@link Provider}.
     * 
     * @param algorithm
     *            the name of the {@link MessageDigest} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static MessageDigest createMessageDigest (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly, with the same portable name mapping as
        // the String overload; null means the default provider search.
        if (provider == null)
            return createMessageDigest (algorithm, (String) null);
        return MessageDigest.getInstance (LP7AlgoUtils.getPortableAlgorithmNameFromName (algorithm),
                                          provider);
    }

    /**
     * Creates a MessageDigest that implements the given algorithm using the the
     * specified provider. The algorithm name is first mapped to its portable
     * name.
     * 
     * @param algorithm
     *            the name of the {@link MessageDigest} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static MessageDigest createMessageDigest (String algorithm, String provider)
            throws GeneralSecurityException
    {

        MessageDigest messageDigest = null;

        // This is the only factory method that rewrites its algorithm name before the lookup. The
        // digest streams above inherit this mapping, while Signature, Mac and the others pass
        // their names through unchanged.
        String portableName = LP7AlgoUtils.getPortableAlgorithmNameFromName (algorithm);

        // The lookup uses the mapped name, not the caller's name, so an error message names the
        // portable form.
        if (provider == null)
            messageDigest = MessageDigest.getInstance (portableName);
        else
            messageDigest = MessageDigest.getInstance (portableName, provider);

        return messageDigest;
    }

    /**
     * Creates a SecretKeyFactory that implements the given algorithm using the
     * first security provider in the security provider list.
     * 
     * @param algorithm
     *            the name of the {@link SecretKeyFactory} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static SecretKeyFactory createSecretKeyFactory (String algorithm)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createSecretKeyFactory (algorithm, (String) null);
    }

    /**
     * Creates a SecretKeyFactory that implements the given algorithm using the
     * specified {@link Provider}.
     * 
     * @param algorithm
     *            the name of the {@link SecretKeyFactory} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static SecretKeyFactory createSecretKeyFactory (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createSecretKeyFactory (algorithm, (String) null)
                : SecretKeyFactory.getInstance (algorithm, provider);
    }

    /**
     * Creates a SecretKeyFactory that implements the given algorithm using the
     * the specified {@link Provider}.
     * 
     * @param algorithm
     *            the name of the {@link SecretKeyFactory} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static SecretKeyFactory createSecretKeyFactory (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // A SecretKeyFactory, used for symmetric keys only.
        SecretKeyFactory secretKeyFactory = null;

        if (provider == null)
            secretKeyFactory = SecretKeyFactory.getInstance (algorithm);
        else
            secretKeyFactory = SecretKeyFactory.getInstance (algorithm, provider);

        return secretKeyFactory;
    }

    /**
     * Creates a SecureRandom that implements the given algorithm using the
     * first security provider in the security provider list.
     * 
     * @param algorithm
     *            the name of the {@link SecureRandom} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static SecureRandom createSecureRandom (String algorithm)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createSecureRandom (algorithm, (String) null);
    }

    /**
     * Creates a SecureRandom that implements the given algorithm using the
     * specified {@link Provider}.
     * 
     * @param algorithm
     *            the name of the {@link SecureRandom} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static SecureRandom createSecureRandom (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createSecureRandom (algorithm, (String) null)
                : SecureRandom.getInstance (algorithm, provider);
    }

    /**
     * Creates a SecureRandom that implements the given algorithm using the
     * specified provider.
     * 
     * @param algorithm
     *            the name of the {@link SecureRandom} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static SecureRandom createSecureRandom (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // The algorithm is named explicitly, so no default algorithm is chosen here. If the caller
        // does not call setSeed, the instance seeds itself on first use.
        SecureRandom secureRandom = null;

        if (provider == null)
            secureRandom = SecureRandom.getInstance (algorithm);
        else
            secureRandom = SecureRandom.getInstance (algorithm, provider);

        return secureRandom;
    }

    /**
     * Creates a Signature that implements the given algorithm using the first
     * security provider in the security provider list.
     * 
     * @param algorithm
     *            the name of the {@link Signature} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Signature createSignature (String algorithm) throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createSignature (algorithm, (String) null);
    }

    /**
     * Creates a Signature that implements the given algorithm using the
     * specified provider.
     * 
     * @param algorithm
     *            the name of the {@link Signature} to be created.
     * @param provider
     *            the provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Signature createSignature (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createSignature (algorithm, (String) null)
                : Signature.getInstance (algorithm, provider);
    }

    /**
     * Creates a Signature that implements the given algorithm using the the
     * specified provider.
     * 
     * @param algorithm
     *            the name of the {@link Signature} to be created.
     * @param provider
     *            the provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Signature createSignature (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // The Signature must be initialised with initSign or initVerify before use. Nothing here
        // fixes which of the two it is.
        Signature signature = null;
        if (provider == null)
            signature = Signature.getInstance (algorithm);
        else
            signature = Signature.getInstance (algorithm, provider);

        return signature;
    }

    /**
     * Creates a Signature that implements the given algorithm using the first
     * security provider in the security provider list.
     * 
     * @param algorithm
     *            the name of the {@link Signature} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Signature createVerification (String algorithm) throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createVerification (algorithm, (String) null);
    }

    /**
     * Creates a Signature that implements the given algorithm using the
     * specified provider.
     * 
     * @param algorithm
     *            the name of the {@link Signature} to be created.
     * @param provider
     *            the provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Signature createVerification (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // Returns exactly what createSignature returns for the given Provider instance.
        return createSignature (algorithm, provider);
    }

    /**
     * Creates a Signature that implements the given algorithm using the the
     * specified provider.
     * 
     * @param algorithm
     *            the name of the {@link Signature} to be created.
     * @param provider
     *            the provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static Signature createVerification (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // Returns exactly what createSignature returns. A verification object differs from a
        // signing one only in the later call to initVerify.
        return createSignature (algorithm, provider);
    }

    /**
     * Creates a SSLContext that implements the given protocol using the
     * first security provider that supports it.
     * 
     * @param protocol
     *            the name of the {@link SSLContext} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given protocol is not supported by any installed
     *             security providers
     */
    public static SSLContext createSSLContext (String protocol) throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createSSLContext (protocol, (String) null);
    }

    /**
     * Creates a SSLContext that implements the given protocol using the
     * specified {@link Provider}.
     * 
     * @param protocol
     *            the name of the {@link SSLContext} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given protocol is not supported by any installed
     *             security providers
     */
    public static SSLContext createSSLContext (String protocol, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createSSLContext (protocol, (String) null)
                : SSLContext.getInstance (protocol, provider);
    }

    /**
     * Creates a SSLContext that implements the given protocol using the
     * specified provider.
     * 
     * @param protocol
     *            the name of the {@link SSLContext} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given protocol is not supported by any installed
     *             security providers
     */
    public static SSLContext createSSLContext (String protocol, String provider)
            throws GeneralSecurityException
    {
        // The context must be initialised with key managers, trust managers and a random source
        // before sockets or engines can be made from it.
        SSLContext sslContext = null;

        if (provider == null)
            sslContext = SSLContext.getInstance (protocol);
        else
            sslContext = SSLContext.getInstance (protocol, provider);

        return sslContext;
    }

    /**
     * Creates a TrustManagerFactory that implements the given algorithm using
     * the first installed {@link Provider} that supports it.
     * 
     * @param algorithm
     *            the name of the {@link TrustManagerFactory} to be created.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static TrustManagerFactory createTrustManagerFactory (String algorithm)
            throws GeneralSecurityException
    {
        // The cast picks the String overload so that null means the default provider search.
        return createTrustManagerFactory (algorithm, (String) null);
    }

    /**
     * Creates a TrustManagerFactory that implements the given algorithm using
     * the specified {@link Provider}.
     * 
     * @param algorithm
     *            the name of the {@link TrustManagerFactory} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static TrustManagerFactory createTrustManagerFactory (String algorithm, Provider provider)
            throws GeneralSecurityException
    {
        // The given Provider instance is used directly; null means the default provider search.
        return (provider == null) ? createTrustManagerFactory (algorithm, (String) null)
                : TrustManagerFactory.getInstance (algorithm, provider);
    }

    /**
     * Creates a TrustManagerFactory that implements the given algorithm using
     * the specified provider.
     * 
     * @param algorithm
     *            the name of the {@link TrustManagerFactory} to be created.
     * @param provider
     *            the Provider.
     * @throws NoSuchAlgorithmException
     *             If the given algorithm is not supported by any installed
     *             security providers
     */
    public static TrustManagerFactory createTrustManagerFactory (String algorithm, String provider)
            throws GeneralSecurityException
    {
        // The factory must be initialised with a key store, or with parameters, before trust
        // managers can be obtained from it.
        TrustManagerFactory trustManagerFactory = null;
        if (provider == null)
            trustManagerFactory = TrustManagerFactory.getInstance (algorithm);
        else
            trustManagerFactory = TrustManagerFactory.getInstance (algorithm, provider);

        return trustManagerFactory;
    }

}
