package com.tordafen.commons.password;

/**
 * Supplies master passwords for a single prompt, as old/new pairs for a change, and a retry limit
 * where 0 or less means unlimited.
 */
public interface MasterPasswordProvider {

	public char[] getMasterPassword();

	public int getMaxTryCount();

	public ChangeMasterPassword getNewMasterPassword(boolean oldPasswordKnown);

}
