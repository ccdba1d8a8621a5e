/*
 * Snapshot of a key-value map as a named list of SystemProperty entries sorted by key. The
 * factories read the JVM system properties, the environment, or a named security provider, and
 * createProperties turns the list back into a Properties.
 */
package com.tordafen.commons.system;

import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SystemProperties extends ArrayList<SystemProperty> {

	private static final long serialVersionUID = 1L;

	private String name;

	public static final SystemProperties getSecurityProviderProperties(String name) {
		// Security.getProvider returns null for an unknown name, and the constructor then throws
		// NullPointerException.
		return new SystemProperties(Security.getProvider(name), name);
	}

	public static final SystemProperties getJREProperties() {
		return new SystemProperties(System.getProperties(), "JRE"); //$NON-NLS-1$
	}

	public static final SystemProperties getOSProperties() {
		return new SystemProperties(System.getenv(), "OS"); //$NON-NLS-1$
	}

	private SystemProperties(Map<?, ?> properties, String name) {
		this.name = name;
		Set<?> keys = properties.keySet();
		List<String> keyList = new ArrayList<String>();
		for (Object key : keys) {
			keyList.add(key.toString());
		}
		// Natural String order puts uppercase first, so keys b, A, a come out as A, a, b.
		Collections.sort(keyList);
		for (String key : keyList) {
			this.add(new SystemProperty(key, properties.get(key).toString()));
		}
	}

	public String getName() {
		return name;
	}

	public Properties createProperties() {
		Properties properties = new Properties();
		for (SystemProperty property : this) {
			properties.put(property.getKey(), property.getValue());
		}
		return properties;
	}

}
