/*
 * Tests Services, BouncyCastleProviderService and ContextDumpingService using dynamic proxies in
 * place of real services and naming contexts. Both kinds of proxy append each call to the static
 * CALLS list, so each test asserts behaviour through the exact call sequence. ServiceLocator
 * caches its naming context in a static field, so setup and teardown clear it by reflection, and
 * teardown restores the saved properties.
 */
package com.tordafen.commons.services;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.utils.ServiceLocator;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.spi.InitialContextFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServicesTest {

	/**
	 * Static so that the proxy handlers can write to it; it is cleared before each test.
	 */
	private static final List<String> CALLS = new ArrayList<>();

	private Properties savedProperties;

	/** Serves a root context that binds a subcontext and a plain value. */
	public static class TreeContextFactory implements InitialContextFactory {
		@Override
		public Context getInitialContext(Hashtable<?, ?> environment) {
			// Only the root has bindings: a nested context and a string, which the dumper lists
			// but cannot descend into.
			Context sub = context("sub", Map.of());
			return context("root", Map.of("sub", sub, "value", "text"));
		}
	}

	/**
	 * toString answers without recording, so printing a context adds nothing to CALLS. lookup
	 * returns the proxy itself, so any looked-up name resolves to this same context.
	 */
	private static Context context(String name, Map<String, Object> bindings) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
				(proxy, method, args) -> {
					if ("toString".equals(method.getName())) {
						return name;
					}
					CALLS.add(name + "." + method.getName());
					switch (method.getName()) {
					case "getNameInNamespace":
						return name;
					case "lookup":
						return proxy;
					case "list":
					case "listBindings":
						List<Object> entries = new ArrayList<>();
						// list yields name-and-class pairs and listBindings yields the bound
						// objects, both built from the same map.
						bindings.forEach((key, value) -> entries.add("list".equals(method.getName())
								? new NameClassPair(key, value.getClass().getName()) : new Binding(key, value)));
						return enumeration(entries.iterator());
					default:
						return null;
					}
				});
	}

	/**
	 * Backs both the JNDI methods and the Enumeration methods with one iterator, so mixing the two
	 * calls still walks each entry once.
	 */
	private static NamingEnumeration<?> enumeration(Iterator<Object> iterator) {
		return (NamingEnumeration<?>) Proxy.newProxyInstance(NamingEnumeration.class.getClassLoader(),
				new Class<?>[] { NamingEnumeration.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "hasMore":
					case "hasMoreElements":
						return iterator.hasNext();
					case "next":
					case "nextElement":
						return iterator.next();
					default:
						return null;
					}
				});
	}

	/** Records its calls in CALLS; the one named "failing" throws. */
	private static Service recording(String name) {
		// Each call is recorded before the failing check, so a throwing call still shows in CALLS.
		return (Service) Proxy.newProxyInstance(Service.class.getClassLoader(), new Class<?>[] { Service.class },
				(proxy, method, args) -> {
					CALLS.add(method.getName() + " " + name);
					if ("failing".equals(name)) {
						throw new IllegalStateException(method.getName() + " failed");
					}
					return null;
				});
	}

	@BeforeEach
	void resetLocator() throws Exception {
		savedProperties = ServiceLocator.getProperties();
		// Without this, ServiceLocator would reuse a context built under another test's
		// properties.
		setCachedContext(null);
		CALLS.clear();
	}

	@AfterEach
	void restoreLocator() throws Exception {
		ServiceLocator.setProperties(savedProperties);
		setCachedContext(null);
	}

	private static void setCachedContext(Context context) throws Exception {
		Field field = ServiceLocator.class.getDeclaredField("context");
		field.setAccessible(true);
		field.set(null, context);
	}

	@Test
	void startsChildrenInOrderAndStopsThemInReverse() throws Exception {
		Services services = new Services(Arrays.asList(recording("a"), recording("failing"), recording("c")));
		services.start();
		services.stop();
		// The failing service's exceptions are absorbed: later services still start, stop runs in
		// reverse order, and neither start nor stop throws.
		assertEquals(List.of("start a", "start failing", "start c", "stop c", "stop failing", "stop a"), CALLS);
	}

	@Test
	void bouncyCastleServiceInstallsTheProvider() throws Exception {
		Provider previous = Security.getProvider("BC");
		// Provider positions are 1-based. If BC was not installed, indexOf gives -1, leaving 0,
		// and nothing is reinserted.
		int position = Arrays.asList(Security.getProviders()).indexOf(previous) + 1;
		try {
			new BouncyCastleProviderService().start();
			assertSame(SecurityUtils.getBouncyCastleProvider(), Security.getProvider("BC"));
		} finally {
			// Puts back the earlier provider so later tests see the provider list as it was.
			Security.removeProvider("BC");
			if (previous != null) {
				Security.insertProviderAt(previous, position);
			}
		}
	}

	@Test
	void contextDumpingServiceWalksTheJndiTree() throws Exception {
		Properties properties = new Properties();
		// The factory is given by class name, so InitialContext creates it reflectively.
		properties.put(Context.INITIAL_CONTEXT_FACTORY, TreeContextFactory.class.getName());
		ServiceLocator.setProperties(properties);
		new ContextDumpingService().start();
		// The dump goes depth-first: the root's name, list and bindings, then the nested context;
		// the string binding adds no calls.
		assertEquals(List.of("root.getNameInNamespace", "root.list", "root.listBindings", "sub.getNameInNamespace",
				"sub.list", "sub.listBindings"), CALLS.subList(0, 6));
		// The "java:" context is then looked up and dumped as well.
		assertEquals("root.lookup", CALLS.get(6));
		// Six calls for the tree, one lookup, then the same six again because the lookup returns
		// the root proxy itself, for 13 in all.
		assertEquals(13, CALLS.size());
	}

	@Test
	void contextDumpingServiceNeverThrowsWithoutJndi() {
		// With no properties, no factory from this test is configured; start absorbs the naming
		// failure and no proxy is ever called.
		ServiceLocator.setProperties(null);
		assertDoesNotThrow(() -> new ContextDumpingService().start());
		assertEquals(List.of(), CALLS);
	}
}
