/*
 * Builds names from a fixed vendor segment, the application name, a LOCAL/ or REMOTE/ prefix, the
 * bean name and the fully qualified interface name, joined by slashes. Unlike the JBoss 4
 * strategy, the interface class is part of the name.
 */
package com.tordafen.commons.ejb.naming;

import com.tordafen.commons.ejb.ApplicationIdentifier;

/**
 * A EJB naming strategy for NetWeaver. The name contains a vendor name,
 * the application name, a LOCAL/ or REMOTE/ prefix, the bean name
 * and the interface class name.
 */
public final class NetWeaverEJBNamesFactory implements EJBNameFactory {

	private static final String LOCAL_BEAN_NAME_PREFIX = "LOCAL/";
	private static final String REMOTE_BEAN_NAME_PREFIX = "REMOTE/";
	private static final String DEFAULT_VENDOR = "tordafen.com";	
	
	private String containerNamePrefix;

	/**
	 * The vendor and application segments are fixed at construction. Only the prefix, the bean
	 * name and the interface vary per call.
	 */
	public NetWeaverEJBNamesFactory(ApplicationIdentifier applicationIdentifier) {
		containerNamePrefix = DEFAULT_VENDOR
			+ "/"
			+ applicationIdentifier.getApplicationName()
			+ "/";
	}

	@Override
	public final String createLocalName(Class<?> beanClass, Class<?> interfaceClass) {
		return createName(LOCAL_BEAN_NAME_PREFIX, beanClass, interfaceClass);
	}

	@Override
	public String createLocalName(String beanName, Class<?> beanInterface) {
		return createName(LOCAL_BEAN_NAME_PREFIX, beanName, beanInterface);
	}

	@Override
	public final String createRemoteName(Class<?> beanClass, Class<?> interfaceClass) {
		return createName(REMOTE_BEAN_NAME_PREFIX, beanClass, interfaceClass);
	}

	@Override
	public String createRemoteName(String beanName, Class<?> beanInterface) {
		return createName(REMOTE_BEAN_NAME_PREFIX, beanName, beanInterface);
	}

	public final String createName(String prefix, Class<?> beanClass, Class<?> interfaceClass) {
		return createName(prefix, beanClass.getSimpleName(), interfaceClass);
	}
	
	/**
	 * For application app, bean MyBean and interface com.x.MyLocal, the local name ends in
	 * app/LOCAL/MyBean/com.x.MyLocal after the vendor segment.
	 */
	public final String createName(String prefix, String beanName, Class<?> interfaceClass) {
		return containerNamePrefix
				+ prefix
				+ beanName
				+ "/"
				+ interfaceClass.getName();
	}	
}
