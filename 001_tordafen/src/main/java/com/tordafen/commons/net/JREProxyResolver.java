package com.tordafen.commons.net;

import com.tordafen.commons.utils.LPLogger;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.util.List;

/**
 * Asks a ProxySelector which proxy to use for a URL. Any failure is logged and yields NO_PROXY.
 */
public class JREProxyResolver implements ProxyResolver {

    /**
     * Logger for this class
     */
    private static final LPLogger logger = LPLogger.getLogger(JREProxyResolver.class);

    /**
     * Proxy selector (JRE)
     */
    private ProxySelector proxySelector;

    /**
     * Constructor.
     */
    public JREProxyResolver() {
        // The default selector is captured once, so a later ProxySelector.setDefault does not
        // affect this instance.
        this(ProxySelector.getDefault());
    }
    
    /**
     * Constructor.
     */
    public JREProxyResolver(ProxySelector proxySelector) {
        this.proxySelector = proxySelector;
    }
    
    @Override
    public Proxy resolve(String url) {
        Proxy detected = null;
        try {
            // A string that is not a valid absolute URI, or whose scheme has no URL handler,
            // resolves to NO_PROXY.
            detected = resolve(new URI(url).toURL());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            detected = ProxyResolving.NO_PROXY;
        }
        return detected;
    }

    @Override
    public Proxy resolve(URL url) {
        Proxy detected = null;
        try {
            String urlString = url.toString();
            logDetecting(urlString);
            // toURI rejects URLs containing unescaped characters such as spaces, and those URLs
            // then fall back to NO_PROXY.
            detected = detect(url.toURI());
            logDetected(urlString, detected);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            detected = ProxyResolving.NO_PROXY;
        }
        return detected;
    }
    
    /**
     * Log information about detection.
     * 
     * @param url the url.
     */
    private void logDetecting(String url) {
        logger.info("Detecting proxy url: " + url);
    }

    /**
     * Detect the proxy to use accordingly to the uri provided.
     * @param uri The URI
     * @return the proxy detected (or NO_PROXY if no proxy)
     */
    private Proxy detect(URI uri) {
        List<Proxy> proxies = proxySelector.select(uri);
        // Only the first proposal is used. ProxySelector.select returns a list containing NO_PROXY
        // when no proxy applies. An empty list throws here and ends as NO_PROXY in the caller.
        return proxies.get(0);
    }
    
    /**
     * Log information about the proxy detected.
     * @param url the url
     * @param proxy the proxy
     */
    private void logDetected(String url, Proxy proxy) {
        logger.info("Proxy for url (" + url + "): " + proxy);
    }
}
