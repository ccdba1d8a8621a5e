package com.tordafen.commons.ejb.naming;

/**
 * A generic abstraction to represent a source for 
 * creating EJB instances.
 */
public interface EJBSource<T> {

	/**
	 * Create a EJB instance using its local interface.
	 * 
	 * @return the EJB instance
	 */
	public T createLocalInstance();

	/**
	 * Create a EJB instance using its remote interface.
	 * 
	 * @return the EJB instance
	 */
	public T createRemoteInstance();
}
