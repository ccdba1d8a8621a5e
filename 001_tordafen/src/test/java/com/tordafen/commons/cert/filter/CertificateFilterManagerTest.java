/*
 * Checks each certificate filter alone and combined in a CertificateFilterManager, against single
 * certificates and against the ordered path end entity, intermediate, root. BouncyCastle is
 * registered once before the class runs, and the provider list is restored after all its tests.
 * The expected results follow from TestPki's fixed serials and from which extensions each level
 * carries.
 */
package com.tordafen.commons.cert.filter;

import static org.junit.jupiter.api.Assertions.*;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.cert.TestPki;

import java.math.BigInteger;
import java.security.*;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.*;

class CertificateFilterManagerTest {

	private static Provider[] before;

	@BeforeAll
	static void installBC() {
		// The snapshot is kept in a static field because @BeforeAll and @AfterAll run once per
		// class.
		before = Security.getProviders();
		SecurityUtils.installBCProviderIfNeeded();
	}

	@AfterAll
	static void restore() {
		TestPki.restoreProviders(before);
	}

	@Test
	void matchesCertificatesAndPathsAgainstEveryFilter() throws Exception {
		TestPki pki = TestPki.chain();
		KeyUsageFilter signing = new KeyUsageFilter();
		// Requires signing usage and forbids certificate signing, so the end entity passes and the
		// intermediate, which has keyCertSign, fails.
		signing.setSigUsage(KeyUsageFilter.PRESENT);
		signing.setCertSignUsage(KeyUsageFilter.ABSENT);
		CertificateFilterManager manager = new CertificateFilterManager();
		manager.setKeyUsageFilter(signing);
		manager.setQualifiedCertificateFilter(new QualifiedCertificateFilter());
		manager.addIssuerAndSerialNumberFilter(TestPki.INTER_DN, BigInteger.valueOf(3));
		manager.addSignerCertificateFilter(MessageDigest.getInstance("SHA-1").digest(pki.ee.getEncoded()));
		manager.setTrustCertificateFilter(new TrustCertificateFilter(new X509Certificate[] { pki.inter, pki.root }));
		// Only the second policy set matches the end entity, yet the manager still matches, so
		// separate policy sets act as alternatives.
		manager.addCertificatePolicyFilterSet(new CertificatePolicyFilter("9.9.9"));
		manager.addCertificatePolicyFilterSet(new CertificatePolicyFilter(TestPki.POLICY));
		assertTrue(manager.match(pki.ee));
		assertTrue(manager.match(new X509Certificate[] { pki.ee, pki.inter, pki.root }));

		assertFalse(signing.match(pki.inter));
		assertFalse(new QualifiedCertificateFilter().match(pki.inter));
		assertFalse(new CertificatePolicyFilter(TestPki.POLICY).match(pki.inter));
		assertFalse(new IssuerAndSerialNumberFilter(TestPki.INTER_DN, BigInteger.TEN).match(pki.ee));
		// Adding a second signer digest keeps the match, so signer filters act as alternatives,
		// while a manager holding only that digest rejects the certificate.
		manager.addSignerCertificateFilter(new byte[20]);
		assertTrue(manager.match(pki.ee));
		CertificateFilterManager other = new CertificateFilterManager();
		other.addSignerCertificateFilter(new byte[20]);
		assertFalse(other.match(pki.ee));
	}

	@Test
	void trustFilterChainsUpToTheTrustedCertificates() throws Exception {
		TestPki pki = TestPki.chain();
		TrustCertificateFilter trust = new TrustCertificateFilter(new X509Certificate[] { pki.inter, pki.root });
		assertTrue(trust.match(pki.ee));
		assertTrue(trust.match(pki.root));
		// With only the root trusted the end entity fails, since the intermediate link is not
		// among the trusted certificates; likewise the intermediate alone cannot vouch for the
		// self-signed root.
		assertFalse(new TrustCertificateFilter(new X509Certificate[] { pki.root }).match(pki.ee));
		assertFalse(new TrustCertificateFilter(new X509Certificate[] { pki.inter }).match(pki.root));
	}

	@Test
	void issuerAndSerialFilterMatchesThePathAtItsIssuerLevel() throws Exception {
		TestPki pki = TestPki.chain();
		X509Certificate[] path = { pki.ee, pki.inter, pki.root };
		// Level 1 aims the filter at the path's second element: in the full path that is the
		// intermediate, serial 2 from the root, so it matches; in [inter, root] it is the root,
		// serial 1, so it does not. A lone certificate has no such level and throws.
		IssuerAndSerialNumberFilter issuer = new IssuerAndSerialNumberFilter(TestPki.ROOT_DN, BigInteger.TWO, 1);
		assertTrue(new IssuerAndSerialNumberFilter(TestPki.INTER_DN, BigInteger.valueOf(3)).match(path));
		assertTrue(issuer.match(path));
		assertFalse(issuer.match(new X509Certificate[] { pki.inter, pki.root }));
		assertThrows(CertificateFilterException.class, () -> issuer.match(pki.inter));

		CertificateFilterManager manager = new CertificateFilterManager();
		// Adding through the live set works the same as the add method.
		manager.getIssuerAndSerialNumberFilterSet().add(issuer);
		assertTrue(manager.match(path));
	}
}
