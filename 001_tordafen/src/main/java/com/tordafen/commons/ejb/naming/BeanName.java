package com.tordafen.commons.ejb.naming;

/**
 * Encapsulates the name of a EJB bean by its name
 * or its class.
 */
public class BeanName {

	private Class<?> beanClass;
	private String name;

	/**
	 * Exactly one of the class or the name is set by each constructor. Passing null to either
	 * constructor leaves both isNamedBy checks false.
	 */
	public BeanName(Class<?> beanClass) {
		this.beanClass = beanClass;
	}

	public BeanName(String beanName) {
		this.name = beanName;
	}

	public boolean isNamedByClass() {
		return beanClass != null;
	}

	public boolean isNamedByName() {
		return name != null;
	}

	public Class<?> getBeanClass() {
		return beanClass;
	}

	public String getBeanName() {
		return name;
	}
}
