package com.tordafen.commons.ejb;

/**
 * The class uniquely identifying an application
 * that can base application/module naming strategies
 * on.
 */
public final class ApplicationIdentifier {

	private String applicationName;
	private String ejbModuleName;
	private String webModuleName;
	private String servletModuleName;

	public ApplicationIdentifier(
		String applicationName, String ejbModuleName) {

		// The web and servlet module names stay null with this constructor.
		this.applicationName = applicationName;
		this.ejbModuleName = ejbModuleName;
	}

	public ApplicationIdentifier(
		String applicationName, String ejbModuleName, String webModuleName) {

		this.applicationName = applicationName;
		this.ejbModuleName = ejbModuleName;
		this.webModuleName = webModuleName;
	}

	public ApplicationIdentifier(
		String applicationName,
		String ejbModuleName,
		String webModuleName,
		String servletModuleName) {

		this.applicationName = applicationName;
		this.ejbModuleName = ejbModuleName;
		this.webModuleName = webModuleName;
		this.servletModuleName = servletModuleName;
	}

	/**
	 * Create the explicit name of the EJB module. When the servlet module
	 * has the same name as the EJB module, "ejb" is appended.
	 *
	 * @return the explicit name of the EJB module.
	 */
	public String createEJBModuleExplicitName() {
		String explicitName = null;
		// Appending "ejb" keeps the two modules from sharing one name. For example, servlet "app"
		// and EJB "app" produce "appejb"; servlet "web" and EJB "app" leave "app" unchanged. A
		// null servlet name always keeps the EJB name.
		if (servletModuleName != null && servletModuleName.equals(ejbModuleName)) {
			explicitName = ejbModuleName + "ejb";
		} else {
			explicitName = ejbModuleName;
		}
		return explicitName;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getEjbModuleName() {
		return this.ejbModuleName;
	}

	public String getWebModuleName() {
		return this.webModuleName;
	}

	public String getServletModuleName() {
		return servletModuleName;
	}
}
