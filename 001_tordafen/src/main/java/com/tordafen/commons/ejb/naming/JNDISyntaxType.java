package com.tordafen.commons.ejb.naming;

/**
 * The type of JNDI lookup syntax.
 */
public enum JNDISyntaxType {

	/**
	 * PORTABLE is the default used by both the detector and the factory.
	 */
	PORTABLE,
	JBOSS_4,
	NET_WEAVER;
}
