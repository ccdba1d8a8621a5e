/*
 * Lifecycle contract with a start step and a stop step, each allowed to throw any exception.
 */
package com.tordafen.commons.services;

public interface Service {

	void start() throws Exception;
	
	void stop() throws Exception;
	
}
