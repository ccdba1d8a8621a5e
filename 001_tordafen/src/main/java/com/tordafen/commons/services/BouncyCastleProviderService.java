/*
 * Service whose start calls SecurityUtils.installBCProvider and whose stop does nothing.
 */
package com.tordafen.commons.services;

import com.tordafen.commons.cert.SecurityUtils;

public class BouncyCastleProviderService implements Service {

	@Override
	public void start() throws Exception {
		SecurityUtils.installBCProvider();
	}

	@Override
	public void stop() throws Exception {
	}

}
