/*
 * Lists every certificate chain from a target certificate up through the given candidate issuers,
 * using depth-first recursion over one shared, mutable path list. The public build starts with an
 * empty path and turns any failure into an InvalidCertificatePathException that carries the
 * target. Each recursive step appends the target and stops at a self-signed certificate or at a
 * certificate already on the path. Otherwise it recurses into each matching issuer, then removes
 * the target so the caller's path is unchanged.
 */
package com.tordafen.commons.cert;

import com.tordafen.commons.cert.util.X509ExtensionsUtils;
import com.tordafen.commons.utils.LPLogger;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Builds every certificate path from a target certificate up to a self-signed certificate, using the given
 * collection of candidate issuers.
 */
public class LPCertPathBuilder {

    private static final LPLogger logger = LPLogger.getLogger(LPCertPathBuilder.class);

    public LPCertPathBuilder() {
    }

    public final List<List<X509Certificate>> build(X509Certificate target, Collection<X509Certificate> certs,
        String provider) throws InvalidCertificatePathException {
        try {

            List<X509Certificate> path = new ArrayList<>();

            return build(target, certs, path, provider);
        } catch (Exception e) {
            throw new InvalidCertificatePathException(
                "Error occurred while building certificate path", new Certificate[] { target }, e
            );
        }
    }

    private List<List<X509Certificate>> build(X509Certificate target, Collection<X509Certificate> certs,
        List<X509Certificate> path, String provider) throws SignatureException, IOException,
        CertificateException, CertStoreException {

        // A certificate already on the path means a cycle. A copy of the path is returned without
        // adding that certificate again, so the recursion ends. For example, if A is issued by B
        // and B by A, reaching A again returns [A, B].
        if (path.contains(target)) {
            List<List<X509Certificate>> paths1 = new ArrayList<>();

            // We found the loop, path is needed.
            paths1.add(new ArrayList<>(path));

            return paths1;
        }

        // Added here and removed on both exits below, so sibling branches and callers see the path
        // as it was before this call.
        path.add(target);

        List<List<X509Certificate>> paths = new ArrayList<>();

        // A self-signed certificate ends the path
        if (isSelfSignedCertificate(target, provider)) {
            // Copied because the shared path is changed again after this returns.
            paths.add(new ArrayList<>(path));
            path.remove(target);
            return paths;
        }

        // When the target is not self-signed and has no matching issuer, the loop below does not
        // run and an empty list is returned, so dead-end chains contribute no path.
        Collection<X509Certificate> issuerCerts = findIssuerCerts(target, certs);

        for (X509Certificate issuerCert : issuerCerts) {
            List<List<X509Certificate>> issuerPaths = build(issuerCert, certs, path, provider);
            paths.addAll(issuerPaths);
        }

        path.remove(target);

        return paths;
    }

    /**
     * Find the certificates whose subject matches the issuer of the target and whose key identifiers match.
     */
    private static Collection<X509Certificate> findIssuerCerts(X509Certificate target,
        Collection<X509Certificate> certs) {

        // A set, so duplicate candidates in certs yield one branch each.
        Set<X509Certificate> selected = new HashSet<>();

        X500Principal issuerPrincipal = target.getIssuerX500Principal();

        for (X509Certificate cert : certs) {

            X500Principal anotherSubject = cert.getSubjectX500Principal();

            if (issuerPrincipal.equals(anotherSubject)
                && X509ExtensionsUtils.checkKeyIdentifier(target, cert)) {
                selected.add(cert);
            }

        }

        return selected;
    }

    private static void verifyCertificate(X509Certificate toBeVerified, PublicKey otherPublicKey, String sigProvider)
        throws GeneralSecurityException {
        // Without a provider name, verification uses the default provider lookup.
        if (sigProvider == null) {
            toBeVerified.verify(otherPublicKey);
        } else {
            toBeVerified.verify(otherPublicKey, sigProvider);
        }
    }

    private static boolean isSelfSignedCertificate(X509Certificate cert, String sigProvider) {
        // The name check runs first, so signature verification is only tried on certificates whose
        // issuer equals their subject. A failed verification is logged and counted as not
        // self-signed, so the search goes on to look for issuers.
        if (!cert.getIssuerX500Principal().equals(cert.getSubjectX500Principal())) {
            return false;
        }

        try {
            verifyCertificate(cert, cert.getPublicKey(), sigProvider);
            return true;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

}
