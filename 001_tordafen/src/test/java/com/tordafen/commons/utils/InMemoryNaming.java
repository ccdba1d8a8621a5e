package com.tordafen.commons.utils;

import java.lang.reflect.Field;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

/**
 * Test stand-in for an application server's naming service: a fresh in-memory simple-jndi context,
 * given to ServiceLocator through setProperties.
 */
public final class InMemoryNaming {

	private InMemoryNaming() {
	}

	/**
	 * Points ServiceLocator at a new, empty in-memory context and returns that context.
	 */
	public static Context install() throws Exception {
		Properties properties = new Properties();
		properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		// simple-jndi then reads "/" as the name separator, matching the names bind splits.
		properties.put("jndi.syntax.separator", "/");
		reset(properties);
		// Taken through ServiceLocator so the tests work on the very context it caches.
		return ServiceLocator.retrieveContext();
	}

	/**
	 * Leaves ServiceLocator as before any lookup: no properties and no context.
	 */
	public static void uninstall() throws Exception {
		reset(null);
	}

	private static void reset(Properties properties) throws ReflectiveOperationException {
		ServiceLocator.setProperties(properties);
		// ServiceLocator keeps its first context for good; the tests drop it to start afresh.
		Field context = ServiceLocator.class.getDeclaredField("context");
		context.setAccessible(true);
		context.set(null, null);
	}

	/**
	 * Binds the object under a slashed name, creating the missing parent contexts.
	 */
	public static void bind(Context context, String name, Object object) throws NamingException {
		// For "app/services/list" this creates "app", then "app/services", then binds the full
		// name.
		int slash = name.indexOf('/');
		while (slash >= 0) {
			try {
				context.createSubcontext(name.substring(0, slash));
			} catch (NameAlreadyBoundException e) {
				// Already there.
			}
			slash = name.indexOf('/', slash + 1);
		}
		context.bind(name, object);
	}
}
