/*
 * Chooses the proxy to use for a URL, given as text or as a URL object.
 */
package com.tordafen.commons.net;

import java.net.Proxy;
import java.net.URL;

public interface ProxyResolver {
	Proxy resolve(String url);
	
	Proxy resolve(URL url);
}
