package com.tordafen.commons.net;

import com.tordafen.commons.utils.LPLogger;

import java.net.Proxy;
import java.net.URL;

/**
 * Returns the same configured proxy for every URL and logs each lookup.
 */
public class DefaultProxyResolver implements ProxyResolver {

    /**
     * Logger for this class
     */
    private static LPLogger logger = LPLogger.getLogger(DefaultProxyResolver.class);

    /**
     * The proxy to resolver (default to NO_PROXY)
     */
    private Proxy proxy;

    /**
     * Constructor.
     * 
     */
    public DefaultProxyResolver() {
        // Without an argument, every lookup returns ProxyResolving.NO_PROXY.
        this(ProxyResolving.NO_PROXY);
    }

    /**
     * Constructor.
     * 
     */
    public DefaultProxyResolver(Proxy proxy) {
        this.proxy = proxy;
    }
    
    /**
     * Getter for the proxy.
     */
    public Proxy getProxy() {
        return proxy;
    }
    
    /**
     * Setter for the proxy.
     */
    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }
    
    @Override
    public Proxy resolve(String url) {
        log(url);
        return proxy;
    }

    @Override
    public Proxy resolve(URL url) {
        // url must not be null here. The String overload accepts null and just logs it as "null".
        log(url.toString());
        return proxy;
    }

    /**
     * Log information about the proxy detected.
     * 
     * @param url
     *            the url
     */
    private void log(String url) {
        logger.info("Proxy for url (" + url + "): " + proxy);
    }
}
