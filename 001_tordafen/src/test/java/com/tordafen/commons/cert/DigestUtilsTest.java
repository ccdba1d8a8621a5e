package com.tordafen.commons.cert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.X509CRL;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class DigestUtilsTest {

    private static String hex(String alg, byte[] data) throws Exception {
        return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance(alg).digest(data));
    }

    @Test
    void givesUpperCaseHexThumbprintsOfCertificatesCrlsAndBytes() throws Exception {
        TestPki pki = TestPki.chain();
        X509CRL crl = pki.crl(9);
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);

        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", DigestUtils.digestSHA1(abc));
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", DigestUtils.digestSHA256(abc));
        assertEquals(hex("SHA-1", pki.ee.getEncoded()), DigestUtils.digestCertificateSHA1(pki.ee));
        assertEquals(hex("SHA-256", pki.ee.getEncoded()), DigestUtils.digestCertificateSHA256(pki.ee));
        assertEquals(hex("SHA-1", crl.getEncoded()), DigestUtils.digestX509CRLSHA1(crl));
        assertEquals(hex("SHA-256", crl.getEncoded()), DigestUtils.digestX509CRLSHA256(crl));
        assertEquals(hex("SHA-512", pki.ee.getEncoded()), DigestUtils.digestCertificate(pki.ee, "SHA-512"));
    }
}
