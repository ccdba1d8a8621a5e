package com.tordafen.fileutils.cert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.cert.TestPki;
import com.tordafen.fileutils.io.OutputFileDestination;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509CRL;
import java.util.Base64;

import org.bouncycastle.cert.ocsp.OCSPResp;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CertificateWriterTest {

    @TempDir
    Path dir;

    @Test
    void writesCertificatesCrlsAndOcspResponsesAsDerAndPem() throws Exception {
        TestPki pki = TestPki.chain();
        X509CRL crl = pki.crl(9);
        OCSPResp resp = pki.ocsp();
        File der = dir.resolve("ee.cer").toFile();
        File pem = dir.resolve("ee.pem").toFile();

        CertificateWriter.write(pki.ee, der);
        assertArrayEquals(pki.ee.getEncoded(), Files.readAllBytes(der.toPath()));
        CertificateWriter.write(pki.ee, pem, PKIDataEncoding.PEM);
        String text = Files.readString(pem.toPath());
        assertTrue(text.startsWith("-----BEGIN CERTIFICATE-----\n") && text.endsWith("-----END CERTIFICATE-----\n"));
        assertEquals(pki.ee, X509CertificateLoader.load(pem));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CertificateWriter.write(pki.ee, out, PKIDataEncoding.PEM);
        assertEquals(text, out.toString(StandardCharsets.US_ASCII));

        X509CRLWriter.write(crl, new OutputFileDestination(der));
        assertArrayEquals(crl.getEncoded(), Files.readAllBytes(der.toPath()));
        X509CRLWriter.write(crl, pem, false, PKIDataEncoding.PEM);
        assertTrue(Files.readString(pem.toPath()).startsWith("-----BEGIN X509 CRL-----\n"));
        assertEquals(crl, X509CRLLoader.load(pem));

        OCSPRespWriter.write(resp, der);
        assertArrayEquals(resp.getEncoded(), Files.readAllBytes(der.toPath()));
        out.reset();
        OCSPRespWriter.write(resp, out);
        assertArrayEquals(resp.getEncoded(), out.toByteArray());
    }

    @Test
    void pemHasNoBlankLineWhenTheBodyFillsItsLastLine() {
        for (int length : new int[] { 57, 114, 100 }) {
            byte[] data = new byte[length];
            String pem = PEMFormatter.convertToBase64PEM(data, PEMFormatter.CERTIFICATE_OBJECT_TYPE);
            assertFalse(pem.contains("\n\n"), pem);
            String body = pem.replace("-----BEGIN CERTIFICATE-----\n", "").replace("-----END CERTIFICATE-----\n", "");
            for (String line : body.split("\n")) {
                assertTrue(line.length() <= 76, line);
            }
            assertArrayEquals(data, Base64.getMimeDecoder().decode(body));
        }
    }
}
