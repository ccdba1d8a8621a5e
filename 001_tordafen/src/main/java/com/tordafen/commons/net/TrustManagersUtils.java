/*
 * Collects trusted X.509 certificates from several sources: the JDK default trust store, a JKS
 * file in a per-user "security" folder, the Windows root store, or any key store file or object.
 * Each method returns a set, so a certificate found under several aliases or managers is kept
 * once. A missing file or a non-Windows system gives an empty set.
 */
package com.tordafen.commons.net;

import com.tordafen.commons.utils.OSUtils;
import com.tordafen.fileutils.SpecialFolders;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustManagersUtils {
	private TrustManagersUtils () {}
	
	public static Set<X509Certificate> getJavaTrustedCertificates() throws GeneralSecurityException {
		Set<X509Certificate> certificates = new HashSet<>(); 	  
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	    // A null key store makes the factory use the JDK default trust store.
	    trustManagerFactory.init((KeyStore) null);
	    
	    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
	    for ( int i = 0; i < trustManagers.length; i++) {
	      if (trustManagers[i] instanceof X509TrustManager) {
	    	  X509TrustManager x509TrustManager = (X509TrustManager)trustManagers[i];
	    	  // The accepted issuers of every X509 trust manager are merged, and other manager
	    	  // types are skipped.
	    	  certificates.addAll(Arrays.asList(x509TrustManager.getAcceptedIssuers()));
	      }
	    }
	    
	    return certificates;
	}
	
	public static Set<X509Certificate> getLPTrustedCertificates() throws GeneralSecurityException, IOException {
		File userLPSecurity = SpecialFolders.createUserHomeLPSubDirectory("security");
		File userLPSecurityCACerts = new File(userLPSecurity, "cacerts.jks");
		// Gives an empty set when cacerts.jks is absent, because the helper checks isFile first.
		return getKeyStoreTrustedCertificates(userLPSecurityCACerts, "changeit".toCharArray(), "JKS");
	}	
	
	public static Set<X509Certificate> getOSTrustedCertificates() throws GeneralSecurityException, IOException {
		if (OSUtils.isWindows()) {
			// Windows-ROOT is the SunMSCAPI view of the Windows trusted root store; it reads from
			// the OS, so no stream or password is passed.
			KeyStore keyStore = KeyStore.getInstance("Windows-ROOT");
			keyStore.load(null, null);
			return getKeyStoreTrustedCertificates(keyStore);
		} else
			return Collections.emptySet();
	}	
	
	public static Set<X509Certificate> getKeyStoreTrustedCertificates(File file, char[] password, String type) throws GeneralSecurityException, IOException {
		if (file.isFile()) {
			KeyStore keyStore = KeyStore.getInstance(type);
			// Try-with-resources closes the stream even when loading fails.
			try (InputStream input = new FileInputStream(file)) {
				keyStore.load(input, password);
				return getKeyStoreTrustedCertificates(keyStore);
			}
		} else {
			return Collections.emptySet();
		}
	}	
	
	public static Set<X509Certificate> getKeyStoreTrustedCertificates(KeyStore keyStore) throws GeneralSecurityException {
		Set<X509Certificate> certificates = new HashSet<>(); 
		Enumeration<String>	aliases = keyStore.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			// Only trusted-certificate entries count, so private key entries with their chains are
			// skipped, as are certificates that are not X.509.
			if (keyStore.isCertificateEntry(alias)) {
				Certificate certificate = keyStore.getCertificate(alias);
				if (certificate instanceof X509Certificate)
					certificates.add((X509Certificate) certificate);
			}				
		}

		return certificates;
	}
}
