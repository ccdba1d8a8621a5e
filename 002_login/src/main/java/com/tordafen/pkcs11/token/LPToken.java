package com.tordafen.pkcs11.token;

import com.tordafen.pkcs11.session.LPSession;
import com.tordafen.pkcs11.session.SessionUserType;
import com.tordafen.pkcs11.session.login.LoginContext;
import com.tordafen.pkcs11.session.login.PINProvider;

import iaik.pkcs.pkcs11.DefaultInitializeArgs;
import iaik.pkcs.pkcs11.Module;
import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.Slot;
import iaik.pkcs.pkcs11.Token;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.TokenInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A PKCS#11 token with the {@code PINProvider} that gives its PINs.
 */
public class LPToken extends Token {

	/**
	 * System property giving the path of the PKCS#11 module.
	 */
	public static final String MODULE_PATH_PROPERTY = "com.tordafen.pkcs11.module";

	/**
	 * The module used when the property is not set: SoftHSM2.
	 */
	public static final String DEFAULT_MODULE_PATH = "/usr/lib/softhsm/libsofthsm2.so";

	private final PINProvider pinProvider;

	private final String description;

	private LPToken(Slot slot, PINProvider pinProvider) throws TokenException {
		super(slot);
		this.pinProvider = pinProvider;
		TokenInfo tokenInfo = getTokenInfo();
		// Trimmed because PKCS#11 pads these fixed-length fields with blanks. Built once, at
		// construction.
		this.description = tokenInfo.getLabel().trim() + " (" + tokenInfo.getSerialNumber().trim() + ")";
	}

	/**
	 * Opens the module given by {@link #MODULE_PATH_PROPERTY} and returns its present tokens,
	 * each with the given PIN provider (may be null).
	 */
	public static List<LPToken> getTokens(PINProvider pinProvider) throws IOException, TokenException {
		// Read at each call, so a property set later takes effect on the next call.
		Module module = Module.getInstance(System.getProperty(MODULE_PATH_PROPERTY, DEFAULT_MODULE_PATH));
		module.initialize(new DefaultInitializeArgs());
		List<LPToken> tokens = new ArrayList<LPToken>();
		// true keeps only slots with a token present; the list is empty when there is none.
		for (Slot slot : module.getSlotList(true)) {
			tokens.add(new LPToken(slot, pinProvider));
		}
		return tokens;
	}

	/**
	 * Opens a serial session that will log in with the given user type.
	 *
	 * @param readWrite {@code true} for a read-write session, {@code false} for read-only
	 */
	public LPSession openSession(SessionUserType userType, boolean readWrite) throws TokenException {
		// No application data and no notify callback.
		Session session = openSession(SessionType.SERIAL_SESSION, readWrite, null, null);
		LoginContext loginContext = new LoginContext(new LPTokenInfo(getTokenInfo()), userType, readWrite);
		// The LPSession takes over the handle just opened, so closing it closes that session.
		return new LPSession(this, session.getSessionHandle(), loginContext);
	}

	/**
	 * Returns the PIN provider, or null if there is none.
	 */
	public PINProvider getPinProvider() {
		return pinProvider;
	}

	/**
	 * Returns the label and serial number of the token, for logs.
	 */
	public String getDescription() {
		return description;
	}

}
