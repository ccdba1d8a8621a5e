package com.tordafen.fileutils.cert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tordafen.commons.cert.TestPki;
import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.ReadingOutputs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Set;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class X509CertificateLoaderTest {

    @TempDir
    Path dir;

    static byte[] pem(Object... objects) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (JcaPEMWriter writer = new JcaPEMWriter(new OutputStreamWriter(out))) {
            for (Object object : objects) {
                writer.writeObject(object);
            }
        }
        return out.toByteArray();
    }

    private File file(String name, byte[] data) throws IOException {
        return Files.write(dir.resolve(name), data).toFile();
    }

    @Test
    void loadsOneCertificateFromEverySource() throws Exception {
        X509Certificate ee = TestPki.chain().ee;
        byte[] der = ee.getEncoded();
        File file = file("ee.cer", der);

        assertEquals(ee, X509CertificateLoader.load(file));
        assertEquals(ee, X509CertificateLoader.load(der));
        assertEquals(ee, X509CertificateLoader.load(pem(ee)));
        assertEquals(ee, X509CertificateLoader.load(new InputFileSource(file)));
        assertEquals(ee, X509CertificateLoader.load(new ByteArrayInputStream(der)));
        assertEquals(ee, X509CertificateLoader.load(der, "SUN"));
        assertEquals(ee, X509CertificateLoader.loadCertificate(CertificateFactory.getInstance("X.509"), file));
        assertThrows(IOException.class, () -> X509CertificateLoader.load(new byte[] { 1, 2, 3 }));
    }

    @Test
    void loadsArraysWithAnErrorPerBadItem() throws Exception {
        X509Certificate ee = TestPki.chain().ee;
        File good = file("good.cer", ee.getEncoded());
        File bad = file("bad.cer", new byte[] { 1, 2, 3 });

        ReadingOutputs<X509Certificate> files = X509CertificateLoader.load(new File[] { good, bad });
        assertEquals(ee, files.get(0).getReadObject());
        assertNull(files.get(0).getError());
        assertInstanceOf(IOException.class, files.get(1).getError());

        ReadingOutputs<X509Certificate> bytes = X509CertificateLoader.load(List.of(new byte[0], ee.getEncoded()));
        assertEquals(List.of(ee), List.copyOf(bytes.getReadObjects()));
        assertEquals(1, bytes.getErrors().size());
    }

    @Test
    void loadsSeveralCertificatesInEachEncoding() throws Exception {
        TestPki pki = TestPki.chain();
        X509Certificate[] two = { pki.ee, pki.inter };
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        byte[] pkcs7 = factory.generateCertPath(List.of(two)).getEncoded("PKCS7");
        byte[] pkiPath = factory.generateCertPath(List.of(two)).getEncoded("PkiPath");
        ByteArrayOutputStream concatenated = new ByteArrayOutputStream();
        concatenated.write(pki.ee.getEncoded());
        concatenated.write(pem(pki.inter));

        // PKCS#7 keeps the certificates in a SET, so their order is not kept
        assertEquals(Set.of(two), Set.of(X509CertificateLoader.loadCertificates(file("p7", pkcs7),
            X509CertificateLoader.PKCS7_ENCODING)));
        assertArrayEquals(two, X509CertificateLoader.loadCertificates(new ByteArrayInputStream(pkiPath),
            X509CertificateLoader.PKIPATH_ENCODING));
        assertArrayEquals(two, X509CertificateLoader.loadCertificates(concatenated.toByteArray(), null));
        assertArrayEquals(two, X509CertificateLoader.loadCertificates(new InputMemorySource(
            pem(pki.ee, pki.eeKeys.getPublic(), pki.inter)), X509CertificateLoader.OPENSSL_PEM_ENCODING));
        assertEquals(0, X509CertificateLoader.loadCertificates(new byte[0], null).length);
        assertThrows(IOException.class, () -> X509CertificateLoader.loadCertificates(pki.ee.getEncoded(), "PKCS7"));
    }
}
