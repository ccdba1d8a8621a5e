package com.tordafen.commons.cert;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.QCStatement;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * Makes keys, certificates, CRLs and OCSP responses with BouncyCastle for the tests.
 */
public final class TestPki {

    public static final String ROOT_DN = "CN=Test Root,O=Tordafen,C=ES";
    public static final String INTER_DN = "CN=Test Inter,O=Tordafen,C=ES";
    public static final String EE_DN = "CN=Alice,OU=Unit A,OU=Unit B,O=Tordafen,C=ES";
    public static final String POLICY = "1.2.3.4";

    /** Adds extensions to a certificate being built. */
    public interface Ext {
        void add(X509v3CertificateBuilder builder) throws Exception;
    }

    private static final JcaX509ExtensionUtils UTILS = utils();
    private static TestPki chain;

    public final KeyPair rootKeys = keys();
    public final KeyPair interKeys = keys();
    public final KeyPair eeKeys = keys();
    public final X509Certificate root;
    public final X509Certificate inter;
    public final X509Certificate ee;

    private TestPki() throws Exception {
        root = cert(ROOT_DN, rootKeys.getPublic(), ROOT_DN, rootKeys.getPrivate(), 1, b -> {
            ca(b);
            b.addExtension(Extension.subjectKeyIdentifier, false, UTILS.createSubjectKeyIdentifier(rootKeys.getPublic()));
            b.addExtension(Extension.authorityKeyIdentifier, false, UTILS.createAuthorityKeyIdentifier(rootKeys.getPublic()));
        });
        inter = cert(INTER_DN, interKeys.getPublic(), ROOT_DN, rootKeys.getPrivate(), 2, b -> {
            ca(b);
            keyIds(b, interKeys.getPublic(), root);
        });
        ee = cert(EE_DN, eeKeys.getPublic(), INTER_DN, interKeys.getPrivate(), 3, b -> {
            keyIds(b, eeKeys.getPublic(), inter);
            b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.nonRepudiation));
            b.addExtension(Extension.certificatePolicies, false,
                new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier(POLICY))));
            b.addExtension(Extension.qCStatements, false,
                new DERSequence(new QCStatement(ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance)));
        });
    }

    /** Root, Inter and EE with SKI and the full AKI (key id, issuer and serial); made once. */
    public static synchronized TestPki chain() throws Exception {
        if (chain == null) {
            chain = new TestPki();
        }
        return chain;
    }

    public static KeyPair keys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static X509Certificate cert(String dn, PublicKey key, String issuerDn, PrivateKey signKey, long serial, Ext ext)
        throws Exception {
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Principal(issuerDn),
            BigInteger.valueOf(serial), new Date(now - 86400000L), new Date(now + 365 * 86400000L),
            new X500Principal(dn), key);
        if (ext != null) {
            ext.add(builder);
        }
        return new JcaX509CertificateConverter().getCertificate(
            builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(signKey)));
    }

    public static void ca(X509v3CertificateBuilder b) throws Exception {
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
    }

    /** SKI of the key, and the full AKI naming the issuer certificate. */
    public static void keyIds(X509v3CertificateBuilder b, PublicKey key, X509Certificate issuer) throws Exception {
        b.addExtension(Extension.subjectKeyIdentifier, false, UTILS.createSubjectKeyIdentifier(key));
        b.addExtension(Extension.authorityKeyIdentifier, false, UTILS.createAuthorityKeyIdentifier(issuer));
    }

    /** A CRL of the intermediate CA that revokes the given serial. */
    public X509CRL crl(long revokedSerial) throws Exception {
        JcaX509v2CRLBuilder builder = new JcaX509v2CRLBuilder(inter, new Date());
        builder.setNextUpdate(new Date(System.currentTimeMillis() + 86400000L));
        builder.addCRLEntry(BigInteger.valueOf(revokedSerial), new Date(), CRLReason.keyCompromise);
        return new JcaX509CRLConverter().getCRL(
            builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(interKeys.getPrivate())));
    }

    /** A successful OCSP response, signed by the intermediate CA, telling the EE is good. */
    public OCSPResp ocsp() throws Exception {
        CertificateID id = new CertificateID(new JcaDigestCalculatorProviderBuilder().build().get(CertificateID.HASH_SHA1),
            new JcaX509CertificateHolder(inter), ee.getSerialNumber());
        BasicOCSPRespBuilder builder = new BasicOCSPRespBuilder(
            new RespID(new JcaX509CertificateHolder(inter).getSubject()));
        builder.addResponse(id, CertificateStatus.GOOD);
        return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, builder.build(
            new JcaContentSignerBuilder("SHA256withRSA").build(interKeys.getPrivate()), null, new Date()));
    }

    /** Puts the security providers back as they were in {@code before}. */
    public static void restoreProviders(Provider[] before) {
        for (Provider provider : Security.getProviders()) {
            if (!Arrays.asList(before).contains(provider)) {
                Security.removeProvider(provider.getName());
            }
        }
        for (int i = 0; i < before.length; i++) {
            if (Security.getProvider(before[i].getName()) == null) {
                Security.insertProviderAt(before[i], i + 1);
            }
        }
    }

    private static JcaX509ExtensionUtils utils() {
        try {
            return new JcaX509ExtensionUtils();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
