/*
 * Adds nothing to BaseProvider; both constructors forward unchanged, so a double version 2 is
 * stored as "2.0".
 */
package com.tordafen.commons.provider;

public class SecurityProvider extends BaseProvider {

	private static final long serialVersionUID = 1L;

	public SecurityProvider(String name, double version, String info) {
		super(name, version, info);
	}

	public SecurityProvider(String name, String version, String info) {
		super(name, version, info);
	}

}
