/*
 * Dotted object identifiers built by appending arcs to one root, so
 * ID_APP_SECRETMANAGER_NETWORK_ENTRY equals TORDAFEN followed by ".8.1.1".
 */
package com.tordafen.commons.password.plaintext;

public final class PasswordStoreObjectIdentifiers {

    public static final String TORDAFEN = "1.3.6.1.4.1.22542";
    public static final String TORDAFEN_APP = TORDAFEN + "." + 8;
    public static final String ID_APP_SECRETMANAGER = TORDAFEN_APP + "." + 1;

    public static final String ID_APP_SECRETMANAGER_NETWORK_ENTRY = ID_APP_SECRETMANAGER + "." + 1;

    private PasswordStoreObjectIdentifiers() {

    }
}
