/*
 * Maps a JNDISyntaxType, such as the one JNDISyntaxDetector returns, to its naming strategy. Each
 * call creates a new factory bound to the given application identifier.
 */
package com.tordafen.commons.ejb.naming;

import com.tordafen.commons.ejb.ApplicationIdentifier;

/**
 * A factory for the EJBName.
 */
public final class EJBNameFactories {

	private EJBNameFactories() {
	}
	
	public static final EJBNameFactory newInstance(
		JNDISyntaxType syntaxType, ApplicationIdentifier applicationIdentifier) {
	
		EJBNameFactory ejbNameFactory = null;
		switch (syntaxType) {
		case PORTABLE:
			ejbNameFactory = new PortableEJBNamesFactory(applicationIdentifier);
			break;
		case JBOSS_4:
			ejbNameFactory = new JBoss4EJBNamesFactory(applicationIdentifier);
			break;
		case NET_WEAVER:
			ejbNameFactory = new NetWeaverEJBNamesFactory(applicationIdentifier);
			break;
		// Reached only by a constant without its own case, which then falls back to portable
		// naming.
		default:
			ejbNameFactory = new PortableEJBNamesFactory(applicationIdentifier);
			break;
		}
		return ejbNameFactory;
	}
}
