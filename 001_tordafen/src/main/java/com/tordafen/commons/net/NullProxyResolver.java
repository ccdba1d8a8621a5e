/*
 * A ProxyResolver whose two lookups always return null, whatever URL is given.
 */
package com.tordafen.commons.net;

import java.net.Proxy;
import java.net.URL;

public class NullProxyResolver implements ProxyResolver {

	@Override
	public Proxy resolve(String url) {
		return null;
	}

	@Override
	public Proxy resolve(URL url) {
		return null;
	}

}
