/*
 * Builds a JNDI name for the described bean with an EJBNameFactory, then resolves that name
 * through ServiceLocator. The local and remote paths differ only in which name method they call
 * and which interface class they pass to it.
 */
package com.tordafen.commons.ejb.naming;

import com.tordafen.commons.utils.ServiceLocator;

/**
 * Creates EJB instances by building their JNDI names
 * and looking them up through the {@link ServiceLocator}.
 */
public class EJBFactory<T> implements EJBSource<T> {

	private EJBNameFactory ejbNameFactory;
	private EJBDescriptor<T> ejbDescriptor;
	
	public EJBFactory(EJBNameFactory ejbNameFactory, EJBDescriptor<T> ejbDescriptor) {
		this.ejbNameFactory = ejbNameFactory;
		this.ejbDescriptor = ejbDescriptor;
	}
	
	@Override
	public T createLocalInstance() {
		BeanName beanName = ejbDescriptor.getBeanName();
		EJBClasses<T> ejbClasses = ejbDescriptor.getEjbClasses();
		String ejbName = null;
		// A bean named by class takes precedence. The string name is used only when no class was
		// given.
		if (beanName.isNamedByClass()) {
			ejbName = ejbNameFactory.createLocalName(beanName.getBeanClass(), ejbClasses.getLocalInterfaceClass());
		} else {
			ejbName = ejbNameFactory.createLocalName(beanName.getBeanName(), ejbClasses.getLocalInterfaceClass());
		}
		// Whichever name was built, the lookup uses the shared interface class and the default
		// class.
		return ServiceLocator.lookup(ejbClasses.getInterfaceClass(), ejbName, ejbClasses.getDefaultClass());
	}

	@Override
	public T createRemoteInstance() {
		BeanName beanName = ejbDescriptor.getBeanName();
		EJBClasses<T> ejbClasses = ejbDescriptor.getEjbClasses();
		String ejbName = null;
		if (beanName.isNamedByClass()) {
			ejbName = ejbNameFactory.createRemoteName(beanName.getBeanClass(), ejbClasses.getRemoteInterfaceClass());
		} else {
			ejbName = ejbNameFactory.createRemoteName(beanName.getBeanName(), ejbClasses.getRemoteInterfaceClass());			
		}
		return ServiceLocator.lookup(ejbClasses.getInterfaceClass(), ejbName, ejbClasses.getDefaultClass());
	}
}
