package com.tordafen.commons.ejb.naming;

/**
 * Create naming strategies for EJB for various application
 * servers.
 */
public interface EJBNameFactory {

	/**
	 * Create the local JNDI name of the specified bean class
	 * for the specified interface.
	 *
	 * @param beanClass the bean class
	 * @param interfaceClass the local interface class
	 */
	String createLocalName(Class<?> beanClass, Class<?> interfaceClass);

	/**
	 * Create the local JNDI name of the specified bean name
	 * for the specified interface.
	 *
	 * @param beanName the bean name
	 * @param interfaceClass the local interface class
	 */
	String createLocalName(String beanName, Class<?> interfaceClass);

	/**
	 * Create the remote JNDI name of the specified bean class
	 * for the specified interface.
	 *
	 * @param beanClass the bean class
	 * @param interfaceClass the remote interface class
	 */
	String createRemoteName(Class<?> beanClass, Class<?> interfaceClass);

	/**
	 * Create the remote JNDI name of the specified bean name
	 * for the specified interface.
	 *
	 * @param beanName the bean name
	 * @param interfaceClass the remote interface class
	 */
	String createRemoteName(String beanName, Class<?> interfaceClass);
}
