/*
 * Builds a BaseProvider and fills it with the message digest, certificate factory and algorithm
 * parameters implementations through the matching configurators. It then checks, through the
 * standard JCA getInstance calls, that each service is found under its aliases and gives the same
 * results as the platform. configuredProvider builds a new provider on each call, so the tests
 * share no provider state.
 */
package com.tordafen.commons.provider;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.algorithm.AlgorithmParametersUtils;
import com.tordafen.commons.provider.cert.CertificateFactoryConfigurators;
import com.tordafen.commons.provider.cert.CertificateFactoryImplementations;
import com.tordafen.commons.provider.digests.DelegateMessageDigest;
import com.tordafen.commons.provider.digests.MessageDigestConfigurators;
import com.tordafen.commons.provider.digests.MessageDigestImplementations;
import com.tordafen.commons.provider.signatures.AlgorithmParametersConfigurators;
import com.tordafen.commons.provider.signatures.AlgorithmParametersImplementations;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PSSParameterSpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

class ProviderConfigurationTest {

	private static Provider configuredProvider() {
		Provider provider = new BaseProvider("TordafenTest", 1.0, "test");
		MessageDigestConfigurators.configure(provider, MessageDigestImplementations.getImplementations());
		CertificateFactoryConfigurators.configure(provider, CertificateFactoryImplementations.getImplementations());
		AlgorithmParametersConfigurators.configure(provider, AlgorithmParametersImplementations.getImplementations());
		return provider;
	}

	@Test
	void servesDigestsByNameAndOidThroughDelegates() throws Exception {
		Provider provider = configuredProvider();
		byte[] data = "data".getBytes(StandardCharsets.US_ASCII);
		// The reference hash comes from the default providers, so the delegates are compared
		// against an independent SHA-256.
		byte[] expected = MessageDigest.getInstance("SHA-256").digest(data);
		// The standard name, an alias without the hyphen, the bare OID and its OID. form must all
		// reach the same digest.
		for (String name : new String[] { "SHA-256", "SHA256", "2.16.840.1.101.3.4.2.1", "OID.2.16.840.1.101.3.4.2.1" }) {
			MessageDigest digest = MessageDigest.getInstance(name, provider);
			assertSame(provider, digest.getProvider());
			assertArrayEquals(expected, digest.digest(data), name);
			// 32 bytes is the SHA-256 output length.
			assertEquals(32, digest.getDigestLength(), name);
		}

		// The checker decides which implementations are registered; unknown services are skipped.
		Provider checked = new BaseProvider("Checked", "1.0", "test");
		Implementations implementations = MessageDigestImplementations.getImplementations();
		implementations.put("NoSuchDigest", "none.NoSuchDigest");
		// The checker admits only class names ending in $SHA256, so SHA-1 and the added
		// NoSuchDigest must both be absent, while SHA-256 maps to DelegateMessageDigest.SHA256.
		MessageDigestConfigurators.configure(checked, implementations, implementation -> implementation.endsWith("$SHA256"));
		assertEquals(DelegateMessageDigest.SHA256.class.getName(), checked.getService("MessageDigest", "SHA-256").getClassName());
		assertNull(checked.getService("MessageDigest", "SHA-1"));
		assertNull(checked.getService("MessageDigest", "NoSuchDigest"));
	}

	@Test
	void servesPssParameters() throws Exception {
		PSSParameterSpec spec = (PSSParameterSpec) AlgorithmParametersUtils.createPSSAlgorithmParameterSpec("SHA-256");
		// The SHA-256 spec is encoded to DER once and fed to each alias in turn.
		byte[] encoded = AlgorithmParametersUtils.createPSSParams(spec).toASN1Primitive().getEncoded();
		for (String name : new String[] { "RSASSA-PSS", "PSS", "SHA256withRSAandMGF1", "1.2.840.113549.1.1.10" }) {
			AlgorithmParameters parameters = AlgorithmParameters.getInstance(name, configuredProvider());
			parameters.init(encoded);
			PSSParameterSpec parsed = parameters.getParameterSpec(PSSParameterSpec.class);
			// A salt length of 32 equals the SHA-256 output length, and the parsed spec must keep
			// it.
			assertEquals(32, parsed.getSaltLength(), name);
			assertEquals("SHA-256", parsed.getDigestAlgorithm(), name);
		}
	}

	@Test
	void servesX509CertificatesAndCertPaths() throws Exception {
		KeyPair keyPair = KeyPairGenerator.getInstance("EC").generateKeyPair();
		X500Name name = new X500Name("CN=Test");
		Date now = new Date();
		// Bouncy Castle makes a self-signed EC certificate, valid for one minute (60000 ms), for
		// this provider's factory to parse back.
		X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
				new JcaX509v3CertificateBuilder(name, BigInteger.ONE, now, new Date(now.getTime() + 60000L), name, keyPair.getPublic())
						.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.getPrivate())));

		CertificateFactory factory = CertificateFactory.getInstance("X.509", configuredProvider());
		// X509Certificate equality compares the encoded forms, so the parse must keep every byte.
		assertEquals(certificate, factory.generateCertificate(new ByteArrayInputStream(certificate.getEncoded())));

		List<String> encodings = new ArrayList<>();
		for (Iterator<String> iterator = factory.getCertPathEncodings(); iterator.hasNext();) {
			encodings.add(iterator.next());
		}
		assertTrue(encodings.contains("PkiPath"), encodings.toString());
		CertPath path = factory.generateCertPath(List.of(certificate));
		assertEquals(List.of(certificate), path.getCertificates());
		// The round trip in the named PkiPath encoding must give an equal path; the default
		// encoding is only required to parse back into some CertPath.
		assertEquals(path, factory.generateCertPath(new ByteArrayInputStream(path.getEncoded("PkiPath")), "PkiPath"));
		assertInstanceOf(CertPath.class, factory.generateCertPath(new ByteArrayInputStream(path.getEncoded())));
	}
}
