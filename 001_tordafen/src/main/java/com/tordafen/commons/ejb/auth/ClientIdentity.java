package com.tordafen.commons.ejb.auth;

/**
 * Used to identify a client.
 */
public class ClientIdentity {

	private String ipAddress;
	private String certificateDigest;
	private String apiKey;

	public ClientIdentity() {
	}

	/**
	 * The API key is left null here and can only be set through its setter.
	 */
	public ClientIdentity(String ipAddress, String certificateDigest) {
		this.ipAddress = ipAddress;
		this.certificateDigest = certificateDigest;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @return the certificateDigest
	 */
	public String getCertificateDigest() {
		return certificateDigest;
	}

	/**
	 * @param certificateDigest the certificateDigest to set
	 */
	public void setCertificateDigest(String certificateDigest) {
		this.certificateDigest = certificateDigest;
	}

	/**
	 * @return the apiKey
	 */
	public String getApiKey() {
		return apiKey;
	}

	/**
	 * @param apiKey the apiKey to set
	 */
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
}
