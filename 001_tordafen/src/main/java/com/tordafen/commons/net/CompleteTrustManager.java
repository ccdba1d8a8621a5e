/*
 * Builds one shared trust manager, once at class load, whose accepted certificates are the union
 * of three sets: those from the operating system, those from the Java runtime, and those given by
 * getLPTrustedCertificates. Each set is read through a wrapper that logs any exception and
 * contributes an empty set instead, so one unreadable source does not stop the others or fail
 * class initialisation. The constructor is private, and callers reach the single instance through
 * getInstance.
 */
package com.tordafen.commons.net;

import com.tordafen.commons.utils.LPLogger;

import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.TrustManager;

public class CompleteTrustManager extends SimpleTrustManager {

    
    /**
     * Logger for this class
     */
    private static final LPLogger logger = LPLogger.getLogger(CompleteTrustManager.class);

    private static final X509Certificate CERTIFICATES[];
    
    private static final TrustManager INSTANCE;
    
    static {
        // A HashSet is used so that a certificate found in more than one source is passed to the
        // superclass only once.
        Set<X509Certificate> allCertificates = new HashSet<>();
        allCertificates.addAll(getOSTrustedCertificates());
        allCertificates.addAll(getJavaTrustedCertificates());
        allCertificates.addAll(getLPTrustedCertificates());
        
        CERTIFICATES = allCertificates.toArray(new X509Certificate[allCertificates.size()]);
        
        // The instance is created after CERTIFICATES is filled, so it sees the complete merged
        // array; certificates installed later are not picked up.
        INSTANCE = new CompleteTrustManager(CERTIFICATES);
    }
    
    private static Set<X509Certificate> getOSTrustedCertificates() {
        try {
            return TrustManagersUtils.getOSTrustedCertificates();
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
            return Collections.emptySet();
        }
    }
    
    private static Set<X509Certificate> getJavaTrustedCertificates() {
        try {
            return TrustManagersUtils.getJavaTrustedCertificates();
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
            return Collections.emptySet();
        }
    }
    
    private static Set<X509Certificate> getLPTrustedCertificates() {
        try {
            return TrustManagersUtils.getLPTrustedCertificates();
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
            return Collections.emptySet();
        }
    }
    
    public static TrustManager getInstance() {
        return INSTANCE;
    }
    
    private CompleteTrustManager(X509Certificate[] certificates) {
        super(certificates);
    }
}
