/*
 * Checked exception raised by LPFix.execute when the destination cannot be used.
 */
package com.tordafen.fileutils.fix;

public class LPFixException extends Exception {

	private static final long serialVersionUID = 1L;

	public LPFixException(String message) {
		super(message);
	}

}
