/*
 * Prints the SHA-256 digest, subject and signature algorithm of a certificate file. With three
 * arguments it also points the module path at the second, stores the third as the user login PIN
 * of the first token under its identifier, then logs a read-only USER session in, prints its state
 * and logs it out. The PIN is stored in the same PINRepositories that the FixedPINProvider reads,
 * so storing it after getTokens still reaches the login.
 */
import com.tordafen.commons.algorithm.LP7AlgoUtils;
import com.tordafen.commons.cert.DigestUtils;
import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.cert.util.X509NameUtils;
import com.tordafen.fileutils.cert.X509CertificateLoader;
import com.tordafen.pkcs11.session.LPSession;
import com.tordafen.pkcs11.session.SessionUserType;
import com.tordafen.pkcs11.session.login.FixedPINProvider;
import com.tordafen.pkcs11.session.login.PINRepositories;
import com.tordafen.pkcs11.session.login.PINUsage;
import com.tordafen.pkcs11.token.LPToken;
import com.tordafen.pkcs11.token.LPTokenInfo;

import java.io.File;
import java.security.cert.X509Certificate;

/**
 * Describes a certificate, then logs a USER session in on the first token of a PKCS#11 module.
 * Arguments: certificate file [module path PIN].
 */
public class Example {

	public static void main(String[] args) throws Exception {
		SecurityUtils.installBCProviderIfNeeded();

		X509Certificate certificate = X509CertificateLoader.load(new File(args[0]));
		System.out.println("SHA-256:   " + DigestUtils.digestCertificateSHA256(certificate));
		System.out.println("Subject:   " + X509NameUtils.formatSubjectDN(certificate));
		System.out.println("Algorithm: " + LP7AlgoUtils.getAlgorithmNameFromOID(certificate.getSigAlgOID()));

		if (args.length >= 3) {
			// Must be set before getTokens, which reads this property to open the module.
			System.setProperty(LPToken.MODULE_PATH_PROPERTY, args[1]);
			PINRepositories pins = new PINRepositories();
			// get(0) throws IndexOutOfBoundsException when the module reports no token present.
			LPToken token = LPToken.getTokens(new FixedPINProvider(pins)).get(0);
			pins.setUserPIN(new LPTokenInfo(token.getTokenInfo()).getTokenIdentifier(), PINUsage.LOGIN, args[2].toCharArray());

			// Read-only session, so a successful login gives a read-only user state rather than
			// RW_USER_FUNCTIONS.
			LPSession session = token.openSession(SessionUserType.USER, false);
			session.login();
			System.out.println("Token:     " + token.getDescription());
			System.out.println("Session:   " + session.getSessionInfo().getState());
			session.logout();
			session.closeSession();
		}
	}
}
