/*
 * Composite Service that is itself a list of services. start runs them in list order and stop runs
 * them in reverse, so [A, B, C] stops as C, B, A. Because Services is itself a Service, lists can
 * be nested.
 */
package com.tordafen.commons.services;

import com.tordafen.commons.utils.LPLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class Services extends ArrayList<Service> implements Service {	

	private static final long serialVersionUID = 1L;
	
	private static final LPLogger logger = LPLogger.getLogger(Services.class);	
	
	public Services() {
		super();
	}
	
	public Services(Collection<? extends Service> services) {
		super(services);
	}
	
	@Override
	public void start() throws Exception {		
		for (Service service : this) {
			try {
				String serviceName = service.getClass().getName();
				logger.info("Starting service " + serviceName); //$NON-NLS-1$
				service.start();
				logger.info("Service started " + serviceName); //$NON-NLS-1$
			} catch (Exception e) {
				logger.fatal(e.getMessage(), e);
			}			
		}
	}
		
	@Override
	public void stop() throws Exception {
		// Reverses a copy, which leaves this list's order intact for later starts.
		Services servicesToStop = new Services(this);
		Collections.reverse(servicesToStop);
		for (Service service : servicesToStop) {
			try {
				String serviceName = service.getClass().getName();
				logger.info("Stopping service " + serviceName); //$NON-NLS-1$
				service.stop();
				logger.info("Service stopped " + serviceName); //$NON-NLS-1$
			} catch (Exception e) {
				logger.fatal(e.getMessage(), e);
			}					
		}
	}

}
