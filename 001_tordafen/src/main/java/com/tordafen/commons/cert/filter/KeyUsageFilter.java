/*
 * Accepts or rejects a certificate by its key usage bits, under five tri-state requirements:
 * signature, authentication, encipherment, certificate signing and CRL signing. Each requirement
 * can demand a usage, forbid it, or ignore it. match checks them in turn and returns false at the
 * first violation. Signature and authentication are not single bits but bit combinations, tested
 * by isSigUsage and isAuthUsage.
 */
package com.tordafen.commons.cert.filter;

import java.security.cert.X509Certificate;

/**
 * This filter tries to match the certificate against a specified key usage list.
 *
 * Key usage bit indexes: 0 digitalSignature, 1 nonRepudiation, 2 keyEncipherment,
 * 3 dataEncipherment, 4 keyAgreement, 5 keyCertSign, 6 cRLSign, 7 encipherOnly.
 */
public class KeyUsageFilter extends AbstractCertificateFilter {
	/**
	 * Requirement values: ABSENT forbids the usage, PRESENT demands it, and PRESENT_OR_ABSENT
	 * skips the check. Any other int behaves like PRESENT_OR_ABSENT, because only the two other
	 * values are ever compared.
	 */
	public final static int ABSENT = 0;
	public final static int PRESENT_OR_ABSENT = 1;
	public final static int PRESENT = 2;

	/**
	 * Each field holds one of the three constants above; all start out as "don't care".
	 */
	private int authUsage = PRESENT_OR_ABSENT;
	private int sigUsage = PRESENT_OR_ABSENT;
	private int encryptUsage = PRESENT_OR_ABSENT;
	private int certSignUsage = PRESENT_OR_ABSENT;
	private int crlSignUsage = PRESENT_OR_ABSENT;

	public int getAuthUsage() {
		return authUsage;
	}

	public void setAuthUsage(int authUsage) {
		this.authUsage = authUsage;
	}

	public int getSigUsage() {
		return sigUsage;
	}

	public void setSigUsage(int sigUsage) {
		this.sigUsage = sigUsage;
	}

	public int getEncryptUsage() {
		return encryptUsage;
	}

	public void setEncryptUsage(int encryptUsage) {
		this.encryptUsage = encryptUsage;
	}

	public int getCertSignUsage() {
		return certSignUsage;
	}

	public void setCertSignUsage(int certSignUsage) {
		this.certSignUsage = certSignUsage;
	}

	public int getCRLSignUsage() {
		return crlSignUsage;
	}

	public void setCRLSignUsage(int crlSignUsage) {
		this.crlSignUsage = crlSignUsage;
	}

	public boolean match(X509Certificate cert) throws CertificateFilterException {
		boolean[] keyUsage = ensureKeyUsageInitialized(cert);

		// A PRESENT requirement needs the whole combination. Otherwise only an ABSENT requirement
		// can reject, and only when the combination is found.
		if (sigUsage == PRESENT) {
			if (!isSigUsage(keyUsage)) {
				return false;
			}
		} else if (isDigitalSignatureRefusedButPresent(keyUsage)) {
			return false;
		}

		if (authUsage == PRESENT) {
			if (!isAuthUsage(keyUsage)) {
				return false;
			}
		} else if (isAuthRefusedButPresent(keyUsage)) {
			return false;
		}

		// Encipherment counts as present when any of keyEncipherment, dataEncipherment or
		// encipherOnly (bits 2, 3 and 7) is set. keyAgreement is not part of this check.
		if (isEnciphermentNeededButAllAbsent(keyUsage)) {
			return false;
		}

		if (isEnciphermentRefusedButAtLeastOnePresent(keyUsage)) {
			return false;
		}

		if (isKeyCertSignNeededButAbsent(keyUsage)) {
			return false;
		}

		if (isKeyCertSignRefusedButPresent(keyUsage)) {
			return false;
		}

		if (isCRLSignNeededButAbsent(keyUsage)) {
			return false;
		}

		if (isCRLSignRefusedButPresent(keyUsage)) {
			return false;
		}

		return true;
	}

	/**
	 * A certificate without the extension is treated as having no bits set, so every PRESENT
	 * requirement fails and every ABSENT requirement passes.
	 */
	private boolean[] ensureKeyUsageInitialized(X509Certificate cert) {
		boolean[] keyUsage = cert.getKeyUsage();

		if (keyUsage == null) {
			keyUsage = new boolean[8]; // Value from 0 to 7 inclusive

			for (int i = 0; i < 8; i++) {
				keyUsage[i] = false;
			}
		}

		return keyUsage;
	}

	private boolean isDigitalSignatureRefusedButPresent(boolean[] keyUsage) {
		return sigUsage == ABSENT && isSigUsage(keyUsage);
	}

	private boolean isAuthRefusedButPresent(boolean[] keyUsage) {
		return authUsage == ABSENT && isAuthUsage(keyUsage);
	}

	private boolean isEnciphermentNeededButAllAbsent(boolean[] keyUsage) {
		return encryptUsage == PRESENT && !keyUsage[2] && !keyUsage[3] && !keyUsage[7];
	}

	private boolean isEnciphermentRefusedButAtLeastOnePresent(boolean[] keyUsage) {
		return encryptUsage == ABSENT && (keyUsage[2] || keyUsage[3] || keyUsage[7]);
	}

	private boolean isKeyCertSignNeededButAbsent(boolean[] keyUsage) {
		return certSignUsage == PRESENT && !keyUsage[5];
	}

	private boolean isKeyCertSignRefusedButPresent(boolean[] keyUsage) {
		return certSignUsage == ABSENT && keyUsage[5];
	}

	private boolean isCRLSignNeededButAbsent(boolean[] keyUsage) {
		return crlSignUsage == PRESENT && !keyUsage[6];
	}

	private boolean isCRLSignRefusedButPresent(boolean[] keyUsage) {
		return crlSignUsage == ABSENT && keyUsage[6];
	}

	/**
	 * True if the nonRepudiation bit, alone or with digitalSignature, is asserted and
	 * keyEncipherment, dataEncipherment, keyAgreement and keyCertSign are not.
	 */
	private boolean isSigUsage(boolean[] keyUsages) {
		// Example: bits 0 and 1 set, with bits 2 to 5 clear, satisfy both isSigUsage and
		// isAuthUsage, so forbidding either usage rejects such a certificate. Bit 0 alone
		// satisfies only isAuthUsage.
		if (!keyUsages[0] && keyUsages[1] && !keyUsages[2] && isACUsagesAbsent(keyUsages)) return true;

		return keyUsages[0] && keyUsages[1] && !keyUsages[2] && isACUsagesAbsent(keyUsages);
	}

	/**
	 * True if the digitalSignature bit, alone or with nonRepudiation, is asserted and
	 * keyEncipherment, dataEncipherment, keyAgreement and keyCertSign are not.
	 */
	private boolean isAuthUsage(boolean[] keyUsages) {
		if (keyUsages[0] && !keyUsages[1] && !keyUsages[2] && isACUsagesAbsent(keyUsages)) return true;

		return keyUsages[0] && keyUsages[1] && !keyUsages[2] && isACUsagesAbsent(keyUsages);
	}

	// dataEncipherment, keyAgreement and keyCertSign all absent
	private boolean isACUsagesAbsent(boolean[] keyUsages) {
		return (!keyUsages[3] && !keyUsages[4] && !keyUsages[5]);
	}
}
