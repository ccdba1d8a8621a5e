/*
 * Implements an X509 trust manager that passes every client and server certificate check without
 * looking at the chain. A check throws only when both the chain and the auth type are null.
 */
package com.tordafen.commons.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class AnyTrustManager implements X509TrustManager {

    private static final X509Certificate[] NO_CERTIFICATES = new X509Certificate[0];

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The same zero-length array is returned on every call, so no issuer names are advertised.
        return NO_CERTIFICATES;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) {
        // Any non-null chain or non-null auth type returns normally, and returning normally is
        // what accepts the peer.
        if(certs == null && authType == null) {
            throw new IllegalArgumentException("Nothing to check");
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) {
        if(certs == null && authType == null) {
            throw new IllegalArgumentException("Nothing to check");
        }
    }
}
