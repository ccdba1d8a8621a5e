/*
 * Sets JVM-wide system properties that configure JDK networking; each method overwrites any value
 * already held under its key.
 */
package com.tordafen.commons.net;

public final class NetProperties {
	private NetProperties() {}

	public static void useSystemProxies() {
		System.setProperty("java.net.useSystemProxies", "true");
	}

	public static void allowTransparentNTLMAuthForAllHosts() {
		System.setProperty("jdk.http.ntlm.transparentAuth", "allHosts");
	}
	
	public static void allowUnsafeRenegotiation ()
	{
		System.setProperty("sun.security.ssl.allowUnsafeRenegotiation", "true");
	}
}
