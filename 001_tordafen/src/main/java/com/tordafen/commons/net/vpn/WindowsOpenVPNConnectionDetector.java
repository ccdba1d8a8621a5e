/*
 * Reports a VPN as connected when the network interface whose display name matches the OpenVPN TAP
 * adapter exists and is up.
 */
package com.tordafen.commons.net.vpn;

import com.tordafen.commons.utils.LPLogger;

import java.net.NetworkInterface;
import java.util.Enumeration;

class WindowsOpenVPNConnectionDetector implements VPNConnectionDetector {

	private static final String NETWORK_INTERFACE_DISPLAY_NAME = "TAP-Windows Adapter V9 for OpenVPN Connect";
	
	private static final LPLogger logger = LPLogger.getLogger(WindowsOpenVPNConnectionDetector.class);
	
	static final VPNConnectionDetector INSTANCE = new WindowsOpenVPNConnectionDetector();

	private WindowsOpenVPNConnectionDetector() {}

	@Override
	public boolean isConnected() {
		boolean connected = false;
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			boolean interfaceFound = false;
			// Stops at the first interface with a matching name, so only that one's up state
			// counts; with no match the result stays false.
			while(networkInterfaces.hasMoreElements() && !interfaceFound) {
				NetworkInterface networkInterface = networkInterfaces.nextElement();
				if (NETWORK_INTERFACE_DISPLAY_NAME.equals(networkInterface.getDisplayName())) {
					interfaceFound = true;
					connected = networkInterface.isUp();
				}
			}
		} catch (Exception e) {
			// Any failure, such as a SocketException from listing interfaces or checking isUp, is
			// logged and the method returns false.
			logger.error(e.getMessage(), e);
		}	
		return connected;
	}
}
