/*
 * Stores a private key with its three-certificate path through the PKCS12 and JKS handlers and
 * reads it back from a file, a byte array and the file source and destination wrappers, then reads
 * an identity straight from an in-memory KeyStore. Every read is checked by assertIdentity against
 * the same key, path order, alias and SHA-1 identifier.
 */
package com.tordafen.commons.cert;

import static org.junit.jupiter.api.Assertions.*;

import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.OutputFileDestination;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyStoreFileHandlerTest {

	private static final char[] PASSWORD = "secret".toCharArray();

	@TempDir
	Path dir;

	/**
	 * The alias is lower-cased before comparing, so the check holds whether or not a store type
	 * keeps the alias case; the identifier must equal the end-entity certificate's SHA-1
	 * thumbprint.
	 */
	private static void assertIdentity(TestPki pki, PrivateKeyAndCertificates identity) throws Exception {
		assertEquals(pki.eeKeys.getPrivate(), identity.getPrivateKey());
		assertArrayEquals(new Certificate[] { pki.ee, pki.inter, pki.root }, identity.getCertificatePath());
		assertEquals("signer", identity.getEntryAlias().toLowerCase());
		assertEquals(DigestUtils.digestCertificateSHA1(pki.ee), identity.getIdentifier());
	}

	@Test
	void storesAndLoadsPkcs12AndJks() throws Exception {
		TestPki pki = TestPki.chain();
		Certificate[] path = { pki.ee, pki.inter, pki.root };
		for (KeyStoreFileHandler handler : new KeyStoreFileHandler[] { new PKCS12FileHandler(), new JKSFileHandler() }) {
			File file = dir.resolve("ks-file").toFile();
			handler.store("signer", PASSWORD, pki.eeKeys.getPrivate(), path, file);
			assertIdentity(pki, handler.load(file, PASSWORD));

			byte[] bytes = handler.store("signer", PASSWORD, pki.eeKeys.getPrivate(), path);
			assertIdentity(pki, handler.load(bytes, PASSWORD));

			File other = dir.resolve("ks-dest").toFile();
			handler.store("signer", PASSWORD, pki.eeKeys.getPrivate(), path, new OutputFileDestination(other));
			assertIdentity(pki, handler.load(new InputFileSource(other), PASSWORD));

			// A wrong password on the stored bytes must fail as an IOException.
			assertThrows(IOException.class, () -> handler.load(bytes, "wrong".toCharArray()));
		}
	}

	@Test
	void readsAnAlreadyLoadedKeyStore() throws Exception {
		TestPki pki = TestPki.chain();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		// Loading with null initialises an empty store, which KeyStore requires before entries can
		// be set.
		keyStore.load(null, null);
		// A trusted-certificate entry sits beside the key entry, so the two-argument constructor
		// must pick the only key entry; the lookup by SIGNER succeeds despite the case, and an
		// unknown alias throws KeyStoreException.
		keyStore.setCertificateEntry("trusted", pki.root);
		keyStore.setKeyEntry("signer", pki.eeKeys.getPrivate(), PASSWORD, new Certificate[] { pki.ee, pki.inter, pki.root });

		assertIdentity(pki, new PrivateKeyAndCertificates(keyStore, PASSWORD));
		assertEquals(pki.ee, new PrivateKeyAndCertificates(keyStore, PASSWORD, null, "SIGNER").getCertificate());
		assertThrows(KeyStoreException.class, () -> new PrivateKeyAndCertificates(keyStore, PASSWORD, null, "none"));
	}
}
