package com.tordafen.commons.variables;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility which encodes a string using rules. This utility is for example usefull when we want to use a dynamic filename.
 * 
 * <p>
 * Non authorized characters are replaced or deleted.
 * </p>
 * <p>
 * Only authorized characters will be preserved. No caractere will be replaced, except accentuated characters.
 * </p>
 * 
 */
public class StrictStringEncoder {

    private static final char[] AUTHORIZED_CHARS;
    static {
        // Only ASCII letters, digits, space, '.', '-', '_' and '%' are kept; '/' and '\' are
        // removed, so path separators do not survive.
        String authorizedString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .-_%";
        AUTHORIZED_CHARS = authorizedString.toCharArray();
    }

    private static final Map<Character, Character> accentuatedChars = new HashMap<Character, Character>();
    static {
        // The lowercase accented letters; their uppercase forms are looked up in lowercase and
        // folded to the uppercase letter.
        accentuatedChars.put('\u00e0', 'a');
        accentuatedChars.put('\u00e2', 'a');
        accentuatedChars.put('\u00e4', 'a');

        accentuatedChars.put('\u00e7', 'c');

        accentuatedChars.put('\u00e9', 'e');
        accentuatedChars.put('\u00e8', 'e');
        accentuatedChars.put('\u00ea', 'e');
        accentuatedChars.put('\u00eb', 'e');

        accentuatedChars.put('\u00ee', 'i');
        accentuatedChars.put('\u00ef', 'i');

        accentuatedChars.put('\u00f4', 'o');
        accentuatedChars.put('\u00f6', 'o');

        accentuatedChars.put('\u00f9', 'u');
        accentuatedChars.put('\u00fb', 'u');
        accentuatedChars.put('\u00fc', 'u');
    }

    public String encode(String data) {
        // Accents must be folded before filtering; otherwise the accented letters would be dropped
        // entirely. For example, "été" becomes "ete" rather than "t".
        String dataWithoutAccentuatedChars = removeAccentuatedChars(data);
        return keepAlphanumericChars(dataWithoutAccentuatedChars);
    }

    private String removeAccentuatedChars(String string) {
        StringBuilder builder = new StringBuilder();
        Character currentChar;
        Character charToAppend;
        // The string is processed one char at a time, so a surrogate pair is two non-authorized
        // chars and is removed.
        for (int i = 0; i < string.length(); i++) {
            currentChar = string.charAt(i);
            charToAppend = null;
            if (accentuatedChars.containsKey(Character.toLowerCase(currentChar))) {
                charToAppend = accentuatedChars.get(Character.toLowerCase(currentChar));
                if (Character.isUpperCase(currentChar)) {
                    charToAppend = Character.toUpperCase(charToAppend);
                }
            } else {
                charToAppend = currentChar;
            }
            builder.append(charToAppend);
        }
        return builder.toString();
    }

    private String keepAlphanumericChars(String string) {
        StringBuilder builder = new StringBuilder();
        Character currentChar;
        for (int i = 0; i < string.length(); i++) {
            currentChar = string.charAt(i);
            if (isAuthorized(currentChar)) {
                builder.append(currentChar);
            }
        }
        return builder.toString();
    }

    private boolean isAuthorized(char character) {
        boolean ok = false;
        // This is a linear scan over the allowed characters, which is cheap because the set is
        // short.
        for (int i = 0; i < AUTHORIZED_CHARS.length; i++) {
            if (character == AUTHORIZED_CHARS[i]) {
                ok = true;
                break;
            }
        }
        return ok;
    }
}
