/*
 * Holds a process-wide root directory and its first character, set by init from a system property,
 * and converts paths between a stored form that uses the ${root} placeholder and a usable absolute
 * form. init must run before the getters or conversions, since root and drive start out null.
 */
package com.tordafen.fileutils;

import com.tordafen.commons.utils.LPLogger;

import java.io.File;
import java.io.IOException;

public final class PathsUtils {
    private static final String USER_HOME_KEY = "user.home";

    private static final LPLogger logger = LPLogger.getLogger(PathsUtils.class);

    private static String root;
    private static String drive;

    private PathsUtils() {}

    /**
     * Literal, non-regex replacement of every occurrence, scanning left to right without overlap:
     * replace("a/b/a", "a", "x") gives x/b/x. A null source gives an empty string.
     */
    public static String replace(String source, String pattern, String replace) {
        if (source != null) {
            int len = pattern.length();
            StringBuilder sb = new StringBuilder();
            int found = -1;
            int start = 0;

            while ((found = source.indexOf(pattern, start)) != -1) {
                sb.append(source.substring(start, found));
                sb.append(replace);
                start = found + len;
            }

            sb.append(source.substring(start));

            return sb.toString();
        }
        return "";
    }

    public synchronized static void init(String propKey) {
        logger.debug("init(" + propKey + ")");

        // A null key falls back to user.home, and a missing property to an empty string.
        String p = System.getProperty((propKey != null ? propKey : USER_HOME_KEY), "").trim();

        logger.debug("Value of " + propKey + ": " + p);

        File home = null;

        try {
            home = new File(p).getCanonicalFile();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            home = new File(p);
        }

        root = home.getAbsolutePath();

        // Only one trailing backslash is removed.
        if (root.endsWith("\\")) {
            root = root.substring(0, root.length() - 1);
        }

        // drive is just the first character of root, e.g. C for C:\work.
        drive = root.substring(0, 1);

        logger.debug("Root: " + root);
    }

    public static String getRoot() {
        return root;
    }

    public static String getDrive() {
        return drive;
    }

    /**
     * With root C:\work, ${root}\data becomes C:\work\data; createVariableAbsolutePath does the
     * reverse.
     */
    public static String createStaticAbsolutePath(String path) {
        return replace(path, "${root}", root);
    }

    public static String createVariableAbsolutePath(String path) {
        return replace(path, root, "${root}");
    }

    public static String createUsablePath(String path, boolean relative) {
        if (relative) {
            return createStaticAbsolutePath(path);
        }
        return path;
    }

    public static String createStorablePath(String path, boolean relative) {
        if (relative) {
            return createVariableAbsolutePath(path);
        }
        return path;
    }
}
