/*
 * Installs a TLS socket factory on an HttpsURLConnection, built with either an AnyTrustManager or
 * the shared CompleteTrustManager depending on the JVM system property
 * com.tordafen.ssl.trust.any.server. The property is read on each call, so setSSLTrustAnyServer
 * affects connections configured afterwards but not ones already set up.
 */
package com.tordafen.commons.net;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class HttpsURLConnectionUtils {

    private HttpsURLConnectionUtils() {
    }

    private static final TrustManager ANY_TRUST_MANAGER = new AnyTrustManager();

    private static final TrustManager[] ANY_TRUST_MANAGERS = { ANY_TRUST_MANAGER };

    public static final String SSL_TRUST_ANY_SERVER_KEY = "com.tordafen.ssl.trust.any.server";

    static {
        // Par défaut, pas de confiance aveugle, sauf si la propriété est déjà donnée
        if (System.getProperty(SSL_TRUST_ANY_SERVER_KEY) == null) {
            // Writes "false" only when the property is absent, so a value given at JVM start with
            // -D is kept.
            setSSLTrustAnyServer(false);
        }
    }
    
    public static void setSSLTrustAnyServer(boolean trustAnyServer) {
        System.setProperty(SSL_TRUST_ANY_SERVER_KEY, Boolean.toString(trustAnyServer));
    }
    
    public static HttpsURLConnection trustAnyServerIfPossible(HttpsURLConnection connection) throws GeneralSecurityException {
        
        // Boolean.getBoolean is true only for the text "true" in any letter case. Any other value,
        // such as "yes" or "1", takes the CompleteTrustManager path.
        boolean enabled = Boolean.getBoolean(SSL_TRUST_ANY_SERVER_KEY);

        HttpsURLConnection newConnection = null;
        if(enabled) {
            newConnection = trustAnyServer(connection);
        } else {
            newConnection = trustServerFromClientConfiguration(connection);
        }
        
        return newConnection;
    }
    
    public static HttpsURLConnection trustAnyServer(HttpsURLConnection connection) throws GeneralSecurityException {
        
        SSLContext context = SSLContext.getInstance("TLS");
        // A new TLS context and SecureRandom are built on every call, with no key managers given.
        // Only the trust manager differs from the method below.
        context.init(null, ANY_TRUST_MANAGERS, new SecureRandom());
        connection.setSSLSocketFactory(context.getSocketFactory());
        
        return connection;
    }
    
    public static HttpsURLConnection trustServerFromClientConfiguration(HttpsURLConnection connection) throws GeneralSecurityException {
        
        SSLContext context = SSLContext.getInstance("TLS");
        // CompleteTrustManager gathered its certificates once at class load, so this path does not
        // see certificates added after that.
        context.init(null, new TrustManager[] { CompleteTrustManager.getInstance() }, new SecureRandom());
        connection.setSSLSocketFactory(context.getSocketFactory());
        
        return connection;
    }
}
