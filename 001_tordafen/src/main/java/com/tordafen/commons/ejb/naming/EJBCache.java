/*
 * Wraps another EJBSource and keeps the first local and the first remote instance it returns,
 * handing those back on later calls.
 */
package com.tordafen.commons.ejb.naming;

/**
 * Caches the local and remote instances created
 * by another {@link EJBSource}.
 */
public class EJBCache<T> implements EJBSource<T> {

	private EJBSource<T> ejbSource;
	private T localInstance;
	private T remoteInstance;
	
	public EJBCache(EJBSource<T> ejbSource) {
		this.ejbSource = ejbSource;
	}
	
	@Override
	public synchronized T createLocalInstance() {
		if (localInstance == null) {
			localInstance = ejbSource.createLocalInstance();
		}
		return localInstance;
	}

	@Override
	public synchronized T createRemoteInstance() {
		if (remoteInstance == null) {
			remoteInstance = ejbSource.createRemoteInstance();
		}
		return remoteInstance;
	}
}
