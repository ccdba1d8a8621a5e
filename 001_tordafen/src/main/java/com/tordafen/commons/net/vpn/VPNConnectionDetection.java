/*
 * Picks a detector by operating system and returns its answer: Windows checks the OpenVPN adapter,
 * Linux always answers true, any other system false.
 */
package com.tordafen.commons.net.vpn;

import com.tordafen.commons.utils.OSUtils;

public final class VPNConnectionDetection {
	
	private VPNConnectionDetection() {};
	
	public static final boolean isConnected() {
		VPNConnectionDetector detector = null;
		if (OSUtils.isWindows()) {
			detector = WindowsOpenVPNConnectionDetector.INSTANCE;
		} else if (OSUtils.isLinux()) {
			detector = ConnectedVPNConnectionDetector.INSTANCE;
		} else {
			detector = NotConnectedVPNConnectionDetector.INSTANCE;
		}
		return detector.isConnected();
	}
}
