package com.tordafen.fileutils.cert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tordafen.commons.cert.TestPki;
import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.ReadingOutputs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.List;

import org.bouncycastle.cert.ocsp.OCSPResp;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class X509CRLLoaderTest {

    @TempDir
    Path dir;

    @Test
    void loadsCrlsFromEverySourceWithAnErrorPerBadItem() throws Exception {
        X509CRL crl = TestPki.chain().crl(9);
        byte[] der = crl.getEncoded();
        File file = Files.write(dir.resolve("ca.crl"), der).toFile();
        File bad = Files.write(dir.resolve("bad.crl"), new byte[] { 1, 2 }).toFile();

        assertEquals(crl, X509CRLLoader.load(file));
        assertEquals(crl, X509CRLLoader.load(der));
        assertEquals(crl, X509CRLLoader.load(X509CertificateLoaderTest.pem(crl)));
        assertEquals(crl, X509CRLLoader.load(new InputFileSource(file)));
        assertEquals(crl, X509CRLLoader.load(new ByteArrayInputStream(der), "SUN"));
        assertEquals(crl, X509CRLLoader.loadCRL(CertificateFactory.getInstance("X.509"), der));
        assertNotNull(X509CRLLoader.load(der).getRevokedCertificate(BigInteger.valueOf(9)));
        assertThrows(IOException.class, () -> X509CRLLoader.load(bad));

        ReadingOutputs<X509CRL> files = X509CRLLoader.load(new File[] { bad, file });
        assertInstanceOf(IOException.class, files.get(0).getError());
        assertEquals(crl, files.get(1).getReadObject());
        ReadingOutputs<X509CRL> bytes = X509CRLLoader.load(List.of(der, new byte[0]));
        assertEquals(List.of(crl), List.copyOf(bytes.getReadObjects()));
        assertEquals(1, bytes.getErrors().size());
    }

    @Test
    void loadsOcspResponsesFromEverySourceWithAnErrorPerBadItem() throws Exception {
        OCSPResp resp = TestPki.chain().ocsp();
        byte[] der = resp.getEncoded();
        File file = Files.write(dir.resolve("resp.der"), der).toFile();
        File bad = Files.write(dir.resolve("bad.der"), new byte[] { 1, 2 }).toFile();

        assertArrayEquals(der, OCSPRespLoader.load(file).getEncoded());
        assertArrayEquals(der, OCSPRespLoader.load(der).getEncoded());
        assertArrayEquals(der, OCSPRespLoader.load(new InputFileSource(file)).getEncoded());
        assertArrayEquals(der, OCSPRespLoader.load(new ByteArrayInputStream(der)).getEncoded());
        assertEquals(OCSPResp.SUCCESSFUL, OCSPRespLoader.load(der).getStatus());
        assertThrows(IOException.class, () -> OCSPRespLoader.load(bad));

        ReadingOutputs<OCSPResp> files = OCSPRespLoader.load(new File[] { file, bad });
        assertEquals(1, files.getReadObjects().size());
        assertInstanceOf(IOException.class, files.get(1).getError());
        assertEquals(1, OCSPRespLoader.load(List.of(new byte[] { 5 }, der)).getErrors().size());
    }
}
