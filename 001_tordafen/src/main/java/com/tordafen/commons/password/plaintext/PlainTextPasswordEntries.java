/*
 * Holds the encryption parameters (algorithm identifier, salt and iteration count) and the list of
 * password entries, and converts them to and from text. toString writes one labelled line each for
 * algo, the Base64 salt and iteration, then one line per entry wrapped in square brackets.
 * getInstance reads the three header values back by label position and rebuilds each bracketed
 * line through PlainTextPasswordEntry.getInstance.
 */
package com.tordafen.commons.password.plaintext;

import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.util.ArrayList;
import java.util.List;

public class PlainTextPasswordEntries {

    private static final String ALGO_LABEL = "algo:";
    private static final String SALT_LABEL = "salt:";
    private static final String ITERATION_LABEL = "iteration:";

    private String algorithmIdentifier;
    private byte[] salt;
    private int iteration;

    private List<PlainTextPasswordEntry> passwordEntries;

    public static PlainTextPasswordEntries getInstance(String data) {

        try {

            // The -1 in each end index drops the newline that ends the value. The iteration value
            // ends at the first newline after its label.
            String algo = data.substring(ALGO_LABEL.length(), data.indexOf(SALT_LABEL) - 1);
            String salt = data.substring(data.indexOf(SALT_LABEL) + SALT_LABEL.length(), data.indexOf(ITERATION_LABEL) - 1);
            int iteration = Integer.parseInt(data.substring(data.indexOf(ITERATION_LABEL) + ITERATION_LABEL.length(), data.indexOf('\n', data.indexOf(ITERATION_LABEL))));

            List<PlainTextPasswordEntry> passwordEntries = new ArrayList<PlainTextPasswordEntry>();
            // Entries start at the first '[', one per line, and with no '[' the list is empty.
            // split drops the empty piece after the final newline, and the substring strips the
            // surrounding brackets, so "[v:1, ...]" becomes "v:1, ...".
            String[] entries = data.indexOf('[') < 0 ? new String[0] : data.substring(data.indexOf('[')).split("\n");
            for (int i = 0; i < entries.length; i++) {
                passwordEntries.add(PlainTextPasswordEntry.getInstance(entries[i].substring(1, entries[i].length() - 1)));
            }

            return new PlainTextPasswordEntries(algo, BinaryCodecs.BASE64.decode(salt.getBytes()), iteration, passwordEntries);

        } catch (Exception e) {
            throw new IllegalArgumentException("Unknown object in 'PlainTextPasswordEntries' factory. " + e.getMessage(), e);
        }
    }

    public PlainTextPasswordEntries(String algorithmIdentifier, byte[] salt, int iteration, List<PlainTextPasswordEntry> passwordEntries) {

        this.algorithmIdentifier = algorithmIdentifier;
        this.salt = salt;
        this.iteration = iteration;
        this.passwordEntries = passwordEntries;
    }

    public String getAlgorithmIdentifier() {
        return algorithmIdentifier;
    }

    public byte[] getSalt() {
        return salt;
    }

    public int getIteration() {
        return iteration;
    }

    public List<PlainTextPasswordEntry> getPasswordEntries() {
        return passwordEntries;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append(ALGO_LABEL + algorithmIdentifier + "\n");
        sb.append(SALT_LABEL + BinaryCodecs.BASE64.encode(salt) + "\n");
        sb.append(ITERATION_LABEL + iteration + "\n");

        for (int i = 0; i < passwordEntries.size(); i++) {
            sb.append('[');
            sb.append(passwordEntries.get(i));
            sb.append("]\n");
        }

        return sb.toString();
    }
}
