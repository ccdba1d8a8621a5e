/*
 * Chooses which dot createPrefixedFileName puts the prefix before.
 */
package com.tordafen.fileutils;

public enum PrefixPosition {
    before_first_extension, before_last_extension;
}
