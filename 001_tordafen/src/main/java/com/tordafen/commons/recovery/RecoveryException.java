package com.tordafen.commons.recovery;

/**
 * Failure of a recoverable task.
 */
public class RecoveryException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries a message only; no cause can be attached.
	 */
	public RecoveryException(String message) {
		super(message);
	}
}
