package com.tordafen.commons.cert;

import com.tordafen.commons.algorithm.SecurityServiceFactory;
import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.OutputDestination;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Reads and writes a keystore of one type holding a single private key entry; the type and
 * provider are fixed at construction and passed to SecurityServiceFactory on every load and store.
 */
public class KeyStoreFileHandler {

    private static final String[] EMPTY = {};
    private String type;
    private Provider provider;

    /**
     * Constructor
     *
     * @param type - KeyStore type
     */
    public KeyStoreFileHandler(String type) {
        this.type = type;
        this.provider = null;
    }

    /**
     * Constructor
     *
     * @param type - KeyStore type
     * @param provider - Security Provider name
     */
    public KeyStoreFileHandler(String type, String provider) {
        this.type = type;
        // Security.getProvider returns null for a name that is not installed, so an unknown name
        // leaves provider null, the same as the type-only constructor.
        this.provider = Security.getProvider(provider);
    }

    /**
     * Constructor
     *
     * @param type - KeyStore type
     * @param provider - Security Provider
     */
    public KeyStoreFileHandler(String type, Provider provider) {
        this.type = type;
        this.provider = provider;
    }

    /**
     * Load key store from the given file.
     *
     * @param file - The reference to file which keystore is saved.
     * @param password - keystore password.
     * @return Simple wrapper of PrivateKey, Certificate path, provide and signing key alias.
     * @throws IOException - Cannot load keystore from file.
     */
    public PrivateKeyAndCertificates load(File file, char[] password) throws IOException {
        // Stays null only if load throws; the stream is closed before the value is returned either
        // way.
        PrivateKeyAndCertificates identity = null; // cannot be null
        try (InputStream input = new FileInputStream(file)) {
            identity = load(input, password);
        }
        return identity;
    }

    /**
     * Load key store from the given bytes.
     *
     * @param fileData - The bytes of keystore.
     * @param password - keystore password.
     * @return Simple wrapper of PrivateKey, Certificate path, provide and signing key alias.
     * @throws IOException - Cannot read keystore from fileData.
     */
    public PrivateKeyAndCertificates load(byte[] fileData, char[] password) throws IOException {
        PrivateKeyAndCertificates identity = null; // cannot be null
        try (InputStream input = new ByteArrayInputStream(fileData)) {
            identity = load(input, password);
        }
        return identity;
    }

    /**
     * Load key store from the given input source.
     *
     * @param source - Input source
     * @param password - Keystore password
     * @return Simple wrapper of PrivateKey, Certificate path, provide and signing key alias.
     * @throws IOException - Cannot read keystore from source.
     */
    public PrivateKeyAndCertificates load(InputSource source, char[] password) throws IOException {
        InputStream input = null;
        // cannot be null if there was no error
        PrivateKeyAndCertificates identity = null;

        try {
            // The stream is opened inside the try so that the source is still passed to
            // IOUtilities.close even if openStream fails and input is still null.
            input = source.openStream();
            identity = load(input, password);
        } finally {
            IOUtilities.close(source, input);
        }
        return identity;
    }

    /**
     * Load key store from the given input stream.
     *
     * @param input - The Input stream of keystore.
     * @param password - keystore password.
     * @return Simple wrapper of PrivateKey, Certificate path, provide and signing key alias.
     * @throws IOException - Cannot load keystore from file.
     */
    public PrivateKeyAndCertificates load(InputStream input, char[] password) throws IOException {
        try {

            // Read keystore from file input stream
            KeyStore keyStore = SecurityServiceFactory.createKeyStore(type, provider);
            // The password both opens the keystore and, below, unlocks the private key, so a store
            // whose key has its own password fails at getKey.
            keyStore.load(input, password);

            // Scan keStore for pair of private key and certificate
            PrivateKeyAndCertificates entry = null;

            Enumeration<String> enumeration = keyStore.aliases();

            List<String> aliasList = new ArrayList<>();

            // The aliases are copied out first so that the enumeration is finished before
            // isKeyEntry is called on each one.
            while (enumeration.hasMoreElements()) {
                aliasList.add(enumeration.nextElement());
            }

            // use the first key entry
            String[] aliases = aliasList.toArray(EMPTY);
            String alias = null;
            // Only the first alias that is a key entry is used; with several key entries, which
            // one wins depends on the order the keystore enumerates them.
            for (int i = 0; i < aliases.length; i++) {
                if (keyStore.isKeyEntry(aliases[i])) {
                    alias = aliases[i];
                    break;
                }
            }

            // Retrieve certificate path from keystore
            Certificate[] certificatePath = keyStore.getCertificateChain(alias);

            // Retrieve private key from keystore
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, password);

            entry = new PrivateKeyAndCertificates(privateKey, certificatePath, provider, alias);

            return entry;

        } catch (Exception e) {
            // Every failure, including a wrong password, a bad format or the cast to PrivateKey,
            // is rethrown as IOException with the cause kept.
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Store PrivateKey and certificate path to keystore entry.
     *
     * @param alias - Keystore entry alias.
     * @param password - Password. this will also be the private key password.
     * @param privateKey - private key of keystore entry.
     * @param certificatePath - Certificate path of the entry.
     * @param file - File keystore
     */
    public void store(String alias, char[] password, PrivateKey privateKey, Certificate[] certificatePath, File file)
        throws IOException {
        // FileOutputStream truncates an existing file, so its previous content is lost even if
        // storing then fails.
        try (OutputStream output = new FileOutputStream(file)) {
            store(alias, password, privateKey, certificatePath, output);
        }
    }

    /**
     * Store PrivateKey and certificate path to keystore.
     *
     * @param alias - Keystore entry alias.
     * @param password - Password. this will also be the private key password.
     * @param privateKey - private key of keystore entry.
     * @param certificatePath - Certificate path of the entry.
     * @param destination - File keystore
     */
    public void store(
        String alias, char[] password, PrivateKey privateKey, Certificate[] certificatePath, OutputDestination destination
    ) throws IOException {

        OutputStream output = null;
        try {
            output = destination.openStream();
            store(alias, password, privateKey, certificatePath, output);
        } finally {
            // The destination is closed together with the stream in every case, even when
            // openStream failed and output is null.
            IOUtilities.close(destination, output);
        }
    }

    /**
     * Store PrivateKey and certificate path to keystore entry.
     *
     * @param alias - Entry alias.
     * @param password - private key password.
     * @param privateKey - private key of keystore entry.
     * @param certificatePath - Certificate path of the entry.
     * @return The bytes of keystore.
     */
    public byte[] store(String alias, char[] password, PrivateKey privateKey, Certificate[] certificatePath)
        throws IOException {
        byte[] data = null;
        // Closing a ByteArrayOutputStream does nothing, so the bytes are read inside the try
        // before it ends.
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            store(alias, password, privateKey, certificatePath, output);
            data = output.toByteArray();
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
        return data;
    }

    /**
     * Store PrivateKey and certificate path to keystore entry.
     *
     * @param alias - Entry alias.
     * @param password - private key password.
     * @param privateKey - private key of keystore entry.
     * @param certificatePath - Certificate path of the entry.
     * @param output - File keystore
     */
    public void store(String alias, char[] password, PrivateKey privateKey, Certificate[] certificatePath,
        OutputStream output) throws IOException {

        try {
            KeyStore keyStore = SecurityServiceFactory.createKeyStore(type, provider);

            // Loading with a null stream creates an empty keystore, so the output holds only this
            // one entry.
            keyStore.load(null, null);

            keyStore.setKeyEntry(alias, privateKey, password, certificatePath);

            // The same password protects both the key entry and the whole keystore file.
            keyStore.store(output, password);

            // The stream is flushed but not closed; the caller that passed it in keeps ownership.
            output.flush();
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
