package com.tordafen.commons.cert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.Test;

class CertificateConverterTest {

    @Test
    void convertsCertificateArrays() throws Exception {
        TestPki pki = TestPki.chain();
        Certificate other = new Certificate("other") {
            public byte[] getEncoded() { return new byte[0]; }
            public void verify(PublicKey key) { }
            public void verify(PublicKey key, String sigProvider) { }
            public String toString() { return "other"; }
            public PublicKey getPublicKey() { return null; }
        };
        assertArrayEquals(new X509Certificate[] { pki.ee, pki.root },
            CertificateConverter.convert(new Certificate[] { pki.ee, other, pki.root }));
        assertEquals(2, CertificateConverter.convertStrict(new Certificate[] { pki.ee, pki.root }).length);
        assertThrows(IllegalArgumentException.class,
            () -> CertificateConverter.convertStrict(new Certificate[] { pki.ee, other }));
    }
}
