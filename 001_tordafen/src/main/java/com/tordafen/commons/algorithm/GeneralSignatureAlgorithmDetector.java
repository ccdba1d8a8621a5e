/*
 * Picks a signature mechanism by key algorithm name: RSA and RSASSA-PSS keys go to an RSA detector
 * built with the given version-selection mode, and other keys have their name paired with the
 * parameters' digest name.
 */
package com.tordafen.commons.algorithm;

public class GeneralSignatureAlgorithmDetector implements SignatureAlgorithmDetector {
	
	private SignatureAlgorithmDetector rsaSignatureAlgorithmDetector;

	public GeneralSignatureAlgorithmDetector() {
		// Without an argument, RSA detection uses AUTO_PREFER_1_5.
		this(RSAVersionSelectionMode.AUTO_PREFER_1_5);
	}
	
	public GeneralSignatureAlgorithmDetector(RSAVersionSelectionMode rsaVersionSelectionMode) {
		rsaSignatureAlgorithmDetector = new RSASignatureAlgorithmDetector(rsaVersionSelectionMode);
	}
		
	@Override
	public SignatureMechanism detect(AlgorithmDetectionParameters parameters) {
		String keyAlgorithmName = parameters.getKey().getAlgorithm();
		if (isRSALikeKeyAlgorithm(keyAlgorithmName)) {
			return rsaSignatureAlgorithmDetector.detect(parameters);
		}
		else {
			// This path needs a digest algorithm; a null one throws NullPointerException on the
			// next line.
			LP7MessageDigestAlgorithm messageDigestAlgorithm = parameters.getMessageDigestAlgorithm();
			return new SignatureMechanism(LP7SignatureAlgorithm.getInstance(messageDigestAlgorithm.getAlgorithmName(), keyAlgorithmName), null); 
		}
	}

	private boolean isRSALikeKeyAlgorithm(String algorithmName) {
		// Case-insensitive; a null name matches neither and falls to the generic path.
		return "RSA".equalsIgnoreCase(algorithmName) || "RSASSA-PSS".equalsIgnoreCase(algorithmName); 
	}	
	
}
