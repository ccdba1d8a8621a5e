/*
 * Password entry for a network credential, identified by host, port, proxy flag, scheme, realm and
 * domain, and carrying a username. The public constructor makes a plain entry. The package-private
 * one lets the password manager attach itself as the decryption engine for encrypted bytes read
 * from file. equals and hashCode cover the identity fields but not the username or password, so a
 * set holds one entry per target.
 */
package com.tordafen.commons.password;

public class NetworkPasswordEntry extends PasswordEntry {
	private boolean isProxy;
	private String host;
	private int port;
	private String realm;
	private String scheme;
	private String domain;
	private String username;

	public NetworkPasswordEntry(String host, int port, boolean isProxy, String realm, String scheme, String domain, String username, byte[] password, boolean isSaved) {
		super(password, isSaved);

		this.host = host;
		this.port = port;
		this.isProxy = isProxy;
		this.realm = realm;
		this.scheme = scheme;
		this.domain = domain;
		this.username = username;
	}

	NetworkPasswordEntry(PasswordDecryptionEngine engine, String host, int port, boolean isProxy, String realm, String scheme, String domain, String username, byte[] password, boolean isEncrypted, boolean isSaved) {
		super(engine, password, isEncrypted, isSaved);

		this.host = host;
		this.port = port;
		this.isProxy = isProxy;
		this.realm = realm;
		this.scheme = scheme;
		this.domain = domain;
		this.username = username;
	}

	public boolean isProxy() {
		return isProxy;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getRealm() {
		return realm;
	}

	public String getScheme() {
		return scheme;
	}

	public String getDomain() {
		return domain;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Host and scheme are compared with equals, the port by value, and realm and domain tolerate
	 * nulls: two nulls are equal, but null and a non-null value are not.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof NetworkPasswordEntry))
			return false;

		NetworkPasswordEntry entry = (NetworkPasswordEntry) o;

		boolean isEquals = (entry.getHost().equals(host) &&
			entry.getScheme().equals(scheme) &&
			entry.getPort() == port &&
			(entry.isProxy == isProxy));

		if (!isEquals) {
			return false;
		}

		String entryRealm = entry.getRealm();
		isEquals = ((entryRealm == realm) || ((entryRealm != null) && entryRealm.equals(realm)));
		if (!isEquals) {
			return false;
		}

		String entryDomain = entry.getDomain();
		isEquals = ((entryDomain == domain) || ((entryDomain != null) && entryDomain.equals(domain)));

		return isEquals;
	}

	@Override
	public int hashCode() {
		String s = host + ":" + Integer.toString(port) + " " + scheme + " " + isProxy;

		if (realm != null) {
			s += "realm=" + realm;
		}

		if (domain != null) {
			s += "domain=" + domain;
		}

		return s.hashCode();
	}
}
