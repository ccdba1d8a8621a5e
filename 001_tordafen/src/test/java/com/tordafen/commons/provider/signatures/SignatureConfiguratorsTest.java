/*
 * Registers two signature classes on a BaseProvider through SignatureConfigurators. It then checks
 * that each can be found by legacy OIDs, their OID. forms and older names. Each alias must resolve
 * to the service's main algorithm name.
 */
package com.tordafen.commons.provider.signatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.tordafen.commons.provider.BaseProvider;

import java.security.Provider;
import java.security.Signature;

import org.junit.jupiter.api.Test;

class SignatureConfiguratorsTest {

	@Test
	void legacyOiwOidsFindTheSignatures() throws Exception {
		Provider provider = new BaseProvider("SignatureTest", 1.0, "test");
		// Only a name and a class are given here; the aliases checked below must be added by
		// configure itself.
		SignatureConfigurators.configure(provider, "SHA1withDSA", "org.bouncycastle.jcajce.provider.asymmetric.dsa.DSASigner$stdDSA");
		SignatureConfigurators.configure(provider, "SHA1withRSA", "org.bouncycastle.jcajce.provider.asymmetric.rsa.DigestSignatureSpi$SHA1");

		for (String name : new String[] { "1.3.14.3.2.13", "1.3.14.3.2.27", "OID.1.3.14.3.2.27", "SHAwithDSA", "SHA1withDSAEncryption" }) {
			assertSame(provider, Signature.getInstance(name, provider).getProvider(), name);
			// getService with an alias returns the service under its main name, so getAlgorithm
			// shows which of the two services the alias points to.
			assertEquals("SHA1withDSA", provider.getService("Signature", name).getAlgorithm(), name);
		}
		for (String name : new String[] { "1.3.14.3.2.29", "OID.1.3.14.3.2.29", "1.2.840.113549.1.1.5", "SHA-1/RSA" }) {
			assertSame(provider, Signature.getInstance(name, provider).getProvider(), name);
			assertEquals("SHA1withRSA", provider.getService("Signature", name).getAlgorithm(), name);
		}
	}
}
