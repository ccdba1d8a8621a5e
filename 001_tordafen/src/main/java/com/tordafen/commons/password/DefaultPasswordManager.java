/*
 * Keeps a set of password entries backed by one file, encrypting the passwords of saved entries
 * under a master password and protecting the stored entry list with a MAC. The constructor
 * resolves the file and the password provider, then loads the file if it has content. Loading
 * parses the store, builds a DecryptionService from the stored algorithm, salt and iteration
 * count, and creates network entries that hold encrypted bytes with this manager as their
 * decryption engine, so each decrypts lazily through decrypt(). Adding, clearing and changing or
 * removing the master password first settle a verified master password in masterPasswordCache.
 * store() then re-encrypts each saved network entry, computes the MAC, records whether a built-in
 * password is in use and rewrites the whole file.
 */
package com.tordafen.commons.password;

import com.tordafen.commons.password.crypto.DecryptionService;
import com.tordafen.commons.password.crypto.EncryptionService;
import com.tordafen.commons.password.crypto.InvalidPasswordException;
import com.tordafen.commons.password.crypto.MacUtils;
import com.tordafen.commons.password.plaintext.PasswordStoreObjectIdentifiers;
import com.tordafen.commons.password.plaintext.PlainTextNetworkPasswordEntry;
import com.tordafen.commons.password.plaintext.PlainTextPasswordEntries;
import com.tordafen.commons.password.plaintext.PlainTextPasswordEntry;
import com.tordafen.commons.password.plaintext.PlainTextPasswordStore;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.SpecialFolders;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.IllegalBlockSizeException;

public class DefaultPasswordManager implements PasswordManager, PasswordDecryptionEngine {

	private static final LPLogger logger = LPLogger.getLogger(DefaultPasswordManager.class);
	/**
	 * MAC input checked in testMasterPassword when the loaded store has no entries section.
	 */
	private static final byte[] EMPTY_DATA_MAC = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
	/**
	 * File name used under the user-home folder when the constructor gets no file.
	 */
	private static final String DEFAULT_FILE = "pass1.dat";
	// Built-in master passwords; the store records (index + 1) when one of them is in use
	private static final char[][] DEFAULT_MASTER_PASSWORDS = { { 'c','h','a','n','g','e','i','t' } };
	private File passwordFile;
	/**
	 * Last master password that was verified or used to write; null until one is resolved, and
	 * decrypt, addEntry and clear reuse it instead of prompting again.
	 */
	private char[] masterPasswordCache;
	/**
	 * Parsed file content; null while the file is empty and nothing has been stored, which every
	 * method treats as "no store yet".
	 */
	private PlainTextPasswordStore plainTextPasswordStore;
	/**
	 * Uniqueness follows NetworkPasswordEntry.equals, so two entries for the same host, scheme,
	 * port, proxy flag, realm and domain count as one even if usernames differ.
	 */
	private Set<PasswordEntry> passwordEntries;
	/**
	 * JCE provider handed to the encryption and decryption services; may be null.
	 */
	private Provider provider;

	/**
	 * Created lazily in store() and recreated whenever a new master password is written.
	 */
	private EncryptionService encryptionService;
	/**
	 * Only set by load() when the file has an entries section; decrypt() depends on it.
	 */
	private DecryptionService decryptionService;

	private MasterPasswordProvider passwordProvider;

	public DefaultPasswordManager() throws IOException, GeneralSecurityException {
		this(null, null, null);
	}

	public DefaultPasswordManager(Provider jceProvider) throws IOException, GeneralSecurityException {
		this(null, null, jceProvider);
	}

	public DefaultPasswordManager(MasterPasswordProvider passwordProvider) throws IOException, GeneralSecurityException {
		this(null, passwordProvider, null);
	}

	public DefaultPasswordManager(MasterPasswordProvider passwordProvider, Provider jceProvider) throws IOException, GeneralSecurityException {
		this(null, passwordProvider, jceProvider);
	}

	public DefaultPasswordManager(File passwordFile, MasterPasswordProvider passwordProvider) throws IOException, GeneralSecurityException {
		this(passwordFile, passwordProvider, null);
	}

	/**
	 * A null file selects the default file and a null provider selects a built-in-password
	 * provider; the existing file is parsed only when it is non-empty.
	 */
	public DefaultPasswordManager(File passwordFile, MasterPasswordProvider passwordProvider, Provider jceProvider)
			throws IOException, GeneralSecurityException {
		if (passwordFile == null) {
			this.passwordFile = new File(SpecialFolders.USER_HOME_DOT_LEX_PERSONA, DEFAULT_FILE);
			// The parent folder must exist before createNewFile, which would otherwise fail with
			// an IOException.
			this.passwordFile.getParentFile().mkdirs();

			// A freshly created file has length 0, so the load below is skipped and the store
			// stays null.
			if (!this.passwordFile.exists() && this.passwordFile.createNewFile()) {
				logger.debug("created : " + this.passwordFile.getAbsolutePath());
			}

		} else {
			this.passwordFile = passwordFile;
		}

		if (passwordProvider == null) {
			this.passwordProvider = new BasicMasterPasswordProvider(DEFAULT_MASTER_PASSWORDS[0]);
		} else {
			this.passwordProvider = passwordProvider;
		}

		this.provider = jceProvider;
		this.passwordEntries = new HashSet<>();

		if (this.passwordFile.length() > 0) {
			load();
		}
	}

	@Override
	public void changeMasterPassword(char[] oldPassword, char[] newPassword) throws IOException, GeneralSecurityException {
		char[] realOldPassword = oldPassword;
		char[] realNewPassword = newPassword;

		if ((realOldPassword == null) && (realNewPassword == null)) {
			if ((plainTextPasswordStore != null) && (plainTextPasswordStore.getMasterPasswordIndex() > 0)) {
				realOldPassword = DEFAULT_MASTER_PASSWORDS[plainTextPasswordStore.getMasterPasswordIndex() - 1];

				ChangeMasterPassword changePassword = passwordProvider.getNewMasterPassword(true);

				realNewPassword = changePassword.getNewPassword();

			} else {
				ChangeMasterPassword changePassword = passwordProvider.getNewMasterPassword(false);

				realOldPassword = changePassword.getOldPassword();
				realNewPassword = changePassword.getNewPassword();
			}

		} else {
			if (realOldPassword == null) {
				if ((plainTextPasswordStore != null) && (plainTextPasswordStore.getMasterPasswordIndex() > 0)) {
					realOldPassword = DEFAULT_MASTER_PASSWORDS[plainTextPasswordStore.getMasterPasswordIndex() - 1];

				} else {
					throw new InvalidPasswordException();
				}
			} else if (realNewPassword == null) {
				ChangeMasterPassword changePassword = passwordProvider.getNewMasterPassword(true);

				realNewPassword = changePassword.getNewPassword();
			}
		}

		// Provider prompts return null on cancel, which ends the change here before anything is
		// written.
		if ((realOldPassword == null) || (realNewPassword == null)) {
			throw new MasterPasswordCancelException();
		}

		// With an existing store the old password must pass the MAC check. It is then cached so
		// that getPassword on each saved entry can decrypt through decrypt() and keep the
		// plaintext in the entry, letting store() re-encrypt it under the new password.
		if (plainTextPasswordStore != null) {
			if (testMasterPassword(realOldPassword)) {
				masterPasswordCache = realOldPassword;

				for (PasswordEntry passwordEntry : passwordEntries) {
					if (passwordEntry.isSaved()) {
						try {
							passwordEntry.getPassword();
						} catch (MasterPasswordCancelException e) {
							logger.error(e.getMessage(), e);
							// A cancelled prompt during decryption leaves the file and the cached
							// password as they are.
							return;
						}
					}
				}

			} else {
				throw new InvalidPasswordException();
			}
		}

		// Compares by identity and then by content; when the passwords match nothing is written.
		// store(..., true) builds a new EncryptionService from the new password.
		if ((realOldPassword != realNewPassword) && !(new String(realOldPassword).equals(new String(realNewPassword)))) {
			store(realNewPassword, true);

			masterPasswordCache = realNewPassword;
		}
	}

	@Override
	public void removeMasterPassword(char[] oldPassword) throws IOException, GeneralSecurityException {
		char[] realOldPassword = oldPassword;

		if (realOldPassword == null) {
			if ((plainTextPasswordStore != null) && (plainTextPasswordStore.getMasterPasswordIndex() > 0)) {
				return;

			} else {
				realOldPassword = passwordProvider.getMasterPassword();
				if (realOldPassword == null) {
					throw new MasterPasswordCancelException();
				}
			}
		}

		// Same verify-then-decrypt-all sequence as changeMasterPassword, so every saved entry
		// holds plaintext before re-encryption.
		if (plainTextPasswordStore != null) {
			boolean success = testMasterPassword(realOldPassword);

			if (success) {
				masterPasswordCache = realOldPassword;

				for (Iterator<PasswordEntry> it = passwordEntries.iterator(); it.hasNext();) {
					PasswordEntry passwordEntry = it.next();

					if (passwordEntry.isSaved()) {
						try {
							passwordEntry.getPassword();
						} catch (MasterPasswordCancelException e) {
							logger.error(e.getMessage(), e);
							return;
						}
					}
				}

			} else {
				throw new InvalidPasswordException();
			}
		}

		// Because this password matches the first built-in entry, store() records index 1 in the
		// file.
		store(DEFAULT_MASTER_PASSWORDS[0], true);

		masterPasswordCache = DEFAULT_MASTER_PASSWORDS[0];
	}

	@Override
	public boolean addEntry(PasswordEntry passwordEntry) throws IOException, GeneralSecurityException {
		if (!passwordEntry.isSaved()) {
			passwordEntries.remove(passwordEntry);

			return (passwordEntries.add(passwordEntry));
		}

		if (plainTextPasswordStore == null) {
			char[] masterPassword = passwordProvider.getNewMasterPassword(true).getNewPassword();

			if (masterPassword == null) {
				return false;
			}

			masterPasswordCache = masterPassword;

		} else if ((masterPasswordCache == null) && (plainTextPasswordStore.getMasterPasswordIndex() > 0)) {
			masterPasswordCache = DEFAULT_MASTER_PASSWORDS[plainTextPasswordStore.getMasterPasswordIndex() - 1];

		} else if (masterPasswordCache == null) {
			// Example: a max try count of 3 allows three prompts; three failures throw
			// InvalidPasswordException, while a count of 0 or less keeps prompting until success
			// or cancel.
			int tryCounter = passwordProvider.getMaxTryCount();

			boolean unlimited = (tryCounter <= 0);

			while ((tryCounter > 0) || unlimited) {
				char[] masterPassword = passwordProvider.getMasterPassword();
				if (masterPassword == null) {
					// Cancel returns false and leaves both the set and the file unchanged.
					return false;
				}

				boolean success = testMasterPassword(masterPassword);

				if (success) {
					masterPasswordCache = masterPassword;
					break;
				}

				tryCounter--;
			}

			if (masterPasswordCache == null) {
				throw new InvalidPasswordException();
			}
		}

		// HashSet.add keeps an existing equal element, so removing it first lets the new username
		// and password replace the old ones.
		passwordEntries.remove(passwordEntry);
		passwordEntries.add(passwordEntry);

		// Passing false reuses the current EncryptionService if one exists.
		store(masterPasswordCache, false);

		return true;
	}

	@Override
	public Collection<PasswordEntry> entries() {
		return passwordEntries;
	}

	@Override
	public void clear() throws IOException, GeneralSecurityException {
		if (plainTextPasswordStore == null) {
			passwordEntries.clear();
			return;
		}

		if ((masterPasswordCache == null) && (plainTextPasswordStore.getMasterPasswordIndex() > 0)) {
			masterPasswordCache = DEFAULT_MASTER_PASSWORDS[plainTextPasswordStore.getMasterPasswordIndex() - 1];
		}

		if (masterPasswordCache == null) {
			int tryCounter = passwordProvider.getMaxTryCount();

			boolean unlimited = (tryCounter <= 0);

			while ((tryCounter > 0) || unlimited) {
				char[] masterPassword = passwordProvider.getMasterPassword();
				if (masterPassword == null){
					return;
				}

				boolean success = testMasterPassword(masterPassword);

				if (success) {
					masterPasswordCache = masterPassword;
					break;
				}

				tryCounter--;
			}

			if (masterPasswordCache == null) {
				throw new InvalidPasswordException();
			}
		}

		passwordEntries.clear();

		store(masterPasswordCache, false);
	}

	@Override
	public byte[] decrypt(byte[] encryptedPassword) throws IOException, GeneralSecurityException {
		char[] masterPassword;

		if (masterPasswordCache != null) {
			masterPassword = masterPasswordCache;

		} else {
			if (plainTextPasswordStore.getMasterPasswordIndex() > 0) {
				masterPassword = DEFAULT_MASTER_PASSWORDS[plainTextPasswordStore.getMasterPasswordIndex() - 1];

			} else {
				masterPassword = passwordProvider.getMasterPassword();
				if (masterPassword == null) {
					throw new MasterPasswordCancelException();
				}
			}
		}

		decryptionService.setMasterPassword(masterPassword);

		int tryCounter = passwordProvider.getMaxTryCount();

		boolean unlimited = (tryCounter <= 0);

		// Example with a max try count of 3: the first attempt fails and the count drops to 2,
		// then a prompt; after the second failure it drops to 1 and another prompt follows; after
		// the third failure it reaches 0 and the exception is rethrown. With a count of 0 or less
		// the decrement never reaches 0.
		while ((tryCounter > 0) || unlimited) {
			try {
				byte[] plainPassword = decryptionService.decrypt(encryptedPassword);

				// The cache is updated only after a successful decryption, so a wrong password
				// never replaces it.
				masterPasswordCache = masterPassword;

				return plainPassword;

			} catch (InvalidPasswordException exception) {
				if (--tryCounter == 0) {
					throw exception;
				}

				masterPassword = passwordProvider.getMasterPassword();
				if (masterPassword == null) {
					throw new MasterPasswordCancelException();
				}

				decryptionService.setMasterPassword(masterPassword);

			} catch (IllegalBlockSizeException exception) {
				throw exception;
			}
		}

		throw new InvalidPasswordException();
	}

	/**
	 * Verifies a password by recomputing the MAC over the same string form of the entry list that
	 * store() MACs, or over EMPTY_DATA_MAC when there is no entries section. MacUtils.checkMac
	 * signals a mismatch with InvalidPasswordException, which becomes false. Without a loaded or
	 * stored store it always returns false.
	 */
	private boolean testMasterPassword(char[] masterPassword) throws IOException {
		logger.debug("testMasterPassword()");

		try {
			if (plainTextPasswordStore == null) {
				logger.fatal("Cannot verify master password because asn1PasswordStore is null!");
				return false;
			}

			byte[] macData = plainTextPasswordStore.getMacData();

			PlainTextPasswordEntries plainTextPasswordEntries = plainTextPasswordStore.getPasswordEntries();
			if (plainTextPasswordEntries == null) {
				MacUtils.checkMac(new String(masterPassword), EMPTY_DATA_MAC, macData);

			} else {
				MacUtils.checkMac(new String(masterPassword), plainTextPasswordEntries.getPasswordEntries().toString().getBytes(StandardCharsets.UTF_8), macData);
			}

		} catch (InvalidPasswordException e) {
			logger.error(e.getMessage(), e);
			return false;
		}

		return true;
	}

	/**
	 * Reads the whole file as UTF-8 and parses it. Without an entries section it returns early and
	 * decryptionService stays null. Only entries with the network content type become
	 * NetworkPasswordEntry objects, so other content types are not kept in the set and are left
	 * out of the next store().
	 */
	private void load() throws IOException, GeneralSecurityException {

		try (InputStream fis = new FileInputStream(passwordFile);) {

			plainTextPasswordStore = PlainTextPasswordStore.getInstance(new String(fis.readAllBytes(), StandardCharsets.UTF_8));

		}

		PlainTextPasswordEntries plainTextPasswordEntries = plainTextPasswordStore.getPasswordEntries();
		if (plainTextPasswordEntries == null) {
			return;
		}

		decryptionService = DecryptionService.getInstance(plainTextPasswordEntries.getAlgorithmIdentifier(), plainTextPasswordEntries.getSalt(),
				plainTextPasswordEntries.getIteration(), provider);

		List<PlainTextPasswordEntry> entries = plainTextPasswordEntries.getPasswordEntries();
		for (int index = 0; index < entries.size(); index++) {

			PlainTextPasswordEntry plainTextEntry = entries.get(index);

			if (PasswordStoreObjectIdentifiers.ID_APP_SECRETMANAGER_NETWORK_ENTRY.equals(plainTextEntry.getContentType())) {

				PlainTextNetworkPasswordEntry plainTextNetworkEntry = PlainTextNetworkPasswordEntry.getInstance(plainTextEntry.getContent().toString());

				String host = plainTextNetworkEntry.getHost();
				int port = plainTextNetworkEntry.getPort();
				boolean isProxy = plainTextNetworkEntry.isProxy();
				String scheme = plainTextNetworkEntry.getScheme();
				String realm = null;
				if (plainTextNetworkEntry.getRealm() != null) {
					realm = plainTextNetworkEntry.getRealm();
				}
				String domain = null;
				if (plainTextNetworkEntry.getDomain() != null) {
					domain = plainTextNetworkEntry.getDomain();
				}
				String username = plainTextNetworkEntry.getUsername();
				byte[] encryptedPassword = plainTextEntry.getEncryptedPassword();

				// The entry is flagged encrypted and saved, with this manager as its engine, so
				// the first getPassword call goes through decrypt().
				NetworkPasswordEntry networkPasswordEntry = new NetworkPasswordEntry(this, host, port, isProxy, realm, scheme, domain, username, encryptedPassword, true, true);

				passwordEntries.add(networkPasswordEntry);
			}
		}
	}

	/**
	 * The outer loop body runs once and then breaks. It encrypts the plaintext password of each
	 * saved network entry; getPassword may first have to decrypt a still-encrypted entry, which
	 * can prompt. It then MACs the string form of the list, sets the built-in index, replaces the
	 * in-memory store and rewrites the file. Any exception, including a cancel, reaches the caller
	 * wrapped in an IOException.
	 */
	private void store(char[] masterPassword, boolean isNewMasterPassword) throws IOException {
		try {
			if ((encryptionService == null) || isNewMasterPassword) {
				encryptionService = EncryptionService.getInstance(masterPassword, provider);
			}

			byte[] dataToBeMac = null;
			PlainTextPasswordEntries plainTextPasswordEntries = null;

			for (Iterator<PasswordEntry> it = passwordEntries.iterator(); plainTextPasswordEntries == null;) {
				if (plainTextPasswordEntries == null) {
					List<PlainTextPasswordEntry> plainTextEntryList = new ArrayList<>();

					for (; it.hasNext();) {
						PasswordEntry passwordEntry = it.next();
						if (!passwordEntry.isSaved()) {
							continue;
						}

						if (passwordEntry instanceof NetworkPasswordEntry) {
							NetworkPasswordEntry networkEntry = (NetworkPasswordEntry) passwordEntry;

							String host = networkEntry.getHost();
							Integer port = networkEntry.getPort();
							boolean isProxy = networkEntry.isProxy();
							String scheme = networkEntry.getScheme();
							String username = networkEntry.getUsername();
							String realm = networkEntry.getRealm();
							String domain = networkEntry.getDomain();
							byte[] encryptedPassword = encryptionService.encrypt(String.valueOf(networkEntry.getPassword()).getBytes(StandardCharsets.UTF_8));

							PlainTextNetworkPasswordEntry plainTextNetworkEntry = new PlainTextNetworkPasswordEntry(host, port, isProxy, scheme, username, realm, domain);

							PlainTextPasswordEntry plainTextPasswordEntry = new PlainTextPasswordEntry(PasswordStoreObjectIdentifiers.ID_APP_SECRETMANAGER_NETWORK_ENTRY, plainTextNetworkEntry, encryptedPassword);

							plainTextEntryList.add(plainTextPasswordEntry);
						}
					}

					// The algorithm name, salt and iteration count are saved so that load() can
					// rebuild a matching DecryptionService.
					plainTextPasswordEntries = new PlainTextPasswordEntries(encryptionService.getAlgorithmName(), encryptionService.getSalt(),
							encryptionService.getIterations(), plainTextEntryList);

					// This byte string must match what testMasterPassword rebuilds from a loaded
					// store, or later verification fails.
					dataToBeMac = plainTextPasswordEntries.getPasswordEntries().toString().getBytes(StandardCharsets.UTF_8);

					break;
				}
			}

			if (plainTextPasswordEntries != null) {
				byte[] macData = tryToCreateMac(masterPassword, dataToBeMac);

				int masterPasswordIndex = 0;

				// Example: a password equal to the first built-in one gives index 1, and any other
				// password gives 0, which tells later calls to prompt for it.
				for(int i=0; i<DEFAULT_MASTER_PASSWORDS.length; i++) {
					if (new String(masterPassword).equals(new String(DEFAULT_MASTER_PASSWORDS[i]))) {
						masterPasswordIndex = i+1;
					}
				}

				plainTextPasswordStore = new PlainTextPasswordStore(macData, plainTextPasswordEntries, masterPasswordIndex);

				writePasswordFile();
			}

		} catch (Exception exception) {
			throw new IOException(exception.getMessage(), exception);
		}
	}

	private void writePasswordFile() throws IOException {
		// Overwrites the file with the full string form of the store; there is no partial update.
		try (OutputStream output = new FileOutputStream(passwordFile);) {
			output.write(plainTextPasswordStore.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private byte[] tryToCreateMac(char[] masterPassword, byte[] dataToBeMac) throws IOException {
		try {
			return MacUtils.createMac(new String(masterPassword), dataToBeMac);

		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

}
