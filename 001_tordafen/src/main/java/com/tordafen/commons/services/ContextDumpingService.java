/*
 * Service that, when started, dumps the ServiceLocator naming context and then the context found
 * under java:, both through one ContextDumper using a four-space indent.
 */
package com.tordafen.commons.services;

import com.tordafen.commons.utils.ContextDumper;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.commons.utils.ServiceLocator;

import javax.naming.Context;

public class ContextDumpingService implements Service {
	
	private static final LPLogger logger = LPLogger.getLogger(ContextDumpingService.class);	

	@Override
	public void start() throws Exception {
		try {
			Context context = ServiceLocator.retrieveContext();
			ContextDumper dumper = new ContextDumper("    "); //$NON-NLS-1$
			dumper.dumpContext(context);
			Context javaContext = ServiceLocator.lookup(Context.class, "java:"); //$NON-NLS-1$
			dumper.dumpContext(javaContext);
		} catch (Exception e) {			
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public void stop() throws Exception {
	}

}
