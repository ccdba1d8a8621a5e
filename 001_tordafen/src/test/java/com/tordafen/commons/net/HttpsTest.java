/*
 * Tests HTTPS trust and client authentication. Two self-signed EC identities are made once, and
 * only "trusted" is written into the per-user cacerts.jks before any test runs; the file and its
 * folder are deleted after all tests. HTTPS loopback servers using one identity or the other check
 * that FileDownloader refuses an unknown server with a PKIX error and accepts a listed one. They
 * also check that trust-any, set by the setter or by a system property given before the class
 * loads, lets an unknown server through. Further tests cover HTTP/HTTPS redirect hops,
 * SimpleTrustManager, and client certificates from SSLSocketFactoryLoader. The trust-any property
 * is put back after each test.
 */
package com.tordafen.commons.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.tordafen.commons.cert.PrivateKeyAndCertificates;
import com.tordafen.commons.net.parameters.RuntimeNetworkParameters;
import com.tordafen.commons.net.parameters.ServerParameters;
import com.tordafen.fileutils.SpecialFolders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * HTTPS trust and client certificates. CompleteTrustManager reads ~/.tordafen/security/cacerts.jks once,
 * when it is first used, so the file is written before any test of this class runs.
 */
class HttpsTest {

    private static final String TRUST_ANY = HttpsURLConnectionUtils.SSL_TRUST_ANY_SERVER_KEY;

    private static KeyPair trustedKeys;
    private static X509Certificate trusted;
    private static KeyPair unknownKeys;
    private static X509Certificate unknown;
    /**
     * Shared by every test and deleted, together with its folder, by deleteCacerts.
     */
    private static File cacerts;

    /**
     * Captured when the test instance is built, before the test changes anything, and put back by
     * restoreTrustAny.
     */
    private final String trustAnyBefore = System.getProperty(TRUST_ANY);

    @BeforeAll
    static void writeCacerts() throws Exception {
        trustedKeys = Loopback.keyPair();
        trusted = Loopback.certificate(trustedKeys, "trusted");
        unknownKeys = Loopback.keyPair();
        unknown = Loopback.certificate(unknownKeys, "unknown");
        cacerts = new File(SpecialFolders.createUserHomeLPSubDirectory("security"), "cacerts.jks");
        KeyStore store = KeyStore.getInstance("JKS");
        // Loading with null initialises an empty keystore that entries can be added to.
        store.load(null, null);
        store.setCertificateEntry("trusted", trusted);
        try (OutputStream output = new FileOutputStream(cacerts)) {
            // Stored with Loopback.PASSWORD; the trust check must find "trusted" in this file.
            store.store(output, Loopback.PASSWORD);
        }
    }

    @AfterAll
    static void deleteCacerts() {
        cacerts.delete();
        // The folder delete only succeeds if nothing else is left in it.
        cacerts.getParentFile().delete();
    }

    @AfterEach
    void restoreTrustAny() {
        Loopback.restoreProperty(TRUST_ANY, trustAnyBefore);
    }

    private static HttpServer https(KeyPair keys, X509Certificate cert) throws Exception {
        // A null client certificate means the server asks for no client authentication.
        return Loopback.https(keys, cert, null, exchange -> Loopback.reply(exchange, 200, "secured"));
    }

    private static String download(HttpServer server) throws Exception {
        HttpBodyResponse response = new FileDownloader(new RuntimeNetworkParameters(2000, 2000))
                .download(Loopback.url(server, "/file"));
        // Folds status and body into one string, e.g. "200 secured", so each case is a single
        // assert.
        return response.getCode() + " " + new String(response.getData(), "UTF-8");
    }

    @Test
    void unknownServerRefusedAndServerInCacertsAccepted() throws Exception {
        // Proves the cacerts.jks written in writeCacerts was read and holds the trusted
        // certificate.
        assertTrue(TrustManagersUtils.getLPTrustedCertificates().contains(trusted));
        HttpServer unknownServer = https(unknownKeys, unknown);
        HttpServer trustedServer = https(trustedKeys, trusted);
        try {
            IOException refused = assertThrows(IOException.class, () -> download(unknownServer));
            // The failure comes from the JDK's certificate path validation, not from hostname
            // checks, so the message names PKIX.
            assertTrue(refused.getMessage().contains("PKIX path building failed"), refused.getMessage());
            assertEquals("200 secured", download(trustedServer));
        } finally {
            unknownServer.stop(0);
            trustedServer.stop(0);
        }
    }

    @Test
    void trustAnyServerAcceptsUnknownServer() throws Exception {
        HttpServer server = https(unknownKeys, unknown);
        try {
            // The unknown certificate is not in cacerts.jks, so this download only succeeds with
            // trust-any switched on.
            HttpsURLConnectionUtils.setSSLTrustAnyServer(true);
            assertEquals("200 secured", download(server));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void trustAnyPropertyGivenBeforeLoadIsKept() throws Exception {
        System.setProperty(TRUST_ANY, "true");
        // Loads the class afresh, as a JVM started with -Dcom.tordafen.ssl.trust.any.server=true does.
        URL classes = HttpsURLConnectionUtils.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, the class is defined anew from its code location
        // rather than reused, and forName with true runs its static initialisation again.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, ClassLoader.getPlatformClassLoader())) {
            Class.forName(HttpsURLConnectionUtils.class.getName(), true, loader);
        }
        // Static initialisation left the property value set before loading untouched.
        assertEquals("true", System.getProperty(TRUST_ANY));
        HttpServer server = https(unknownKeys, unknown);
        try {
            assertEquals("200 secured", download(server));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void redirectsBetweenHttpAndHttpsStopAfterThree() throws Exception {
        // An array lets the handler, which is built before either server exists, look up both
        // ports at request time.
        HttpServer[] servers = new HttpServer[2];
        HttpHandler handler = exchange -> {
            // The path is "/N", where N is the number of redirects still to give.
            int left = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            if (left > 0) {
                // to the other server, so that each hop changes the protocol
                int other = exchange.getLocalAddress().getPort() == servers[0].getAddress().getPort() ? 1 : 0;
                exchange.getResponseHeaders().add("Location", (other == 0 ? "http" : "https") + "://127.0.0.1:"
                        + servers[other].getAddress().getPort() + "/" + (left - 1));
            }
            Loopback.reply(exchange, left > 0 ? 302 : 200, "end");
        };
        servers[0] = Loopback.http(handler);
        // The HTTPS side uses the unknown identity, which is why trust-any is switched on below.
        servers[1] = Loopback.https(unknownKeys, unknown, null, handler);
        try {
            HttpsURLConnectionUtils.setSSLTrustAnyServer(true);
            FileDownloader downloader = new FileDownloader();
            // The JDK leaves redirections that change the protocol to HttpURLConnectionUtils.followRedirect.
            assertEquals(200, downloader.download(Loopback.url(servers[0], "/3")).getCode());
            // "/4" would need a fourth redirect, so the last 302 is returned as the result instead
            // of being followed.
            assertEquals(302, downloader.download(Loopback.url(servers[0], "/4")).getCode());
        } finally {
            servers[0].stop(0);
            servers[1].stop(0);
        }
    }

    @Test
    void simpleTrustManagerTrustsExactlyItsCertificates() {
        SimpleTrustManager manager = new SimpleTrustManager(new X509Certificate[] { trusted });
        assertArrayEquals(new X509Certificate[] { trusted }, manager.getAcceptedIssuers());
        manager.checkServerTrusted(new X509Certificate[] { trusted }, "ECDHE_ECDSA");
        manager.checkClientTrusted(new X509Certificate[] { trusted }, "ECDSA");
        // A certificate outside the list is refused with IllegalArgumentException, not
        // CertificateException.
        assertThrows(IllegalArgumentException.class,
                () -> manager.checkServerTrusted(new X509Certificate[] { unknown }, "ECDHE_ECDSA"));
    }

    @Test
    void clientCertificateAuthenticates(@TempDir Path dir) throws Exception {
        KeyPair clientKeys = Loopback.keyPair();
        X509Certificate client = Loopback.certificate(clientKeys, "client");
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        p12.load(null, null);
        // The client key and certificate are stored both as PKCS12 bytes and as a file, covering
        // every factory input below.
        p12.setKeyEntry("client", clientKeys.getPrivate(), Loopback.PASSWORD, new X509Certificate[] { client });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        p12.store(bytes, Loopback.PASSWORD);
        File file = dir.resolve("client.p12").toFile();
        Files.write(file.toPath(), bytes.toByteArray());

        // The server requires this client certificate and replies with the subject of the peer's
        // first certificate, e.g. "CN=client".
        HttpServer server = Loopback.https(trustedKeys, trusted, client, exchange -> Loopback.reply(exchange, 200,
                ((X509Certificate) ((HttpsExchange) exchange).getSSLSession().getPeerCertificates()[0])
                        .getSubjectX500Principal().getName()));
        // The loader's factories check the server against the JVM trust store: point it at cacerts.jks,
        // once the JVM's default SSL context is made.
        HttpsURLConnection.getDefaultSSLSocketFactory();
        String[] keys = { "javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType" };
        String[] before = { System.getProperty(keys[0]), System.getProperty(keys[1]) };
        System.setProperty(keys[0], cacerts.getPath());
        System.setProperty(keys[1], "JKS");
        try {
            SSLSocketFactoryLoader loader = SSLSocketFactoryLoader.getInstance(null);
            // Each factory is built from the same client identity, given as a file, as bytes and
            // as a key with its chain.
            SSLSocketFactory[] factories = { loader.createSSLSocketFactory(file, Loopback.PASSWORD),
                    loader.createSSLSocketFactory(bytes.toByteArray(), Loopback.PASSWORD),
                    loader.createSSLSocketFactory(new PrivateKeyAndCertificates(clientKeys.getPrivate(),
                            new X509Certificate[] { client }, null, "client"), Loopback.PASSWORD) };
            for (SSLSocketFactory factory : factories) {
                ServerParameters params = new ServerParameters(Loopback.url(server, "/tsa").toString());
                // The factory set on ServerParameters is the one openGETConnection must use for
                // the handshake.
                params.setSslSocketFactory(factory);
                HttpURLConnection connection = HttpURLConnectionUtils.openGETConnection(params);
                try (InputStream input = connection.getInputStream()) {
                    assertEquals("CN=client", new String(input.readAllBytes(), "UTF-8"));
                } finally {
                    connection.disconnect();
                }
            }
            // Without a client certificate the server ends the handshake.
            HttpURLConnection anonymous = HttpURLConnectionUtils
                    .openGETConnection(new ServerParameters(Loopback.url(server, "/tsa").toString()));
            assertThrows(IOException.class, anonymous::getResponseCode);
        } finally {
            // Properties are restored and the server stopped in finally, so a failed assert does
            // not leak the trust-store settings into later tests.
            Loopback.restoreProperty(keys[0], before[0]);
            Loopback.restoreProperty(keys[1], before[1]);
            server.stop(0);
        }
    }
}
