package com.tordafen.commons.ejb.naming;

/**
 * Convenience to detect what kind of application
 * containers we're in for determining how JNDI
 * is configured and how we should perform lookups.
 */
public final class JNDISyntaxDetector {

	private JNDISyntaxDetector() {
	}
	
	/**
	 * A jboss.node.name property marks a newer JBoss server, which uses portable names. PORTABLE
	 * is the fallback when no property matches.
	 */
	public static JNDISyntaxType detect() {
		JNDISyntaxType syntaxType = JNDISyntaxType.PORTABLE;
		if (System.getProperty("jboss.server.name") != null
			&& System.getProperty("jboss.node.name") == null) {
			syntaxType = JNDISyntaxType.JBOSS_4;
		} else if (System.getProperty("SAP_J2EE_Engine_Version") != null) {
			syntaxType = JNDISyntaxType.NET_WEAVER;
		}
		return syntaxType;
	}
}
