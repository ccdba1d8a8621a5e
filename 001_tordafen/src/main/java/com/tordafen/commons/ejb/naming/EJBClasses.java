package com.tordafen.commons.ejb.naming;

/**
 * Encapsulates all the classes for a particular bean,
 * which are the interface class, local interface class,
 * remote interface class and default class.
 */
public class EJBClasses<T> {

	private Class<T> interfaceClass;
	private Class<? extends T> localInterfaceClass;
	private Class<? extends T> remoteInterfaceClass;
	private Class<? extends T> defaultClass;
	
	/**
	 * The local and remote interface types are used only to build names. The lookup is typed by
	 * interfaceClass, with defaultClass passed alongside it.
	 */
	public EJBClasses(
			Class<T> interfaceClass,
			Class<? extends T> localInterfaceClass, 
			Class<? extends T> remoteInterfaceClass,
			Class<? extends T> defaultClass) {
		this.interfaceClass = interfaceClass;
		this.localInterfaceClass = localInterfaceClass;
		this.remoteInterfaceClass = remoteInterfaceClass;
		this.defaultClass = defaultClass;
	}
	
	public Class<T> getInterfaceClass() {
		return interfaceClass;
	}

	public Class<? extends T> getLocalInterfaceClass() {
		return localInterfaceClass;
	}
	
	public Class<? extends T> getRemoteInterfaceClass() {
		return remoteInterfaceClass;
	}
	
	public Class<? extends T> getDefaultClass() {
		return defaultClass;
	}
}
