/*
 * Single check reporting whether a VPN connection counts as active.
 */
package com.tordafen.commons.net.vpn;

public interface VPNConnectionDetector {
	
	boolean isConnected();
}
