/*
 * Lists the children of a directory for FileSystemExplorer, choosing at each call between a plain
 * listing, a FileFilter or a FilenameFilter according to filteringType. The filter for the
 * selected mode must be set before list is called, and the other filter is ignored.
 */
package com.tordafen.fileutils.directory;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

/**
 * The FileItemLister allows to list filesystem items either sequentially
 * or using a java.io.File filter
 *
 */
public class FileItemLister {

    private FilteringType filteringType;
    private FileFilter fileFilter;
    private FilenameFilter filenameFilter;

    public FileItemLister() {
        // Defaults to NONE, so a new lister returns every child without filtering.
        filteringType = FilteringType.NONE;
    }

    public FilteringType getFilteringType() {
        return filteringType;
    }

    public void setFilteringType(FilteringType filteringType) {
        this.filteringType = filteringType;
    }

    public FileFilter getFileFilter() {
        return fileFilter;
    }

    public void setFileFilter(FileFilter fileFilter) {
        this.fileFilter = fileFilter;
    }

    public FilenameFilter getFilenameFilter() {
        return filenameFilter;
    }

    public void setFilenameFilter(FilenameFilter filenameFilter) {
        this.filenameFilter = filenameFilter;
    }

    public File[] list(File item) {
        File[] items = null;
        switch (filteringType) {
        case FILE_FILTER:
            items = ListingUtilities.listFiles(item, fileFilter);
            break;
        case FILE_NAME_FILTER:
            items = ListingUtilities.listFiles(item, filenameFilter);
            break;
        case NONE:
            items = ListingUtilities.listFiles(item);
            break;
        // Any other FilteringType value yields an empty array, so the explorer visits nothing
        // inside that directory.
        default:
            items = ListingUtilities.EMPTY_FILE_ARRAY;
            break;
        }
        return items;
    }
}
