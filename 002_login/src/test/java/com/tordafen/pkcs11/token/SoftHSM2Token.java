package com.tordafen.pkcs11.token;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.pkcs11.session.login.PINProvider;

import iaik.pkcs.pkcs11.Module;
import iaik.pkcs.pkcs11.TokenInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import sun.security.pkcs11.wrapper.CK_TOKEN_INFO;
import sun.security.pkcs11.wrapper.CK_VERSION;

/**
 * A SoftHSM2 token made in a test folder, reached through {@link LPToken#getTokens}.
 */
public final class SoftHSM2Token implements AutoCloseable {

	public static final String LABEL = "login-test";
	public static final String PIN = "1234";
	public static final String SO_PIN = "87654321";

	private final Path link;
	private final String previousModulePath;
	private Module module;

	/**
	 * Writes the SoftHSM2 configuration (at $SOFTHSM2_CONF) with a token folder inside
	 * {@code folder}, and makes one token there.
	 */
	public SoftHSM2Token(Path folder) throws Exception {
		Path tokens = Files.createDirectory(folder.resolve("tokens"));
		// SOFTHSM2_CONF must be set, since Paths.get throws NullPointerException on null. The file
		// is overwritten.
		Files.writeString(Paths.get(System.getenv("SOFTHSM2_CONF")), "directories.tokendir = " + tokens + "\nlog.level = ERROR\n");
		// --free puts the token in the first free slot.
		Process process = new ProcessBuilder("softhsm2-util", "--init-token", "--free", "--label", LABEL, "--pin", PIN, "--so-pin", SO_PIN)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Output is discarded, so the exit code is the only sign of failure.
		assertEquals(0, process.waitFor());
		// The JDK wrapper initializes a module once for each path in a JVM: a link of its own lets
		// the module be initialized again, so that it reads the configuration written above.
		link = Files.createSymbolicLink(folder.resolve("libsofthsm2.so"), Paths.get(LPToken.DEFAULT_MODULE_PATH));
		// The previous value is kept so that close can restore it.
		previousModulePath = System.setProperty(LPToken.MODULE_PATH_PROPERTY, link.toString());
	}

	/**
	 * Returns the token made, with the given PIN provider.
	 */
	public LPToken token(PINProvider pinProvider) throws Exception {
		for (LPToken token : LPToken.getTokens(pinProvider)) {
			// Trimmed because the label is padded with blanks.
			if (token.getTokenInfo().getLabel().trim().equals(LABEL)) {
				// Kept so that close can finalize the module.
				module = token.getSlot().getModule();
				return token;
			}
		}
		throw new IllegalStateException("No token " + LABEL);
	}

	/**
	 * Finalizes the module, which closes its sessions, and restores the module path.
	 */
	@Override
	public void close() throws Exception {
		// Restored even if token was never called.
		if (previousModulePath == null) {
			System.clearProperty(LPToken.MODULE_PATH_PROPERTY);
		} else {
			System.setProperty(LPToken.MODULE_PATH_PROPERTY, previousModulePath);
		}
		Files.delete(link);
		// Null when token was never called.
		if (module != null) {
			module.finalize(null);
		}
	}

	/**
	 * Returns the description of a token that SoftHSM2 cannot stand for: another maker or
	 * model, or other flags.
	 */
	public static LPTokenInfo tokenInfo(String manufacturerID, String model, long flags) {
		CK_VERSION version = new CK_VERSION(1, 0);
		// Serial number "42"; every count is zero.
		CK_TOKEN_INFO info = new CK_TOKEN_INFO(LABEL.toCharArray(), manufacturerID.toCharArray(), model.toCharArray(), "42".toCharArray(),
				flags, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, version, version, null);
		return new LPTokenInfo(new TokenInfo(info) {
		});
	}

}
