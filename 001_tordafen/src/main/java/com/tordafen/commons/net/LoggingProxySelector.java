/*
 * Wraps another ProxySelector and passes each proxy selection and each connection-failure report
 * on to it. It prints a console line before and after every delegated call, so proxy choices and
 * failures can be traced.
 */
package com.tordafen.commons.net;

import com.tordafen.commons.console.ConsoleIO;
import com.tordafen.commons.utils.ArrayUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public class LoggingProxySelector extends ProxySelector {
	private ProxySelector selector;
	private ConsoleIO consoleIO;

	public LoggingProxySelector(ProxySelector selector) {
		this.selector = selector;
		this.consoleIO = new ConsoleIO();
	}

	public List<Proxy> select(URI uri) {
		consoleIO.getOut().println("selector.select()");
		// The wrapped selector's list is returned unchanged, and the second print pairs the URI
		// with that result.
		List<Proxy> proxies = selector.select(uri);
		consoleIO.getOut().println(
				"selector.select(" + uri + ") -> " + proxies);
		return proxies;
	}

	public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
		consoleIO.getOut().println(
				"selector.connectFailed("
						+ ArrayUtils.implode(new Object[] { uri, sa, ioe }, ", ") + ")");
		selector.connectFailed(uri, sa, ioe);
		consoleIO.getOut().println("selector.connectFailed()");
	}
}
