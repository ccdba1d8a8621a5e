package com.tordafen.fileutils.directory;

import com.tordafen.commons.utils.BundleHelper;
import com.tordafen.commons.utils.MessageRetriever;
import com.tordafen.fileutils.zip.Zip;
import com.tordafen.fileutils.zip.ZipArchiveDestination;
import com.tordafen.fileutils.zip.ZipLibrary;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The DirectoriesUtilities class groups a set of utilities methods
 * for processing and exploring the local file systems.
 *
 */
public final class DirectoriesUtilities {

    private static final ResourceBundle bundle = BundleHelper.getBundle(DirectoriesUtilities.class);

    private DirectoriesUtilities() {

    }

    /**
     * Calculates the size of a directory.
     *
     * @param item the directory
     * @return directory's size
     * @throws FileSystemException
     */
    public static long length(final File item) throws FileSystemException {
        // Files that cannot be read are reported through the error handlers and add nothing to the
        // sum.
        return performExploration(new FileSystemSizeComputer(), item);
    }

    /**
     * Deletes a directory.
     *
     * @param directory the directory
     * @return the files that could not be deleted
     * @throws FileSystemException
     */
    public static Collection<File> delete(final File directory) throws FileSystemException {
        // Failed file deletions are returned in the collection, while failed callbacks are raised
        // as a FileSystemException.
        return performExploration(new FileSystemDeleter(), directory);
    }

    /**
     * Cleans a directory, in other words the sub-directories and their content are deleted.
     *
     * @param directory the directory to be cleaned
     * @return the files that could not be deleted
     * @throws FileSystemException
     */
    public static Collection<File> clean(final File directory) throws FileSystemException {
        // Unlike delete, the directory passed in stays in place and only its contents are removed.
        return performExploration(new FileSystemCleaner(), directory);
    }

    /**
     * Copies a directory to a destination directory.
     *
     * @param source the directory to be copied
     * @param destination the destination directory
     * @return the count of the processed files
     * @throws FileSystemException
     */
    public static int copy(final File source, final File destination) throws FileSystemException {
        // The copy keeps the source directory's name, because paths are taken relative to the
        // parent of the source.
        return performExploration(new FileSystemCopier(destination), source);
    }

    /**
     * Moves a directory to a destination.
     *
     * @param source the directory to be moved
     * @param destination the destination directory
     * @return the count of the processed files
     * @throws FileSystemException
     */
    public static int move(final File source, final File destination) throws FileSystemException {
        return performExploration(new FileSystemMover(destination), source);
    }

    /**
     * Creates a zip archive from a directory.
     *
     * @param source the directory to be added to the zip
     * @param destination the location of the zip archive
     * @param library the zip library to be used
     * @return the count of the processed files
     * @throws FileSystemException
     */
    public static int zip(final File source, final ZipArchiveDestination destination, final ZipLibrary library) throws FileSystemException {
        return performExploration(new FileSystemZipper(Zip.createFactory(library), destination), source);
    }


    /**
     * Explores a directory using a delegate explorer.
     *
     * @param explorer the delegate explorer
     * @param item the directory
     * @return the result of the exploration
     * @throws FileSystemException
     */
    public static <D, F> D performExploration(FileSystemExplorer<D, F> explorer, File item) throws FileSystemException {
        // The map handler collects the failures so they can be raised once the whole tree has been
        // explored.
        MapErrorHandler mapErrorHandler = new MapErrorHandler();
        LogErrorHandler logErrorHandler = new LogErrorHandler();
        ExplorationErrorHandlers handlers = new ExplorationErrorHandlers(logErrorHandler, mapErrorHandler);
        // Any handler already set on the explorer is replaced for this run.
        explorer.setExplorationErrorHandler(handlers);
        // explore never throws for per-item errors; it reports them to the handlers and keeps
        // going.
        D result = explorer.explore(item);
        processErrors(explorer, item, mapErrorHandler);
        return result;
    }

    private static <D, F> void processErrors(FileSystemExplorer<D, F> explorer, File item, MapErrorHandler mapErrorHandler) throws FileSystemException {
        Map<File, Exception> errors = mapErrorHandler.getErrors();
        if (!errors.isEmpty()) {
            // The bundle key comes from the explorer's simple class name, for example
            // "FileSystemCopier.error", so every explorer needs an entry.
            String key = explorer.getClass().getSimpleName() + ".error";
            String message = MessageRetriever.getFormattedString(bundle, key, item, errors.size());
            // Any error discards the result, including partial counts and the list of undeleted
            // files.
            throw new FileSystemException(message, errors);
        }
    }
}
