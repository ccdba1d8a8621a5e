/*
 * Combines several filename filters with logical AND: a name passes only if every filter in the
 * list accepts it, checking stops at the first rejection, and an empty list accepts nothing.
 */
package com.tordafen.fileutils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class FilenameFilters extends ArrayList<FilenameFilter> implements FilenameFilter {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean accept(File dir, String name) {
        boolean accepted = false;

        for (FilenameFilter fileFilter : this) {
            accepted = fileFilter.accept(dir, name);

            if (!accepted) {
                break;
            }
        }

        return accepted;
    }
}
