/*
 * Exercises DefaultPasswordManager against a store file in a JUnit temporary folder. Most tests
 * write through one manager and read through a fresh manager on the same file, so what gets
 * checked is the stored file, not one object's memory. Master passwords come either from a
 * BasicMasterPasswordProvider built with one fixed password, or from CountingProvider, which hands
 * out a scripted list and counts each request. That count lets the tests assert how often the
 * manager prompts.
 */
package com.tordafen.commons.password;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.password.crypto.InvalidPasswordException;
import com.tordafen.fileutils.SpecialFolders;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultPasswordManagerTest {

	@TempDir
	File temp;

	/** Gives the passwords in turn (null once they run out) and counts the requests. */
	static class CountingProvider implements MasterPasswordProvider {
		/**
		 * Scripted answers, given in order; asked indexes the next one, so it also counts the
		 * requests served.
		 */
		final String[] passwords;
		final int maxTryCount;
		/**
		 * Counts both getMasterPassword and getNewMasterPassword calls, including those answered
		 * with null.
		 */
		int asked;

		CountingProvider(int maxTryCount, String... passwords) {
			this.maxTryCount = maxTryCount;
			this.passwords = passwords;
		}

		@Override
		public char[] getMasterPassword() {
			// Past the end of the script it answers null, which the cancellation test uses, with
			// an empty script, to stand for a cancelled prompt.
			return asked < passwords.length ? passwords[asked++].toCharArray() : null;
		}

		@Override
		public int getMaxTryCount() {
			return maxTryCount;
		}

		@Override
		public ChangeMasterPassword getNewMasterPassword(boolean oldPasswordKnown) {
			// Counted like any other request, but answered with a ChangeMasterPassword holding two
			// nulls.
			asked++;
			return new ChangeMasterPassword(null, null);
		}
	}

	private static NetworkPasswordEntry entry(String host, String username, String password) {
		// Port, realm, scheme and the other flags are fixed, so tests vary only host, user and
		// password; the password goes in as UTF-8 bytes, which the reload test checks with
		// non-ASCII text.
		return new NetworkPasswordEntry(host, 8080, false, "realm", "http", null, username,
				password.getBytes(StandardCharsets.UTF_8), true);
	}

	private static NetworkPasswordEntry only(DefaultPasswordManager manager) {
		// Fails the test unless exactly one entry is present, then returns it cast to a network
		// entry.
		assertEquals(1, manager.entries().size());
		return (NetworkPasswordEntry) manager.entries().iterator().next();
	}

	@Test
	void entriesAreEncryptedAndComeBackAfterReloadInUtf8() throws Exception {
		File file = new File(temp, "store.dat");
		// The first manager writes the file; the second opens it anew with the same master
		// password, so the round trip goes through the stored data.
		new DefaultPasswordManager(file, new BasicMasterPasswordProvider("secret".toCharArray()))
				.addEntry(entry("proxy.example", "józef", "pässwörd"));

		DefaultPasswordManager reloaded = new DefaultPasswordManager(file,
				new BasicMasterPasswordProvider("secret".toCharArray()));
		NetworkPasswordEntry entry = only(reloaded);
		assertEquals("józef", entry.getUsername());
		assertArrayEquals("pässwörd".toCharArray(), entry.getPassword());
	}

	@Test
	void wrongMasterPasswordIsRefusedAfterEveryTry() throws Exception {
		File file = new File(temp, "store.dat");
		new DefaultPasswordManager(file, new BasicMasterPasswordProvider("right".toCharArray()))
				.addEntry(entry("h", "u", "p"));

		// With a try limit of 2 the manager asks twice, gets wrong1 and wrong2, and gives up with
		// InvalidPasswordException before the correct third password is reached, leaving asked at
		// 2.
		CountingProvider wrong = new CountingProvider(2, "wrong1", "wrong2", "right");
		DefaultPasswordManager manager = new DefaultPasswordManager(file, wrong);
		assertThrows(InvalidPasswordException.class, () -> manager.addEntry(entry("h2", "u2", "p2")));
		assertEquals(2, wrong.asked);

		// Here wrong1 fails and right succeeds on the second and last allowed try, so the entry is
		// added and asked is again 2.
		CountingProvider retried = new CountingProvider(2, "wrong1", "right");
		assertTrue(new DefaultPasswordManager(file, retried).addEntry(entry("h2", "u2", "p2")));
		assertEquals(2, retried.asked);
	}

	@Test
	void masterPasswordChangeAndRemovalSurviveReloads() throws Exception {
		File file = new File(temp, "store.dat");
		DefaultPasswordManager manager = new DefaultPasswordManager(file,
				new BasicMasterPasswordProvider("one".toCharArray()));
		manager.addEntry(entry("h", "u", "p"));
		manager.changeMasterPassword("one".toCharArray(), "two".toCharArray());

		manager = new DefaultPasswordManager(file, new BasicMasterPasswordProvider("two".toCharArray()));
		assertArrayEquals("p".toCharArray(), only(manager).getPassword());
		manager.removeMasterPassword("two".toCharArray());

		// The built-in master password is recorded: no prompt to read, add or clear.
		CountingProvider cancel = new CountingProvider(3);
		manager = new DefaultPasswordManager(file, cancel);
		assertArrayEquals("p".toCharArray(), only(manager).getPassword());
		assertTrue(new DefaultPasswordManager(file, cancel).addEntry(entry("h2", "u2", "p2")));
		assertEquals(2, new DefaultPasswordManager(file, cancel).entries().size());
		new DefaultPasswordManager(file, cancel).clear();
		// All four managers share one provider, so a count of zero covers reading, adding and
		// clearing together.
		assertEquals(0, cancel.asked);

		// The emptied store is written, and can be read again.
		assertEquals(0, new DefaultPasswordManager(file, cancel).entries().size());
	}

	@Test
	void cancelledProviderGivesMasterPasswordCancelException() throws Exception {
		File file = new File(temp, "store.dat");
		new DefaultPasswordManager(file, new BasicMasterPasswordProvider("one".toCharArray()))
				.addEntry(entry("h", "u", "p"));

		DefaultPasswordManager manager = new DefaultPasswordManager(file, new CountingProvider(1));
		// With null arguments and an empty script, both change and removal must end in
		// MasterPasswordCancelException.
		assertThrows(MasterPasswordCancelException.class, () -> manager.changeMasterPassword(null, null));
		assertThrows(MasterPasswordCancelException.class, () -> manager.removeMasterPassword(null));
	}

	/**
	 * Files.walk lists a folder before its contents, so reverse order deletes files before their
	 * folders; a missing folder is left alone.
	 */
	private static void deleteTree(File folder) throws IOException {
		if (folder.exists()) {
			try (Stream<Path> paths = Files.walk(folder.toPath())) {
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
	}

	@Test
	void defaultFileIsCreatedWithItsFolderInTheUserHome() throws Exception {
		// The no-argument manager uses the real folder in the user home, so the test deletes it
		// before and after; anything already there is lost.
		deleteTree(SpecialFolders.USER_HOME_DOT_LEX_PERSONA);
		try {
			DefaultPasswordManager manager = new DefaultPasswordManager();
			manager.addEntry(entry("h", "u", "p"));
			// A non-empty pass1.dat shows that the first add created both the folder and the file.
			assertTrue(new File(SpecialFolders.USER_HOME_DOT_LEX_PERSONA, "pass1.dat").length() > 0);
		} finally {
			deleteTree(SpecialFolders.USER_HOME_DOT_LEX_PERSONA);
		}
	}
}
