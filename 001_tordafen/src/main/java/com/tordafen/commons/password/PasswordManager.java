package com.tordafen.commons.password;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collection;

/**
 * Operations of a password store: add or replace an entry, read and clear entries, and change or
 * remove the master password, where null password arguments let an implementation prompt instead.
 */
public interface PasswordManager {
	boolean addEntry(PasswordEntry passwordEntry) throws IOException, GeneralSecurityException;

	Collection<PasswordEntry> entries();

	void clear() throws IOException, GeneralSecurityException;

	void changeMasterPassword( char[] oldPassword, char[] newPassword ) throws IOException, GeneralSecurityException;

	void removeMasterPassword( char[] oldPassword ) throws IOException, GeneralSecurityException;
}
