/*
 * Carries connection and read timeouts, kept by TimeoutParameters, together with a proxy resolver
 * that can be replaced later; every constructor ends in the three-argument one, which hands the
 * timeouts to the superclass and stores the resolver.
 */
package com.tordafen.commons.net.parameters;

import com.tordafen.commons.net.ProxyResolver;
import com.tordafen.commons.net.ProxyResolving;

/**
 * Network parameters resolved at runtime.
 */
public class RuntimeNetworkParameters extends TimeoutParameters {

    /*
     * Proxy resolver
     */
    private ProxyResolver proxyResolver;

    /**
     * Default constructor.
     */
    public RuntimeNetworkParameters() {
        // Timeout defaults come from a new TimeoutParameters, and the resolver ends up as
        // NO_PROXY_RESOLVER.
        this(new TimeoutParameters());
    }

    public RuntimeNetworkParameters(TimeoutParameters params) {
        this(params.getConnectionTimeout(), params.getReadTimeout());
    }

    public RuntimeNetworkParameters(RuntimeNetworkParameters params) {
        // The copy shares the source's resolver object, but a later setProxyResolver call on
        // either instance does not change the other.
        this(params.getConnectionTimeout(), params.getReadTimeout(), params.proxyResolver);
    }

    public RuntimeNetworkParameters(int connectionTimeout, int readTimeout) {
        this(connectionTimeout, readTimeout, ProxyResolving.NO_PROXY_RESOLVER);
    }

    public RuntimeNetworkParameters(int connectionTimeout, int readTimeout, ProxyResolver proxyResolver) {
        super(connectionTimeout, readTimeout);
        this.proxyResolver = proxyResolver;
    }

    /**
     * @return the proxyResolver
     */
    public ProxyResolver getProxyResolver() {
        return proxyResolver;
    }

    /**
     * @param proxyResolver the proxyResolver to set
     */
    public void setProxyResolver(ProxyResolver proxyResolver) {
        this.proxyResolver = proxyResolver;
    }
}
