/*
 * Keeps the name it was built with and converts it through AlgorithmType.NAME on every getter
 * call, caching nothing; toString returns the converted name, not the raw one.
 */
package com.tordafen.commons.algorithm;

public class LP7CommonAlgorithm implements LP7Algorithm {

	private String algorithmName;
	
	public LP7CommonAlgorithm(String algorithmName) {
		this.algorithmName = algorithmName;
	}
	
	@Override
	public String getAlgorithmOID() {
		return AlgorithmType.NAME.toOID(algorithmName);
	}
	
	@Override
	public String getAlgorithmURI() {
		return AlgorithmType.NAME.toURI(algorithmName);
	}
	
	@Override
	public String getAlgorithmName() {
		return AlgorithmType.NAME.toName(algorithmName);
	}
		
	@Override
	public String toString() {
		return getAlgorithmName();
	}
	
}
