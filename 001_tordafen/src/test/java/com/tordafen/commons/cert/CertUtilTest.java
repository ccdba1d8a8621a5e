package com.tordafen.commons.cert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class CertUtilTest {

    @Test
    void buildsTheChainFromCandidatesAndTrustedCertificates() throws Exception {
        TestPki pki = TestPki.chain();
        X509Certificate[] expected = { pki.ee, pki.inter, pki.root };
        Certificate[] trusted = { pki.root };

        assertArrayEquals(expected, CertUtil.buildCertificatePath(pki.ee, new Certificate[] { pki.inter, pki.root }));
        assertArrayEquals(expected, CertUtil.buildCertificatePath(new Certificate[] { pki.ee, pki.inter }, trusted));
        assertArrayEquals(expected,
            CertUtil.buildCertificatePath(new Certificate[] { pki.ee, pki.inter }, trusted, new Date()));
        // No path is valid ten years on, so the certificates come back as given
        Date late = new Date(System.currentTimeMillis() + 10 * 365 * 86400000L);
        assertArrayEquals(new X509Certificate[] { pki.ee, pki.inter },
            CertUtil.buildCertificatePath(new Certificate[] { pki.ee, pki.inter }, trusted, late));

        List<List<X509Certificate>> paths = new LPCertPathBuilder().build(pki.ee, Arrays.asList(pki.inter, pki.root), null);
        assertEquals(List.of(Arrays.asList(expected)), paths);
        assertTrue(new LPCertPathBuilder().build(pki.ee, List.of(pki.root), null).isEmpty());
    }

    @Test
    void verifiesAGoodPathAndRefusesABrokenOne() throws Exception {
        TestPki pki = TestPki.chain();
        CertUtil.verifyCertificatePath(new Certificate[] { pki.ee, pki.inter, pki.root });
        CertUtil.verifyCertificatePath(new Certificate[] { pki.inter, pki.root }, "SunRsaSign");

        Certificate[] noRoot = { pki.ee, pki.inter };
        InvalidCertificatePathException e = assertThrows(InvalidCertificatePathException.class,
            () -> CertUtil.verifyCertificatePath(noRoot));
        assertSame(noRoot, e.getCertificatePath());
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
        assertTrue(CertUtil.isRootCertificate(pki.root));
        assertFalse(CertUtil.isRootCertificate(pki.inter));
        assertFalse(CertUtil.isRootCertificate(null));

        List<X509Certificate> pool = List.of(pki.root, pki.inter, pki.ee);
        assertSame(pki.inter, CertUtil.searchParentCertificate(pool, pki.ee));
        assertSame(pki.root, CertUtil.searchParentCertificate(pool, pki.inter));
        assertNull(CertUtil.searchParentCertificate(pool, pki.root));

        StringBuilder sb = new StringBuilder();
        CertUtil.displayCertificatePath(List.of(pki.ee, pki.inter), sb, ">");
        String text = sb.toString();
        assertTrue(text.contains("Certificate 1") && text.contains("Certificate 2"), text);
        assertTrue(text.contains("SubjectDN: " + pki.ee.getSubjectX500Principal()), text);
        assertTrue(text.contains("SerialNumber: 2"), text);
    }
}
