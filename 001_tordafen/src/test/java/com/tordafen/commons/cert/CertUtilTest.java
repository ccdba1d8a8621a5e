/*
 * Tests CertUtil and LPCertPathBuilder on a three-level chain from TestPki: end entity,
 * intermediate and root. Building must order the certificates from the end entity up to the root,
 * taking them from the given and trusted sets, and must check validity at a chosen date.
 * Verification must accept a full chain or one that starts lower, and must throw
 * InvalidCertificatePathException for a missing root, a skipped link, an empty array or a bad
 * signature.
 */
package com.tordafen.commons.cert;

import static org.junit.jupiter.api.Assertions.*;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.*;

import org.junit.jupiter.api.Test;

class CertUtilTest {

	@Test
	void buildsTheChainFromCandidatesAndTrustedCertificates() throws Exception {
		TestPki pki = TestPki.chain();
		X509Certificate[] expected = { pki.ee, pki.inter, pki.root };
		Certificate[] given = { pki.ee, pki.inter };
		Certificate[] trusted = { pki.root };

		// Candidates can come as one array, or split into the given and the trusted certificates,
		// with or without a date.
		assertArrayEquals(expected, CertUtil.buildCertificatePath(pki.ee, new Certificate[] { pki.inter, pki.root }));
		assertArrayEquals(expected, CertUtil.buildCertificatePath(given, trusted));
		assertArrayEquals(expected, CertUtil.buildCertificatePath(given, trusted, new Date()));
		// No path is valid ten years on, so the certificates come back as given
		Date late = new Date(System.currentTimeMillis() + 10 * 365 * 86400000L);
		assertArrayEquals(given, CertUtil.buildCertificatePath(given, trusted, late));

		LPCertPathBuilder builder = new LPCertPathBuilder();
		// The builder returns every path it finds, here exactly one, and returns none when the
		// intermediate is not among the candidates.
		assertEquals(List.of(List.of(expected)), builder.build(pki.ee, List.of(pki.inter, pki.root), null));
		assertTrue(builder.build(pki.ee, List.of(pki.root), null).isEmpty());
	}

	@Test
	void verifiesAGoodPathAndRefusesABrokenOne() throws Exception {
		TestPki pki = TestPki.chain();
		CertUtil.verifyCertificatePath(new Certificate[] { pki.ee, pki.inter, pki.root });
		// A path that starts at the intermediate and ends at the root also verifies, here with the
		// provider named.
		CertUtil.verifyCertificatePath(new Certificate[] { pki.inter, pki.root }, "SunRsaSign");

		Certificate[] noRoot = { pki.ee, pki.inter };
		// The exception hands back the very array that was checked.
		assertSame(noRoot, assertThrows(InvalidCertificatePathException.class,
			() -> CertUtil.verifyCertificatePath(noRoot)).getCertificatePath());
		assertThrows(InvalidCertificatePathException.class,
			() -> CertUtil.verifyCertificatePath(new Certificate[] { pki.ee, pki.root }));
		assertThrows(InvalidCertificatePathException.class, () -> CertUtil.verifyCertificatePath(new Certificate[0]));
		// Same names, other key: the signature check fails
		X509Certificate forged = TestPki.cert(TestPki.EE_DN, pki.eeKeys.getPublic(), TestPki.INTER_DN,
			pki.eeKeys.getPrivate(), 3, null);
		assertThrows(InvalidCertificatePathException.class,
			() -> CertUtil.verifyCertificatePath(new Certificate[] { forged, pki.inter, pki.root }));
	}

	@Test
	void findsRootsAndParentsAndDisplaysThePath() throws Exception {
		TestPki pki = TestPki.chain();
		// Of this chain only the root counts as a root certificate.
		assertTrue(CertUtil.isRootCertificate(pki.root));
		assertFalse(CertUtil.isRootCertificate(pki.inter));

		List<X509Certificate> pool = List.of(pki.root, pki.inter, pki.ee);
		assertSame(pki.inter, CertUtil.searchParentCertificate(pool, pki.ee));
		// The root has no parent in the pool, even though the root itself is in it.
		assertNull(CertUtil.searchParentCertificate(pool, pki.root));

		StringBuilder sb = new StringBuilder();
		// With two certificates the text must reach "Certificate 2" and carry serial numbers and
		// the end entity's subject.
		CertUtil.displayCertificatePath(List.of(pki.ee, pki.inter), sb, ">");
		String text = sb.toString();
		assertTrue(text.contains("Certificate 2") && text.contains("SerialNumber: 2"), text);
		assertTrue(text.contains("SubjectDN: " + pki.ee.getSubjectX500Principal()), text);
	}
}
