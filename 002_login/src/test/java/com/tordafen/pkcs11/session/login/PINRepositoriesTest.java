/*
 * Tests PINRepositories, which keeps PINs by token identifier, user type and usage, and
 * PINRepository, which keeps one token's PINs by user type and usage. It checks lookup, removal
 * that wipes the array, clearing per token and for all, and what a lookup returns after each.
 */
package com.tordafen.pkcs11.session.login;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tordafen.pkcs11.session.SessionUserType;
import com.tordafen.pkcs11.token.TokenIdentifier;

import org.junit.jupiter.api.Test;

class PINRepositoriesTest {

	@Test
	void setGetRemoveAndClear() throws Exception {
		PINRepositories repositories = new PINRepositories();
		TokenIdentifier token = TokenIdentifier.getInstance("42", "label");
		char[] userPIN = "1234".toCharArray();
		char[] soPIN = "5678".toCharArray();
		repositories.setUserPIN(token, PINUsage.LOGIN, userPIN);
		repositories.setSOPIN(token, PINUsage.LOGIN, soPIN);

		// A new identifier with the same serial and hash finds the PIN, since TokenIdentifier
		// compares by value; assertSame shows the stored array is the caller's own.
		assertSame(userPIN, repositories.getPIN(TokenIdentifier.getInstance("42", "label"), SessionUserType.USER, PINUsage.LOGIN));
		assertSame(soPIN, repositories.getPIN(token, SessionUserType.SO, PINUsage.LOGIN));

		repositories.removeUserPIN(token, PINUsage.LOGIN);
		assertNull(repositories.getPIN(token, SessionUserType.USER, PINUsage.LOGIN));
		// Removal overwrites the stored array with spaces, four for "1234", so the caller's array
		// is wiped as well.
		assertArrayEquals("    ".toCharArray(), userPIN);
		assertSame(soPIN, repositories.getPIN(token, SessionUserType.SO, PINUsage.LOGIN));

		repositories.clearSOPINs(token);
		assertNull(repositories.getPIN(token, SessionUserType.SO, PINUsage.LOGIN));

		repositories.clearAllPINs();
		// After clearAllPINs the lookup throws the cancellation, where after a removal it returned
		// null.
		assertThrows(PKCS11AuthenticationCanceledException.class, () -> repositories.getPIN(token, SessionUserType.USER, PINUsage.LOGIN));

		PINRepository repository = new PINRepository();
		repository.setPIN(PINUsage.LOGIN, soPIN, SessionUserType.SO);
		// A PIN set for SO is not returned for USER; after clearAllPINs this repository returns
		// null rather than throwing.
		assertNull(repository.getPIN(SessionUserType.USER, PINUsage.LOGIN));
		assertSame(soPIN, repository.getPIN(SessionUserType.SO, PINUsage.LOGIN));
		repository.clearAllPINs();
		assertNull(repository.getPIN(SessionUserType.SO, PINUsage.LOGIN));
	}

}
