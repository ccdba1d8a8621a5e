/*
 * Picks a base directory from a class's code source: the parent folder when the location is a file
 * such as a jar, the location itself when it is a folder.
 */
package com.tordafen.fileutils;

import java.io.File;
import java.net.URISyntaxException;
import java.security.CodeSource;

/**
 * Locates the folder a class was loaded from: the folder that holds its jar, or its class folder.
 */
public final class ClassPathUtils {

    private ClassPathUtils() {}

    public static File createBaseDirectory() {
        return createBaseDirectory(ClassPathUtils.class);
    }

    public static File createBaseDirectory(Class<?> referenceClass) {
        CodeSource codeSource = referenceClass.getProtectionDomain().getCodeSource();
        // With no code source or location, the current working directory is used.
        if (codeSource == null || codeSource.getLocation() == null) {
            return new File(System.getProperty("user.dir"));
        }
        File location;
        try {
            location = new File(codeSource.getLocation().toURI());
        } catch (URISyntaxException e) {
            // A URL that is not a valid URI falls back to its raw path, which may still hold
            // percent escapes.
            location = new File(codeSource.getLocation().getPath());
        }
        return location.isFile() ? location.getParentFile() : location;
    }
}
