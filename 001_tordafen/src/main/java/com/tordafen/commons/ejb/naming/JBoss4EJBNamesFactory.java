/*
 * Builds names of the form application/bean/local or application/bean/remote. The interface class
 * argument is ignored, so a bean's local and remote names differ only in their suffix.
 */
package com.tordafen.commons.ejb.naming;

import com.tordafen.commons.ejb.ApplicationIdentifier;

/**
 * Implementation for JBoss 4 JNDI naming configuration.
 * 
 * As an example, a EJB called MyBean in the application app
 * is looked up with app/MyBean/local or app/MyBean/remote.
 */
public final class JBoss4EJBNamesFactory implements EJBNameFactory {

	private static final String LOCAL_BEAN_NAME_SUFFIX = "/local";
	private static final String REMOTE_BEAN_NAME_SUFFIX = "/remote";
	
	private String containerNamePrefix;

	public JBoss4EJBNamesFactory(ApplicationIdentifier applicationIdentifier) {
		// Computed once from the application name. For application app, the prefix is app/.
		containerNamePrefix = applicationIdentifier.getApplicationName() + "/";
	}

	@Override
	public final String createLocalName(Class<?> beanClass, Class<?> interfaceClass) {
		return createName(beanClass, LOCAL_BEAN_NAME_SUFFIX);
	}

	@Override
	public String createLocalName(String beanName, Class<?> beanInterface) {
		return createName(beanName, LOCAL_BEAN_NAME_SUFFIX); 
	}

	@Override
	public final String createRemoteName(Class<?> beanClass, Class<?> interfaceClass) {
		return createName(beanClass, REMOTE_BEAN_NAME_SUFFIX);
	}

	@Override
	public String createRemoteName(String beanName, Class<?> beanInterface) {
		return createName(beanName, REMOTE_BEAN_NAME_SUFFIX);
	}

	private final String createName(Class<?> beanClass, String suffix) {
		// Uses the simple class name without its package. Two bean classes with the same simple
		// name in different packages therefore get the same JNDI name.
		return createName(beanClass.getSimpleName(), suffix);
	}

	private final String createName(String beanName, String suffix) {
		return containerNamePrefix
				+ beanName
				+ suffix;
	}
}
