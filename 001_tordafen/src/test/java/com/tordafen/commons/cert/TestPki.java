/*
 * Builds a three-level RSA chain (root, intermediate, end entity) with BouncyCastle and hands it
 * out as one cached instance, plus helpers that issue more certificates, a CRL and an OCSP
 * response signed with the intermediate's key. Serials are fixed at 1, 2 and 3, which other tests
 * rely on when they name a certificate by issuer and serial. The provider snapshot helper lets
 * tests that change the JVM-wide provider list undo it.
 */
package com.tordafen.commons.cert;

import java.math.BigInteger;
import java.security.*;
import java.security.cert.*;
import java.util.*;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.qualified.*;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.*;
import org.bouncycastle.cert.ocsp.*;
import org.bouncycastle.operator.jcajce.*;

/** Keys, certificates, CRLs and OCSP responses made with BouncyCastle for the tests. */
public final class TestPki {

	public static final String ROOT_DN = "CN=Test Root,O=Tordafen,C=ES";
	public static final String INTER_DN = "CN=Test Inter,O=Tordafen,C=ES";
	public static final String EE_DN = "CN=Alice,OU=Unit A,OU=Unit B,O=Tordafen,C=ES";
	public static final String POLICY = "1.2.3.4";

	/**
	 * Callback that adds extensions to a certificate builder before it is signed, written as a
	 * lambda or method reference; it may throw.
	 */
	public interface Ext {
		void add(X509v3CertificateBuilder builder) throws Exception;
	}

	/**
	 * Lazily built shared chain, guarded by the synchronized chain() method.
	 */
	private static TestPki chain;

	public final KeyPair rootKeys = keys(), interKeys = keys(), eeKeys = keys();
	public final X509Certificate root, inter, ee;

	/** Root, Inter and EE, each with SKI and the full AKI (key id, issuer and serial). */
	public static synchronized TestPki chain() throws Exception {
		// Keys and certificates are built once and reused by every test, so three 2048-bit RSA key
		// pairs are not generated again for each test.
		return chain == null ? chain = new TestPki() : chain;
	}

	private TestPki() throws Exception {
		// The root is self-signed with its own key, and its AKI is built from its own public key
		// rather than from an issuer certificate.
		root = cert(ROOT_DN, rootKeys.getPublic(), ROOT_DN, rootKeys.getPrivate(), 1, b -> {
			ca(b);
			b.addExtension(Extension.subjectKeyIdentifier, false, utils().createSubjectKeyIdentifier(rootKeys.getPublic()));
			b.addExtension(Extension.authorityKeyIdentifier, false, utils().createAuthorityKeyIdentifier(rootKeys.getPublic()));
		});
		inter = cert(INTER_DN, interKeys.getPublic(), ROOT_DN, rootKeys.getPrivate(), 2, b -> {
			ca(b);
			keyIds(b, interKeys.getPublic(), root);
		});
		// The end entity is signed with the intermediate's key and carries a critical
		// nonRepudiation key usage, the POLICY certificate policy and a QcCompliance statement,
		// which the filter tests look for.
		ee = cert(EE_DN, eeKeys.getPublic(), INTER_DN, interKeys.getPrivate(), 3, b -> {
			keyIds(b, eeKeys.getPublic(), inter);
			b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.nonRepudiation));
			b.addExtension(Extension.certificatePolicies, false,
				new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier(POLICY))));
			b.addExtension(Extension.qCStatements, false,
				new DERSequence(new QCStatement(ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance)));
		});
	}

	public static KeyPair keys() throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		return generator.generateKeyPair();
	}

	public static X509Certificate cert(String dn, PublicKey key, String issuerDn, PrivateKey signKey, long serial, Ext ext)
		throws Exception {
		long now = System.currentTimeMillis();
		// Validity runs from one day (86,400,000 ms) before now to 365 days after; the L suffix
		// keeps 365 * 86,400,000 = 31,536,000,000 in long arithmetic, beyond the int range.
		X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Principal(issuerDn),
			BigInteger.valueOf(serial), new Date(now - 86400000L), new Date(now + 365 * 86400000L),
			new X500Principal(dn), key);
		// A null callback gives a certificate with no extensions.
		if (ext != null) {
			ext.add(builder);
		}
		return new JcaX509CertificateConverter().getCertificate(builder.build(signer(signKey)));
	}

	public static void ca(X509v3CertificateBuilder b) throws Exception {
		// Both extensions are marked critical and make the certificate a CA with certificate and
		// CRL signing usages.
		b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
		b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
	}

	private static void keyIds(X509v3CertificateBuilder b, PublicKey key, X509Certificate issuer) throws Exception {
		b.addExtension(Extension.subjectKeyIdentifier, false, utils().createSubjectKeyIdentifier(key));
		// Building the AKI from the issuer certificate rather than its key puts the issuer's
		// serial in it, which X509ExtensionsUtilsTest reads back as 2 for the end entity.
		b.addExtension(Extension.authorityKeyIdentifier, false, utils().createAuthorityKeyIdentifier(issuer));
	}

	public static JcaX509ExtensionUtils utils() throws Exception {
		return new JcaX509ExtensionUtils();
	}

	private static org.bouncycastle.operator.ContentSigner signer(PrivateKey key) throws Exception {
		// Every certificate, CRL and OCSP response made here is signed with SHA256withRSA.
		return new JcaContentSignerBuilder("SHA256withRSA").build(key);
	}

	public X509CRL crl(long revokedSerial) throws Exception {
		// Issued under the intermediate's name and signed with its key; the single entry revokes
		// the given serial with reason keyCompromise, dated now.
		JcaX509v2CRLBuilder builder = new JcaX509v2CRLBuilder(inter, new Date());
		builder.addCRLEntry(BigInteger.valueOf(revokedSerial), new Date(), CRLReason.keyCompromise);
		return new JcaX509CRLConverter().getCRL(builder.build(signer(interKeys.getPrivate())));
	}

	public OCSPResp ocsp() throws Exception {
		JcaX509CertificateHolder issuer = new JcaX509CertificateHolder(inter);
		// The responder is identified by the intermediate's subject name, and the single response
		// reports the end entity as GOOD under a SHA-1 certificate id.
		BasicOCSPRespBuilder builder = new BasicOCSPRespBuilder(new RespID(issuer.getSubject()));
		builder.addResponse(new CertificateID(new JcaDigestCalculatorProviderBuilder().build()
			.get(CertificateID.HASH_SHA1), issuer, ee.getSerialNumber()), CertificateStatus.GOOD);
		return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL,
			builder.build(signer(interKeys.getPrivate()), null, new Date()));
	}

	/** Puts the security providers back as they were in {@code before}. */
	public static void restoreProviders(Provider[] before) {
		// First removes every provider absent from the snapshot, then re-inserts any snapshot
		// provider now missing at its old 1-based position. Example: snapshot [A, B, C], current
		// [A, BC, C] after B was removed; the first loop drops BC, the second finds B missing and
		// inserts it at i + 1 = 2, giving [A, B, C].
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
}
