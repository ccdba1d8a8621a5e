/*
 * Pairs a versioned, typed network entry with its encrypted password bytes and converts it to and
 * from a line of the form "v:V, type:T, password:B64, content: [network entry]".
 */
package com.tordafen.commons.password.plaintext;

import com.tordafen.fileutils.codecs.BinaryCodecs;

public class PlainTextPasswordEntry {

    /**
     * Version given to entries built with the three-argument constructor.
     */
    public final static int CURRENT_VERSION = 1;

    private Integer version;

    private String contentType;
    private PlainTextNetworkPasswordEntry content;

    private byte[] encryptedPassword;

    public static PlainTextPasswordEntry getInstance(String data) {

        try {

            // Only the first three pieces are used, because the network entry's own " , "
            // separators also contain ", "; the content is instead cut out by locating "content:
            // [" and dropping the final ']'. Offsets 2, 5 and 9 are the lengths of "v:", "type:"
            // and "password:", so a type containing ", " would shift them.
            String[] elts = data.split(", ");

            Integer vers = Integer.valueOf(elts[0].substring(2));
            String type = elts[1].substring(5);
            String pass = elts[2].substring(9);
            PlainTextNetworkPasswordEntry entry = PlainTextNetworkPasswordEntry
                .getInstance(data.substring(data.indexOf("content: [") + 10, data.length() - 1));

            // The password is held as Base64 text in the line and is decoded back to raw bytes
            // here.
            return new PlainTextPasswordEntry(vers, type, entry, BinaryCodecs.BASE64.decode(pass.getBytes()));

        } catch (Exception e) {
            throw new IllegalArgumentException("Unknown object in 'PasswordEntry' factory. " + e.getMessage(), e);
        }
    }

    public PlainTextPasswordEntry(String contentType, PlainTextNetworkPasswordEntry content, byte[] encryptedPassword) {
        this(CURRENT_VERSION, contentType, content, encryptedPassword);
    }

    public PlainTextPasswordEntry(Integer version, String contentType, PlainTextNetworkPasswordEntry content, byte[] encryptedPassword) {

        this.version = version;
        this.contentType = contentType;
        this.content = content;
        this.encryptedPassword = encryptedPassword;
    }

    public Integer getVersion() {
        return version;
    }

    public String getContentType() {
        return contentType;
    }

    public PlainTextNetworkPasswordEntry getContent() {
        return content;
    }

    public byte[] getEncryptedPassword() {
        return encryptedPassword;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("v:" + version + ", ");
        sb.append("type:" + contentType + ", ");
        sb.append("password:" + BinaryCodecs.BASE64.encode(encryptedPassword) + ", ");
        sb.append("content: [" + content + "]");

        return sb.toString();
    }
}
