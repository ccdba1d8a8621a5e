package com.tordafen.commons.cert.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.cert.CertUtil;
import com.tordafen.commons.cert.TestPki;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.junit.jupiter.api.Test;

class X509ExtensionsUtilsTest {

    private static final String ADOBE_URL = "http://tsa.example/adobe";
    private static final String SIA_URL = "http://tsa.example/sia";

    private static X509Certificate withTsa(boolean adobe, boolean sia) throws Exception {
        KeyPair keys = TestPki.chain().eeKeys;
        return TestPki.cert("CN=TSA user", keys.getPublic(), "CN=TSA user", keys.getPrivate(), 5, b -> {
            if (adobe) {
                b.addExtension(AdobeTimeStampInfo.AdobeTimeStamp, false, new AdobeTimeStampInfo(new ASN1Integer(1),
                    new GeneralName(GeneralName.uniformResourceIdentifier, ADOBE_URL)));
            }
            if (sia) {
                b.addExtension(Extension.subjectInfoAccess, false, new AuthorityInformationAccess(new AccessDescription(
                    new ASN1ObjectIdentifier("1.3.6.1.5.5.7.48.3"),
                    new GeneralName(GeneralName.uniformResourceIdentifier, SIA_URL))));
            }
        });
    }

    @Test
    void readsTimeStampServerAndKeyIdentifiers() throws Exception {
        assertEquals(ADOBE_URL, X509ExtensionsUtils.getTimeStampServer(withTsa(true, true)));
        assertEquals(SIA_URL, X509ExtensionsUtils.getTimeStampServer(withTsa(false, true)));
        assertNull(X509ExtensionsUtils.getTimeStampServer(withTsa(false, false)));

        TestPki pki = TestPki.chain();
        AuthorityKeyIdentifier aki = X509ExtensionsUtils.getAuthorityKeyIdentifier(pki.ee);
        assertArrayEquals(X509ExtensionsUtils.getSubjectKeyIdentifier(pki.inter).getKeyIdentifier(),
            aki.getKeyIdentifierOctets());
        assertEquals(BigInteger.valueOf(2), aki.getAuthorityCertSerialNumber());
        assertNull(X509ExtensionsUtils.getAuthorityKeyIdentifier(withTsa(false, false)));
        assertNull(X509ExtensionsUtils.getSubjectKeyIdentifier(withTsa(false, false)));
    }

    @Test
    void adobeTimeStampInfoEncodesAndParses() {
        GeneralName location = new GeneralName(GeneralName.uniformResourceIdentifier, ADOBE_URL);
        AdobeTimeStampInfo plain = AdobeTimeStampInfo.getInstance(
            new AdobeTimeStampInfo(new ASN1Integer(1), location).toASN1Primitive());
        assertEquals(location, plain.getLocation());
        assertEquals(BigInteger.ONE, plain.getVersion().getValue());
        assertFalse(plain.getRequiresAuth().isTrue());
        assertTrue(AdobeTimeStampInfo.getInstance(new AdobeTimeStampInfo(new ASN1Integer(1), location,
            ASN1Boolean.TRUE).toASN1Primitive()).getRequiresAuth().isTrue());
        assertThrows(IllegalArgumentException.class, () -> AdobeTimeStampInfo.getInstance(location));
    }

    @Test
    void fullAuthorityKeyIdentifierNamesTheParentByItsIssuer() throws Exception {
        TestPki pki = TestPki.chain();
        assertTrue(X509ExtensionsUtils.checkKeyIdentifier(pki.ee, pki.inter));
        assertTrue(X509ExtensionsUtils.checkKeyIdentifier(pki.inter, pki.root));

        // Same key id and serial, but the AKI names another issuer
        X509Certificate stranger = TestPki.cert("CN=Stranger", pki.eeKeys.getPublic(), TestPki.INTER_DN,
            pki.interKeys.getPrivate(), 7, b -> b.addExtension(Extension.authorityKeyIdentifier, false,
                new AuthorityKeyIdentifier(X509ExtensionsUtils.getSubjectKeyIdentifier(pki.inter).getKeyIdentifier(),
                    new GeneralNames(new GeneralName(new X500Name("CN=Other Root"))), BigInteger.valueOf(2))));
        assertFalse(X509ExtensionsUtils.checkKeyIdentifier(stranger, pki.inter));
    }

    @Test
    void missingSubjectKeyIdentifierStillChecksTheSerial() throws Exception {
        KeyPair keys10 = TestPki.keys();
        KeyPair keys11 = TestPki.keys();
        X509Certificate twin10 = TestPki.cert("CN=Twin CA", keys10.getPublic(), "CN=Twin CA", keys10.getPrivate(), 10,
            TestPki::ca);
        X509Certificate twin11 = TestPki.cert("CN=Twin CA", keys11.getPublic(), "CN=Twin CA", keys11.getPrivate(), 11,
            TestPki::ca);
        X509Certificate child = TestPki.cert("CN=Child", TestPki.keys().getPublic(), "CN=Twin CA", keys11.getPrivate(), 12,
            b -> b.addExtension(Extension.authorityKeyIdentifier, false,
                new JcaX509ExtensionUtils().createAuthorityKeyIdentifier(twin11)));

        assertFalse(X509ExtensionsUtils.checkKeyIdentifier(child, twin10));
        assertTrue(X509ExtensionsUtils.checkKeyIdentifier(child, twin11));
        assertSame(twin11, CertUtil.searchParentCertificate(List.of(twin10, twin11), child));
    }
}
