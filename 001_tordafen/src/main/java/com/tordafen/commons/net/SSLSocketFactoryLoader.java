/*
 * Builds client SSL socket factories that present a PKCS#12 identity. Each input form (file,
 * bytes, stream or InputSource) is loaded into a private key with its certificate chain. That key
 * goes into a fresh in-memory PKCS12 key store, which then backs the key manager of a TLS context.
 * The same password both opens the source and protects the key entry, and every checked failure
 * comes out as an IOException.
 */
package com.tordafen.commons.net;

import com.tordafen.commons.algorithm.SecurityServiceFactory;
import com.tordafen.commons.cert.PKCS12FileHandler;
import com.tordafen.commons.cert.PrivateKeyAndCertificates;
import com.tordafen.fileutils.io.InputSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class SSLSocketFactoryLoader {
	/**
	 * May be null, as getInstance passes it for a null name; it is handed to the PKCS12 loader and
	 * to the key store factory.
	 */
	private Provider provider;

	public static SSLSocketFactoryLoader getInstance(String provider) {
		if (provider == null)
			return new SSLSocketFactoryLoader(null);
		else
			return new SSLSocketFactoryLoader(Security.getProvider(provider));
	}

	public SSLSocketFactoryLoader(Provider provider) {
		this.provider = provider;
	}

	public SSLSocketFactory createSSLSocketFactory(File file, char[] password)
			throws IOException {
		PKCS12FileHandler handler = new PKCS12FileHandler(provider);
		PrivateKeyAndCertificates identity = handler.load(file, password);
		return createSSLSocketFactory(identity, password);
	}

	public SSLSocketFactory createSSLSocketFactory(byte[] data, char[] password)
			throws IOException {
		PKCS12FileHandler handler = new PKCS12FileHandler(provider);
		PrivateKeyAndCertificates identity = handler.load(data, password);
		return createSSLSocketFactory(identity, password);
	}

	public SSLSocketFactory createSSLSocketFactory(InputStream input,
			char[] password) throws IOException {
		PKCS12FileHandler handler = new PKCS12FileHandler(provider);
		PrivateKeyAndCertificates identity = handler.load(input, password);
		return createSSLSocketFactory(identity, password);
	}

	public SSLSocketFactory createSSLSocketFactory(InputSource source,
			char[] password) throws IOException {
		PKCS12FileHandler handler = new PKCS12FileHandler(provider);
		PrivateKeyAndCertificates identity = handler.load(source, password);
		return createSSLSocketFactory(identity, password);
	}

	public SSLSocketFactory createSSLSocketFactory(
			PrivateKeyAndCertificates identity, char[] password)
			throws IOException {
		KeyStore keyStore;
		try {
			keyStore = SecurityServiceFactory.createKeyStore("PKCS12", provider);
			// Loading with a null stream creates an empty store, and a key store must be loaded
			// before entries can be set.
			keyStore.load(null, null);
			keyStore.setKeyEntry(identity.getEntryAlias(),
					identity.getPrivateKey(), password,
					identity.getCertificatePath());

			return createSSLSocketFactory(keyStore, password);
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public SSLSocketFactory createSSLSocketFactory(KeyStore keyStore,
			char[] password) throws IOException {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			KeyManagerFactory keyManagerFactory = KeyManagerFactory
					.getInstance(KeyManagerFactory.getDefaultAlgorithm());

			// The password must match the one that protects the key entry, or init fails with an
			// unrecoverable-key error.
			keyManagerFactory.init(keyStore, password);
			// null trust managers: server certificates are checked against the default trust store
			sslContext.init(keyManagerFactory.getKeyManagers(),
					null,
					new SecureRandom());
			return sslContext.getSocketFactory();
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

}
