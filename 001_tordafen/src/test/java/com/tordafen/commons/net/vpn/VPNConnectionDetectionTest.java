/*
 * Checks on Linux only that VPN detection reports a connection; on other systems assumeTrue skips
 * the test instead of failing it.
 */
package com.tordafen.commons.net.vpn;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tordafen.commons.utils.OSUtils;

import org.junit.jupiter.api.Test;

class VPNConnectionDetectionTest {

    @Test
    void linuxReportsConnected() {
        assumeTrue(OSUtils.isLinux());
        assertTrue(VPNConnectionDetection.isConnected());
    }
}
