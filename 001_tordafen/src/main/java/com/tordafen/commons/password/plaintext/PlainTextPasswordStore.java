/*
 * Top level of the plain-text password store: a version, MAC bytes and a master password index,
 * followed by the password entries. toString writes "version:", "mac:" (Base64) and "masterpwd:"
 * lines, then a "----" line, then the entries' own text. getInstance finds each value between its
 * label and the next one and hands everything after the "----" line to
 * PlainTextPasswordEntries.getInstance.
 */
package com.tordafen.commons.password.plaintext;

import com.tordafen.fileutils.codecs.BinaryCodecs;

public class PlainTextPasswordStore {

    private static final String VERSION_LABEL = "version:";
    private static final String MAC_LABEL = "mac:";
    private static final String MASTER_SECRET_LABEL = "masterpwd:";

    public static final int DEFAULT_VERSION = 1;

    private Integer version;
    private byte[] macData;
    private int masterPasswordIndex;

    private PlainTextPasswordEntries passwordEntries;

    public static PlainTextPasswordStore getInstance(String data) {

        try {

            // The version runs from just past its label up to one character before "mac:", which
            // drops the newline, so the data must begin with "version:".
            Integer version = Integer.valueOf(data.substring(VERSION_LABEL.length(), data.indexOf(MAC_LABEL) - 1));
            byte[] mac = BinaryCodecs.BASE64.decode(
                data.substring(data.indexOf(MAC_LABEL) + MAC_LABEL.length(), data.indexOf(MASTER_SECRET_LABEL)).getBytes());
            int masterPasswordIndex =
                Integer.parseInt(data.substring(data.indexOf(MASTER_SECRET_LABEL) + MASTER_SECRET_LABEL.length(), data.indexOf("----") - 1));

            // The +5 skips the four dashes and their newline, so the entries text starts at its
            // "algo:" line.
            PlainTextPasswordEntries passwordEntries = PlainTextPasswordEntries.getInstance(data.substring(data.indexOf("----") + 5));

            return new PlainTextPasswordStore(version, mac, passwordEntries, masterPasswordIndex);

        } catch (Exception e) {
            // Any parsing failure, such as a missing label making indexOf return -1, surfaces as
            // IllegalArgumentException with the cause attached.
            throw new IllegalArgumentException("Unknown object in 'PasswordStore' factory. " + e.getMessage(), e);
        }
    }

    /**
     * Constructors that omit them use DEFAULT_VERSION and a master password index of 1.
     */
    public PlainTextPasswordStore(byte[] macData, PlainTextPasswordEntries passwordEntries) {
        this(DEFAULT_VERSION, macData, passwordEntries, 1);
    }

    public PlainTextPasswordStore(byte[] macData, PlainTextPasswordEntries passwordEntries, int masterPasswordIndex) {
        this(DEFAULT_VERSION, macData, passwordEntries, masterPasswordIndex);
    }

    public PlainTextPasswordStore(Integer version, byte[] macData, PlainTextPasswordEntries passwordEntries) {
        this(version, macData, passwordEntries, 1);
    }

    public PlainTextPasswordStore(Integer version, byte[] macData, PlainTextPasswordEntries passwordEntries, int masterPasswordIndex) {

        this.version = version;
        this.macData = macData;
        this.masterPasswordIndex = masterPasswordIndex;

        this.passwordEntries = passwordEntries;
    }

    public Integer getVersion() {
        return version;
    }

    public byte[] getMacData() {
        return macData;
    }

    public int getMasterPasswordIndex() {
        return masterPasswordIndex;
    }

    public PlainTextPasswordEntries getPasswordEntries() {
        return passwordEntries;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append(VERSION_LABEL + version + "\n");
        sb.append(MAC_LABEL + BinaryCodecs.BASE64.encode(macData) + "\n");
        sb.append(MASTER_SECRET_LABEL + masterPasswordIndex + "\n----\n");

        sb.append(passwordEntries);

        return sb.toString();
    }
}
