/*
 * Detector whose isConnected always returns false, shared as a singleton through INSTANCE.
 */
package com.tordafen.commons.net.vpn;

class NotConnectedVPNConnectionDetector implements VPNConnectionDetector {

	static final VPNConnectionDetector INSTANCE = new NotConnectedVPNConnectionDetector();

	private NotConnectedVPNConnectionDetector() {}

	@Override
	public boolean isConnected() {
		return false;
	}

}
