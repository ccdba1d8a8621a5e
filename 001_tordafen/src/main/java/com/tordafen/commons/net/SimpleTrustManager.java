/*
 * An X509TrustManager that checks certificate chains against a fixed set of certificates, or
 * against the JDK default trust store when that set is null or empty. Each check builds a new
 * delegate trust manager from a temporary key store and forwards the chain to it. Security and I/O
 * failures are turned into IllegalArgumentException.
 */
package com.tordafen.commons.net;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SimpleTrustManager implements X509TrustManager {
	private X509Certificate[] trustCertificates;

	public SimpleTrustManager(X509Certificate[] trustCertificates) {
		this.trustCertificates = trustCertificates;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return trustCertificates;
	}

	private X509TrustManager createTrustManager() throws GeneralSecurityException, IOException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		if (trustCertificates == null || trustCertificates.length == 0) {
			factory.init((KeyStore) null);
		} else {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
			for (int i = 0; i < trustCertificates.length; i++)
				keyStore.setCertificateEntry("trust-" + i, trustCertificates[i]);
			factory.init(keyStore);
		}
		for (TrustManager trustManager : factory.getTrustManagers()) {
			if (trustManager instanceof X509TrustManager)
				return (X509TrustManager) trustManager;
		}
		// Reached only when the factory yields no X509 trust manager; the check methods rethrow it
		// as IllegalArgumentException.
		throw new KeyStoreException("No X509TrustManager available");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] certs, String authType) {
		// Only the case where both arguments are null is rejected here; a single null goes on to
		// the delegate, which decides.
		if (certs == null && authType == null)
			throw new IllegalArgumentException("Nothing to check");
		try {
			createTrustManager().checkClientTrusted(certs, authType);
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	@Override
	public void checkServerTrusted(X509Certificate[] certs,
			String authType) {
		if (certs == null && authType == null)
			throw new IllegalArgumentException("Nothing to check");
		try {
			createTrustManager().checkServerTrusted(certs, authType);
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
