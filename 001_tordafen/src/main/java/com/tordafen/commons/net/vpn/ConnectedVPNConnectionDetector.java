/*
 * Detector whose isConnected always returns true, shared as a singleton through INSTANCE.
 */
package com.tordafen.commons.net.vpn;

class ConnectedVPNConnectionDetector implements VPNConnectionDetector {

	static final VPNConnectionDetector INSTANCE = new ConnectedVPNConnectionDetector();

	private ConnectedVPNConnectionDetector() {}

	@Override
	public boolean isConnected() {
		return true;
	}
}
