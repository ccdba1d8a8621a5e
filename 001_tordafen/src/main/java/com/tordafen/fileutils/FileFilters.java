package com.tordafen.fileutils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Logical AND of all contained filters; an empty list rejects every file.
 */
public class FileFilters extends ArrayList<FileFilter> implements FileFilter {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean accept(File file) {
        // Starts false so an empty list rejects everything; otherwise stops at the first filter
        // that rejects.
        boolean accepted = false;

        for (FileFilter fileFilter : this) {
            accepted = fileFilter.accept(file);

            if (!accepted) {
                break;
            }
        }

        return accepted;
    }
}
