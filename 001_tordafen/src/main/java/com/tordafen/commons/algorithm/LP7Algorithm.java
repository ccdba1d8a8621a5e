/*
 * Gives one algorithm's three identifiers: OID, URI and name.
 */
package com.tordafen.commons.algorithm;

public interface LP7Algorithm {

	public String getAlgorithmOID();
	public String getAlgorithmURI();
	public String getAlgorithmName();
	
}
