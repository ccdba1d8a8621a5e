/*
 * Checks that a TSAServerParameters built from a ServerParameters takes over its URL, both
 * timeouts, proxy resolver, SSL socket factory and request properties. It also checks that the
 * copy starts with the policy OID switched off and empty, and with a fixed digest algorithm OID.
 * Last, it checks that a RuntimeNetworkParameters built from the source, seen only as
 * TimeoutParameters, keeps the read timeout and falls back to ProxyResolving.NO_PROXY_RESOLVER.
 */
package com.tordafen.commons.net.parameters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.tordafen.commons.net.NullProxyResolver;
import com.tordafen.commons.net.ProxyResolver;
import com.tordafen.commons.net.ProxyResolving;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;

class ServerParametersTest {

    @Test
    void copiesAndTsaDefaults() {
        ProxyResolver resolver = new NullProxyResolver();
        // The two numbers are the connection and read timeouts, in that order, as the asserts on
        // the copy read them back as 1000 and 2000.
        ServerParameters source = new ServerParameters("http://127.0.0.1/tsa", new RuntimeNetworkParameters(1000, 2000, resolver));
        source.getRequestProperties().setUserAgent("tests");
        SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        source.setSslSocketFactory(factory);

        TSAServerParameters tsa = new TSAServerParameters(source);
        assertEquals("http://127.0.0.1/tsa", tsa.getRessourceURL());
        assertEquals(1000, tsa.getConnectionTimeout());
        assertEquals(2000, tsa.getReadTimeout());
        // assertSame, not assertEquals: the copy must hold the very same resolver and factory
        // objects.
        assertSame(resolver, tsa.getProxyResolver());
        assertSame(factory, tsa.getSslSocketFactory());
        // Request properties map a header name to a list of values, so the user agent set through
        // its setter reads back as a one-element list under User-Agent.
        assertEquals(List.of("tests"), tsa.getRequestProperties().get("User-Agent"));
        assertFalse(tsa.isPolicyOIDActivated());
        assertEquals("", tsa.getPolicyOID());
        assertEquals("2.16.840.1.101.3.4.2.1", tsa.getDigestAlgorithmOID());

        // Built from timeouts alone, the copy has no proxy resolver of its own.
        RuntimeNetworkParameters timeouts = new RuntimeNetworkParameters((TimeoutParameters) source);
        assertSame(ProxyResolving.NO_PROXY_RESOLVER, timeouts.getProxyResolver());
        assertEquals(2000, timeouts.getReadTimeout());
    }
}
