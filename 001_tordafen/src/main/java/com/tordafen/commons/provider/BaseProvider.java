/*
 * Concrete Provider subclass; the double constructor stores the version as text via
 * Double.toString, so 1 becomes "1.0".
 */
package com.tordafen.commons.provider;

import java.security.Provider;

public class BaseProvider extends Provider {

	private static final long serialVersionUID = 1L;

	public BaseProvider(String name, double version, String info) {
		super(name, Double.toString(version), info);
	}
	
	public BaseProvider(String name, String version, String info) {
		super(name, version, info);
	}

}
