package com.tordafen.commons.cert;

import com.tordafen.commons.utils.CastUtils;
import com.tordafen.commons.utils.LPLogger;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * Holds one private key with its certificate path, the provider that was used and the alias of the
 * key entry.
 */
public class PrivateKeyAndCertificates {

    private static final LPLogger logger = LPLogger.getLogger(PrivateKeyAndCertificates.class);

    private Certificate[] certificatePath;
    private PrivateKey privateKey;
    private Provider provider;
    private String entryAlias;

    /**
     * Construct pair of PrivateKey and certificate path
     */
    public PrivateKeyAndCertificates(PrivateKey privateKey, Certificate[] certificatePath, Provider provider,
        String entryAlias) {
        this.privateKey = privateKey;
        this.certificatePath = certificatePath;
        this.provider = provider;
        this.entryAlias = entryAlias;
    }

    /**
     * Given KeyStore and password, retrieve this pair
     */
    public PrivateKeyAndCertificates(KeyStore keyStore, char[] password) throws GeneralSecurityException {
        this(keyStore, password, null);
    }

    /**
     * Given KeyStore, password and provider, retrieve this pair
     */
    public PrivateKeyAndCertificates(KeyStore keyStore, char[] password, Provider provider)
        throws GeneralSecurityException {
        this(keyStore, password, provider, null);
    }

    /**
     * Given KeyStore, password, provider and alias of destination entry, retrieve this pair
     */
    public PrivateKeyAndCertificates(KeyStore keyStore, char[] password, Provider provider, String keyAlias)
        throws GeneralSecurityException {

        GeneralSecurityException keyException = null;

        Key key = null;

        // Takes the first alias that is a key entry with a certificate, matches keyAlias if one is
        // given, and whose key is a PrivateKey.
        for (Enumeration<String> e = keyStore.aliases(); e.hasMoreElements(); ) {
            String alias = e.nextElement();

            // The keyAlias match ignores case, and a null keyAlias accepts any alias.
            if (isAliasPointingToEntry(keyStore, alias) && isSelectedAlias(keyAlias, alias)) {

                try {
                    key = keyStore.getKey(alias, password);
                    if (key instanceof PrivateKey) {
                        this.entryAlias = alias;
                        break;
                    }
                } catch (GeneralSecurityException e1) {
                    logger.error(e1.getMessage(), e1);
                    // Saved and Reported at the end
                    keyException = e1;
                }
            }
        }

        // A found entry takes precedence, so errors from other aliases are dropped once a private
        // key is found.
        if (this.entryAlias != null) {
            this.certificatePath = keyStore.getCertificateChain(this.entryAlias);

            // No chain stored, fall back to the single certificate
            if (this.certificatePath == null) {
                this.certificatePath = new Certificate[] { keyStore.getCertificate(this.entryAlias) };
            }

            this.privateKey = (PrivateKey) key;
            this.provider = provider;
        } else if (keyException != null) {
            // Nothing usable was found, and at least one key could not be read; that error is more
            // telling than a generic not-found.
            throw keyException;
        } else {
            throw new KeyStoreException("Key entry and certificate not found in this KeyStore.");
        }
    }

    private boolean isSelectedAlias(String keyAlias, String alias) {
        return keyAlias == null || keyAlias.equalsIgnoreCase(alias);
    }

    private boolean isAliasPointingToEntry(KeyStore keyStore, String alias) throws KeyStoreException {
        return keyStore.isKeyEntry(alias) && isCertificateAlias(keyStore, alias);
    }

    private boolean isCertificateAlias(KeyStore keyStore, String alias) throws KeyStoreException {
        return keyStore.getCertificate(alias) != null || keyStore.getCertificateChain(alias) != null;
    }

    /**
     * @return private key of this pair
     */
    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    /**
     * @return identifier of this pair.
     */
    public String getIdentifier() throws GeneralSecurityException {
        // Throws if there is no certificate, because getCertificate returns null for an empty or
        // missing path.
        return DigestUtils.digestCertificateSHA1(getCertificate());
    }

    /**
     * @return the first of this certificate path.
     */
    public X509Certificate getCertificate() {
        // An entry with no chain and no single certificate yields null rather than an exception.
        if (certificatePath == null || certificatePath.length == 0) {
            return null;
        }

        return CastUtils.dynamicCast(certificatePath[0], X509Certificate.class);
    }

    /**
     * @return certificate path of this pair.
     */
    public Certificate[] getCertificatePath() {
        return certificatePath;
    }

    /**
     * @return certificate path, but in X509 certificate.
     */
    public X509Certificate[] getX509CertificatePath() {
        return CertificateConverter.convert(certificatePath);
    }

    /**
     * @return security provider, see Java Cryptography Architecture (JCA).
     */
    public Provider getProvider() {
        return provider;
    }

    /**
     * @return entry alias, the alias pointed to private key entry (not any other certificate entry).
     */
    public String getEntryAlias() {
        return entryAlias;
    }
}
