package com.tordafen.commons.cert;

import com.tordafen.commons.utils.LPLogger;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class SecurityUtils {

    private static final LPLogger logger = LPLogger.getLogger(SecurityUtils.class);

    /**
     * A single instance is shared, so installing, removing and getBouncyCastleProvider all refer
     * to the same object.
     */
    private static final Provider PROVIDER = new BouncyCastleProvider();

    private static final String PROVIDER_NAME = PROVIDER.getName();

    private SecurityUtils() {
    }

    /**
     * If there is no BC provider installed, Install it.
     */
    public static synchronized void installBCProviderIfNeeded() {
        if (Security.getProvider(PROVIDER_NAME) == null) {
            installBCProvider();
        }
    }

    /**
     * Install BCProvider; if adding fails, remove the installed one and add it again.
     */
    public static synchronized void installBCProvider() {

        // addProvider returns -1 when a provider of that name is already installed; removing it
        // and adding again puts this instance in its place.
        if (Security.addProvider(PROVIDER) < 0) {
            Security.removeProvider(PROVIDER_NAME);
            if (Security.addProvider(PROVIDER) < 0) {
                // A second failure is only logged; the caller is not told.
                logger.error("Cannot even install " + PROVIDER_NAME + " provider again!");
            }
        }

    }

    /**
     * @return reference to BouncyCastle Provider.
     */
    public static Provider getBouncyCastleProvider() {
        return PROVIDER;
    }

    public static String getProviderName() {
        return PROVIDER_NAME;
    }

    /**
     * Remove BCProvider, if had.
     */
    public static synchronized void removeBCProvider() {
        Security.removeProvider(PROVIDER_NAME);
    }
}
