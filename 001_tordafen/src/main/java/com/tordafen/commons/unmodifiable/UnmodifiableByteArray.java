/*
 * Wraps a byte array for content comparison, hex or Base64 encoding through BinaryCodecs,
 * single-byte reads and copying.
 */
package com.tordafen.commons.unmodifiable;

import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.util.Arrays;

/**
 * Read-only view of a byte array.
 */
public class UnmodifiableByteArray {

    private final byte[] data;

    /**
     * Keeps the given reference without copying, so later writes by the caller show through this
     * wrapper.
     */
    public UnmodifiableByteArray(byte[] data) {
        this.data = data;
    }

    public final boolean areSame(byte[] other) {
        return Arrays.equals(data, other);
    }

    public final String toHex() {
        return encode(BinaryCodecs.HEX);
    }

    public final String toBase64() {
        return encode(BinaryCodecs.BASE64);
    }

    public final String encode(BinaryCodecs binaryCodecs) {
        return binaryCodecs.encode(data);
    }

    /**
     * Returns a fresh array on each call, so changes to it never reach the wrapped data.
     */
    public final byte[] getCopy() {
        byte[] copy = new byte[data.length];
        System.arraycopy(data, 0, copy, 0, copy.length);
        return copy;
    }

    public final byte get(int index) {
        return data[index];
    }

    public final int length() {
        return data.length;
    }

}
