/*
 * Wraps a digest algorithm and its byte value through the parent class, adding a flag that records
 * whether the value was computed; the flag starts true whichever constructor is used.
 */
package com.tordafen.commons.algorithm;

public class DigestAlgAndValue extends AlgorithmAndValue {

	// Whether the hash value has been computed.
	private boolean computed = true;

	/**
	 * Builds through the three-argument constructor and then clears the flag, since every
	 * constructor leaves it true.
	 */
	public static DigestAlgAndValue getNotComputedInstance(final String algorithm, final byte[] value, final AlgorithmType algorithmType) {
		final DigestAlgAndValue digestAlgAndValue = new DigestAlgAndValue(algorithm, value, algorithmType);
		digestAlgAndValue.setComputed(false);
		return digestAlgAndValue;
	}

	public DigestAlgAndValue() {
		this(null, null);
	}

	public DigestAlgAndValue(final String algorithm, final byte[] value) {
		// default is OID
		this(algorithm, value, AlgorithmType.OID);
	}

	public DigestAlgAndValue(final String algorithm, final byte[] value, final AlgorithmType algorithmType) {
		super(algorithm, value, algorithmType);
	}

	public boolean isComputed() {
		return computed;
	}

	public void setComputed(final boolean computed) {
		this.computed = computed;
	}

}
