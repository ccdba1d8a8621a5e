/*
 * Pairs a bean's name, given either by class or by string, with its set of classes. EJBFactory
 * reads both to build a lookup.
 */
package com.tordafen.commons.ejb.naming;

/**
 * Encapsulates a descriptor for an EJB bean.
 */
public class EJBDescriptor<T> {

	private BeanName beanName;
	private EJBClasses<T> ejbClasses;
	
	public EJBDescriptor(BeanName beanName, EJBClasses<T> ejbClasses) {
		this.beanName = beanName;
		this.ejbClasses = ejbClasses;
	}
	
	public BeanName getBeanName() {
		return beanName;
	}
	
	public EJBClasses<T> getEjbClasses() {
		return ejbClasses;
	}
}
