package com.tordafen.commons.cert.filter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.cert.TestPki;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CertificateFilterManagerTest {

    private static Provider[] before;

    @BeforeAll
    static void installBC() {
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
        X509Certificate[] path = { pki.ee, pki.inter, pki.root };
        KeyUsageFilter signing = new KeyUsageFilter();
        signing.setSigUsage(KeyUsageFilter.PRESENT);
        signing.setCertSignUsage(KeyUsageFilter.ABSENT);

        CertificateFilterManager manager = new CertificateFilterManager();
        manager.setKeyUsageFilter(signing);
        manager.setQualifiedCertificateFilter(new QualifiedCertificateFilter());
        manager.addIssuerAndSerialNumberFilter(TestPki.INTER_DN, BigInteger.valueOf(3));
        manager.addSignerCertificateFilter(MessageDigest.getInstance("SHA-1").digest(pki.ee.getEncoded()));
        manager.setTrustCertificateFilter(new TrustCertificateFilter(new X509Certificate[] { pki.inter, pki.root }));
        manager.addCertificatePolicyFilterSet(new CertificatePolicyFilter(TestPki.POLICY));
        assertTrue(manager.match(pki.ee));
        assertTrue(manager.match(path));

        // Each filter alone refuses a certificate that lacks what it asks for
        assertFalse(signing.match(pki.inter));
        assertFalse(new QualifiedCertificateFilter().match(pki.inter));
        assertFalse(new SignerCertificateFilter(new byte[20]).match(pki.ee));
        assertFalse(new CertificatePolicyFilter("9.9.9").match(pki.ee));
        assertFalse(new CertificatePolicyFilter(TestPki.POLICY).match(pki.inter));
        assertFalse(new IssuerAndSerialNumberFilter(TestPki.INTER_DN, BigInteger.TEN).match(pki.ee));
        manager.addCertificatePolicyFilterSet(new CertificatePolicyFilter("9.9.9"));
        assertTrue(manager.match(pki.ee));
        manager.setKeyUsageFilter(null);
        manager.getSignerCertificateFilterSet().clear();
        manager.addSignerCertificateFilter(new byte[20]);
        assertFalse(manager.match(pki.ee));
        assertTrue(new CertificateFilterManager().match(pki.inter));
    }

    @Test
    void trustFilterChainsUpToTheTrustedCertificates() throws Exception {
        TestPki pki = TestPki.chain();
        TrustCertificateFilter trust = new TrustCertificateFilter(new X509Certificate[] { pki.inter, pki.root });
        assertTrue(trust.match(pki.ee));
        assertTrue(trust.match(pki.root));
        assertTrue(trust.match(new X509Certificate[] { pki.ee, pki.inter }));
        assertFalse(new TrustCertificateFilter(new X509Certificate[] { pki.root }).match(pki.ee));
        assertFalse(new TrustCertificateFilter(new X509Certificate[] { pki.inter }).match(pki.root));
        assertFalse(new TrustCertificateFilter(null).match(pki.ee));
    }

    @Test
    void issuerAndSerialFilterMatchesThePathAtItsIssuerLevel() throws Exception {
        TestPki pki = TestPki.chain();
        X509Certificate[] path = { pki.ee, pki.inter, pki.root };
        IssuerAndSerialNumberFilter signer = new IssuerAndSerialNumberFilter(TestPki.INTER_DN, BigInteger.valueOf(3));
        IssuerAndSerialNumberFilter issuer = new IssuerAndSerialNumberFilter(TestPki.ROOT_DN, BigInteger.valueOf(2), 1);
        assertTrue(signer.match(path));
        assertTrue(issuer.match(path));
        assertFalse(issuer.match(new X509Certificate[] { pki.inter, pki.root }));
        assertThrows(CertificateFilterException.class, () -> issuer.match(pki.inter));

        CertificateFilterManager manager = new CertificateFilterManager();
        manager.getIssuerAndSerialNumberFilterSet().add(issuer);
        assertTrue(manager.match(path));
    }
}
