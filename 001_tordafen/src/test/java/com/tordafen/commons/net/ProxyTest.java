/*
 * Tests proxy handling. It covers the NetUtils proxy helpers, how ProxyResolving picks a proxy
 * from a ServerParameters' resolver, and JREProxyResolver over a recording selector. It runs a
 * download through a loopback HTTP server that acts as a proxy requiring Basic credentials. It
 * also checks what LoggingProxySelector prints and which JVM properties NetProperties sets. The
 * selector field appends each select and connectFailed call to calls, and tests compare that list
 * in order.
 */
package com.tordafen.commons.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tordafen.commons.net.parameters.RuntimeNetworkParameters;
import com.tordafen.commons.net.parameters.ServerParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class ProxyTest {

    /**
     * Only used as a value to compare and pass around; nothing connects to this address.
     */
    private static final Proxy PROXY = NetUtils.createProxy("localhost", 3128);

    /**
     * Written from the selector and read by the tests.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /** Selector that always gives PROXY and records its calls. */
    private final ProxySelector selector = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            calls.add("select " + uri);
            return List.of(PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            calls.add("failed " + uri);
        }
    };

    @Test
    void resolversAndProxyHelpers() throws Exception {
        assertEquals("localhost", NetUtils.getHost(PROXY));
        assertEquals(3128, NetUtils.getPort(PROXY));
        // Without an address, the helpers fall back to "localhost" and port 0.
        assertEquals("localhost", NetUtils.getHost(Proxy.NO_PROXY));
        assertEquals(0, NetUtils.getPort(Proxy.NO_PROXY));
        // An unresolved address gives back the host name as given, with no lookup of the reserved
        // .invalid name.
        assertEquals("proxy.invalid", NetUtils.getHost(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.invalid", 3128))));

        ServerParameters params = new ServerParameters("http://127.0.0.1/crl");
        URL url = new URL(params.getRessourceURL());
        // A fresh ServerParameters resolves to NO_PROXY, and so does one whose resolver was
        // cleared.
        assertSame(Proxy.NO_PROXY, ProxyResolving.resolve(params));
        params.setProxyResolver(null);
        assertSame(Proxy.NO_PROXY, ProxyResolving.resolve(params, url));
        assertSame(Proxy.NO_PROXY, ProxyResolving.resolveDefault(params));
        params.setProxyResolver(ProxyResolving.createFixed(PROXY));
        assertSame(PROXY, ProxyResolving.resolve(params));
        assertSame(PROXY, ProxyResolving.resolveDefault(params));
        params.setProxyResolver(new NullProxyResolver());
        // NullProxyResolver yields null, unlike a cleared resolver, which yields NO_PROXY.
        assertNull(ProxyResolving.resolve(params));
        assertNull(ProxyResolving.resolve(params, url));

        JREProxyResolver jre = new JREProxyResolver(selector);
        assertSame(PROXY, jre.resolve("http://127.0.0.1/crl"));
        // A malformed URL gives NO_PROXY without asking the selector, so calls holds only the
        // first lookup.
        assertSame(Proxy.NO_PROXY, jre.resolve("http://[bad"));
        assertEquals(List.of("select http://127.0.0.1/crl"), calls);
        // The JVM's selector sends loopback addresses direct.
        assertEquals(Proxy.Type.DIRECT, new JREProxyResolver().resolve(url).type());
    }

    @Test
    void downloadThroughAuthenticatingLoopbackProxy() throws Exception {
        String credentials = NetUtils.createBasicHTTPAuthorizationHeaderValue("proxyuser", "secret");
        // Acts as the proxy: with matching Proxy-Authorization it echoes the request URI,
        // otherwise it answers 407 with a Basic challenge.
        HttpServer proxy = Loopback.http(exchange -> {
            if (credentials.equals(exchange.getRequestHeaders().getFirst("Proxy-Authorization"))) {
                Loopback.reply(exchange, 200, "proxied " + exchange.getRequestURI());
            } else {
                exchange.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"loopback\"");
                Loopback.reply(exchange, 407, "");
            }
        });
        Authenticator before = Authenticator.getDefault();
        ProxyAuthenticator authenticator = new ProxyAuthenticator("proxyuser", "secret".toCharArray());
        try {
            // With no default authenticator, the first request cannot answer the 407 challenge.
            Authenticator.setDefault(null);
            Proxy proxyAddress = NetUtils.createProxy("127.0.0.1", proxy.getAddress().getPort());
            FileDownloader downloader = new FileDownloader(
                    new RuntimeNetworkParameters(2000, 2000, new DefaultProxyResolver(proxyAddress)));
            // The address behind the proxy is never reached: the proxy answers.
            URL remote = new URL("http://127.0.0.1:9/crl");
            // check reports the proxy's 407, which isProxyAuthenticationFailed recognises.
            assertTrue(HttpResponseUtils.isProxyAuthenticationFailed(downloader.check(remote)));

            Authenticator.setDefault(authenticator);
            // With ProxyAuthenticator as default, the 407 is answered with the proxy credentials
            // and the request goes through.
            HttpBodyResponse response = downloader.download(remote);
            assertEquals(200, response.getCode());
            // The proxy receives the absolute URL, which shows the request went through it.
            assertEquals("proxied http://127.0.0.1:9/crl", new String(response.getData(), UTF_8));
        } finally {
            // The previous default authenticator is restored, so later tests see the JVM state
            // they started with.
            Authenticator.setDefault(before);
            proxy.stop(0);
        }
        // Servers asking for credentials get none.
        assertNull(authenticator.requestPasswordAuthenticationInstance("127.0.0.1", null, 9, "http", "realm", "basic",
                null, Authenticator.RequestorType.SERVER));
    }

    @Test
    void loggingSelectorPrintsEachCall() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        LoggingProxySelector logging;
        // Only construction runs with System.out redirected, yet the select and connectFailed
        // lines below land in printed, so the selector keeps the stream that was current when it
        // was built.
        System.setOut(new PrintStream(printed, true));
        try {
            logging = new LoggingProxySelector(selector);
        } finally {
            System.setOut(out);
        }
        URI uri = URI.create("http://127.0.0.1/crl");
        assertEquals(List.of(PROXY), logging.select(uri));
        logging.connectFailed(uri, PROXY.address(), new IOException("refused"));
        // Both calls were passed on to the wrapped selector, in order.
        assertEquals(List.of("select " + uri, "failed " + uri), calls);
        String text = printed.toString();
        assertTrue(text.contains("selector.select(" + uri + ") -> [" + PROXY + "]"), text);
        // The printed line includes each argument, the exception shown by its toString.
        assertTrue(text.contains("selector.connectFailed(" + uri + ", " + PROXY.address() + ", java.io.IOException: refused)"), text);
    }

    @Test
    void netPropertiesSetJvmProperties() {
        // Made before java.net.useSystemProxies changes, so the JVM's selector keeps its settings.
        ProxySelector.getDefault();
        String[] keys = { "java.net.useSystemProxies", "jdk.http.ntlm.transparentAuth",
                "sun.security.ssl.allowUnsafeRenegotiation" };
        String[] before = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            before[i] = System.getProperty(keys[i]);
        }
        try {
            // Each helper sets one JVM property, to "true", "allHosts" and "true" respectively,
            // and all three are restored in finally.
            NetProperties.useSystemProxies();
            NetProperties.allowTransparentNTLMAuthForAllHosts();
            NetProperties.allowUnsafeRenegotiation();
            assertEquals("true", System.getProperty(keys[0]));
            assertEquals("allHosts", System.getProperty(keys[1]));
            assertEquals("true", System.getProperty(keys[2]));
        } finally {
            for (int i = 0; i < keys.length; i++) {
                Loopback.restoreProperty(keys[i], before[i]);
            }
        }
    }
}
