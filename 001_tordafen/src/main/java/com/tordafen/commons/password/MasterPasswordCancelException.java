/*
 * Thrown when a master-password prompt returns null; being an IOException, it fits methods that
 * declare IOException.
 */
package com.tordafen.commons.password;

import java.io.IOException;

public class MasterPasswordCancelException extends IOException {
	private static final long serialVersionUID = -6097205724734062143L;

	public MasterPasswordCancelException() {
		super();
	}
}
