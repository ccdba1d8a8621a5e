package com.tordafen.commons.cert;

import java.security.Provider;

/**
 * KeyStoreHandler for pkcs12 type.
 */
public class PKCS12FileHandler extends KeyStoreFileHandler {

    /**
     * The keystore type name passed to the JCA when loading and storing.
     */
    private static final String TYPE = "PKCS12";

    /**
     * Default constructor, It will use the installed provider that handle PKCS12 keystore type.
     */
    public PKCS12FileHandler() {
        // No provider, so the keystore is created without naming one.
        super(TYPE);
    }

    /**
     * Use custom provider to handle PKCS12 keystore file.
     *
     * @param provider - Custom provider
     */
    public PKCS12FileHandler(Provider provider) {
        super(TYPE, provider);
    }

    /**
     * Use the provider with this name,
     *
     * @param provider - Provider name
     */
    public PKCS12FileHandler(String provider) {
        super(TYPE, provider);
    }
}
