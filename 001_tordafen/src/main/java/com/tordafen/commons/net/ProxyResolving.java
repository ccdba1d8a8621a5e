/*
 * Static entry points that pick a proxy for a URL through the ProxyResolver held by network
 * parameters. When no resolver is set, they fall back to one built around Proxy.NO_PROXY. The
 * default-resolution methods resolve a fixed probe URL. That URL is read once at class load from a
 * system property, and a built-in URL replaces it when the property is null or empty.
 */
package com.tordafen.commons.net;

import com.tordafen.commons.net.parameters.RuntimeNetworkParameters;
import com.tordafen.commons.net.parameters.ServerParameters;
import com.tordafen.commons.utils.ValidationUtils;

import java.net.Proxy;
import java.net.URL;

public final class ProxyResolving {
	private ProxyResolving() {}

	public static final Proxy NO_PROXY = Proxy.NO_PROXY;
	public static final DefaultProxyResolver NO_PROXY_RESOLVER = new DefaultProxyResolver(NO_PROXY);
	/**
	 * The field is public and not final, so it can be reassigned after class load, and
	 * resolveDefault reads whatever value it holds at call time.
	 */
	public static String DEFAULT_URL;
	
	static
	{
		String defaultURL = System.getProperty("lp.common.net.proxy.default.url");	
		if ( ValidationUtils.isStringNullOrEmpty(defaultURL))
			DEFAULT_URL = "http://www.google.fr";
		else
			DEFAULT_URL = defaultURL;
	}
	
	public static ProxyResolver createFixed(Proxy proxy) {
		return new DefaultProxyResolver(proxy);
	}
	
	public static Proxy resolve(ServerParameters parameters) {
		return resolverOf(parameters).resolve(parameters.getRessourceURL());
	}
	
	public static Proxy resolve(RuntimeNetworkParameters parameters,  URL url) {		
		return resolverOf(parameters).resolve(url);
	}
	
	
	public static Proxy resolveDefault(RuntimeNetworkParameters parameters) {
		return resolveDefault(resolverOf(parameters));
	}

	public static Proxy resolveDefault(ProxyResolver proxyResolver) {
		return proxyResolver.resolve(DEFAULT_URL);
	}

	/**
	 * The parameters' resolver, or the no-proxy resolver when none is set.
	 */
	private static ProxyResolver resolverOf(RuntimeNetworkParameters parameters) {
		ProxyResolver proxyResolver = parameters.getProxyResolver();
		if (proxyResolver == null)
			proxyResolver = NO_PROXY_RESOLVER;

		return proxyResolver;
	}

}
