/*
 * Template for startup diagnostics: logStartup builds the lines and each subclass's display
 * decides where they go. It emits the given class's package title and version, then every JVM
 * system property, then every environment variable, each as Key: [k] -> Value: [v].
 */
package com.tordafen.commons.system;

public abstract class SystemStartupDisplayer {

	protected SystemStartupDisplayer() {
	}

	public void logStartup(Class<?> c) {
		// Runs unless lp.display.system.properties is set to something other than true, ignoring
		// case; an unset property means display.
		if (SystemUtils.hasValue(SystemUtils.LP_DISPLAY_SYSTEM_PROPERTIES_PROPERTY_NAME, SystemUtils.TRUE, SystemUtils.TRUE)) {
			Package pack = c.getPackage();
			display("Package version (may be null): " + pack.getImplementationTitle() + " v" + pack.getImplementationVersion()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			display("### JRE properties ###"); //$NON-NLS-1$
			SystemProperties jreProperties = SystemProperties.getJREProperties();
			for (SystemProperty systemProperty : jreProperties) {
				display("Key: [" + systemProperty.getKey() + "] -> Value: [" + systemProperty.getValue() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			display("### Environment ###"); //$NON-NLS-1$
			SystemProperties osProperties = SystemProperties.getOSProperties();
			for (SystemProperty systemProperty : osProperties) {
				display("Key: [" + systemProperty.getKey() + "] -> Value: [" + systemProperty.getValue() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

	}

	protected abstract void display(String string);

}
