package com.tordafen.commons.ejb.naming;

import com.tordafen.commons.ejb.ApplicationIdentifier;

/**
 * Portable global JNDI naming configuration. The local and
 * remote names of a bean are the same.
 * 
 * As an example, a EJB called MyBean in the module module of the
 * application app is looked up with
 * java:global/app/module/MyBean!fully.qualified.InterfaceName.
 */
public final class PortableEJBNamesFactory implements EJBNameFactory {

	private static final String JAVA_GLOBAL_PREFIX = "java:global/";

	private String containerNamePrefix;

	/**
	 * The EJB module name comes from createEJBModuleExplicitName, which may append "ejb" when the
	 * servlet module has the same name.
	 */
	public PortableEJBNamesFactory(ApplicationIdentifier applicationIdentifier) {
		String applicationName = applicationIdentifier.getApplicationName();
		String ejbModuleName = applicationIdentifier.createEJBModuleExplicitName();
		containerNamePrefix = JAVA_GLOBAL_PREFIX
				+ applicationName
				+ "/"
				+ ejbModuleName
				+ "/";
	}

	@Override
	public final String createLocalName(Class<?> beanClass, Class<?> interfaceClass) {
		return createName(beanClass, interfaceClass);
	}

	@Override
	public String createLocalName(String beanName, Class<?> beanInterface) {
		return createName(beanName, beanInterface);
	}
	
	@Override
	public final String createRemoteName(Class<?> beanClass, Class<?> interfaceClass) {
		return createName(beanClass, interfaceClass);
	}

	@Override
	public String createRemoteName(String beanName, Class<?> beanInterface) {
		return createName(beanName, beanInterface);
	}

	private String createName(Class<?> beanClass, Class<?> interfaceClass) {
		return createName(beanClass.getSimpleName(), interfaceClass);
	}
	
	/**
	 * For example, application "app", module "mod" and bean "B" with interface x.I give
	 * "java:global/app/mod/B!x.I". Local and remote names are identical.
	 */
	private String createName(String beanName, Class<?> interfaceClass) {
		return containerNamePrefix
				+ beanName
				+ "!"
				+ interfaceClass.getName();
	}
}
