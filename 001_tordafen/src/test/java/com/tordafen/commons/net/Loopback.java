package com.tordafen.commons.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Stand-ins for remote hosts: HTTP(S) servers on 127.0.0.1 and certificates made on the spot.
 */
final class Loopback {

    /**
     * One password for every keystore and key entry the tests write, so readers and writers agree.
     */
    static final char[] PASSWORD = "changeit".toCharArray();

    private Loopback() {
    }

    static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // 256-bit EC keys, matching the SHA256withECDSA signatures made below.
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** Self-signed certificate naming 127.0.0.1 and localhost. */
    static X509Certificate certificate(KeyPair keys, String cn) throws Exception {
        X500Name name = new X500Name("CN=" + cn);
        long now = System.currentTimeMillis();
        // A nanoTime serial keeps certificates made in one run distinct. Validity runs from one
        // minute back to one hour ahead, so a certificate verifies at once even with small clock
        // differences.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(System.nanoTime()),
                new Date(now - 60_000), new Date(now + 3_600_000), name, keys.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.iPAddress, "127.0.0.1"), new GeneralName(GeneralName.dNSName, "localhost") }));
        return new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate())));
    }

    static HttpServer http(HttpHandler handler) throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every request path, so one handler sees them all.
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** HTTPS server with this identity; a non-null client certificate is then required. */
    static HttpsServer https(KeyPair keys, X509Certificate cert, X509Certificate client, HttpHandler handler)
            throws Exception {
        KeyStore identity = KeyStore.getInstance("PKCS12");
        identity.load(null, null);
        identity.setKeyEntry("server", keys.getPrivate(), PASSWORD, new X509Certificate[] { cert });
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(identity, PASSWORD);
        // Stays null without a client certificate; SSLContext.init then falls back to the default
        // trust managers.
        TrustManagerFactory tmf = null;
        if (client != null) {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("client", client);
            tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf == null ? null : tmf.getTrustManagers(), null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters ssl = context.getDefaultSSLParameters();
                // Runs for each connection; with a client certificate, a handshake without one
                // fails.
                ssl.setNeedClientAuth(client != null);
                params.setSSLParameters(ssl);
            }
        });
        server.createContext("/", handler);
        server.start();
        return server;
    }

    static URL url(HttpServer server, String path) throws Exception {
        // HttpsServer extends HttpServer, so its type alone picks the scheme.
        String scheme = server instanceof HttpsServer ? "https" : "http";
        return new URL(scheme + "://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    static void reply(HttpExchange exchange, int code, String body) throws IOException {
        // HEAD replies carry no body, even when one is given.
        byte[] data = "HEAD".equals(exchange.getRequestMethod()) ? new byte[0] : body.getBytes("UTF-8");
        // Length 0 would mean chunked encoding, so an empty body is sent as -1, meaning no body at
        // all.
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        // Closing the body stream ends the exchange.
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(data);
        }
    }

    static void restoreProperty(String key, String value) {
        // A null value means the property was absent before, and System.setProperty rejects null,
        // so it is cleared instead.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
