package com.tordafen.fileutils.directory;

import java.io.File;
import java.io.IOException;

/**
 * The FileSystemExplorer covers the generic pattern for exploring a directory
 * along with the processing of the items that it contains. This class offers
 * a variable scope for handling events that occur during an exploration session.
 *
 */
public abstract class FileSystemExplorer<D, F> {

    private FileItemLister lister;
    private DepthMonitor depthMonitor;
    private ExplorationErrorHandler explorationErrorHandler;

    protected FileSystemExplorer() {
        this(new FileItemLister());
    }

    protected FileSystemExplorer(FileItemLister lister) {
        this.lister = lister;
        depthMonitor = new DepthMonitor();
    }

    public ExplorationErrorHandler getExplorationErrorHandler() {
        return explorationErrorHandler;
    }

    public void setExplorationErrorHandler(ExplorationErrorHandler explorationErrorHandler) {
        this.explorationErrorHandler = explorationErrorHandler;
    }

    /**
     * Starts a new exploration session
     *
     * @param item the starting item
     * @return depending on the implementation, result of the exploration
     */
    public D explore(File item) {
        // The empty result seeds every level, so a skipped item or empty directory yields it
        // unchanged, such as 0 or an empty list.
        D rootResult = createEmptyDirectoryResult();
        if (canProcessItem(item)) {
            // Anything that is neither a file nor a directory goes to processUnknownItem,
            // including a path that does not exist.
            if (item.isFile()) {
                F fileResult = tryToProcessFile(item);
                // A file's result can be null when processing failed or was refused, so
                // aggregateFromFile must accept null.
                rootResult = aggregateFromFile(rootResult, fileResult);
            } else if (item.isDirectory()) {
                D directoryResult = processDirectory(item);
                rootResult = aggregateFromDirectory(rootResult, directoryResult);
            } else {
                try {
                    processUnknownItem(item);
                } catch (Exception e) {
                    if (explorationErrorHandler != null) {
                        explorationErrorHandler.onUnknownItemProcessingError(item, e);
                    }
                }
            }
        }
        return rootResult;
    }

    private F tryToProcessFile(File file) {

        F fileResult = null;

        // ensureFileIsComplete runs outside the try, so an exception from it escapes explore and
        // stops the whole exploration.
        ensureFileIsComplete(file);

        if (canProcessFile(file)) {
            try {
                // Any exception, checked or runtime, is passed to the handler and never rethrown;
                // without a handler it is silently dropped.
                fileResult = processFile(file);
            } catch (Exception e) {
                if (explorationErrorHandler != null) {
                    explorationErrorHandler.onFileProcessingError(file, e);
                }
            }
        }
        return fileResult;
    }

    private D processDirectory(File directory) {
        D directoryResult = createEmptyDirectoryResult();
        // The depth is incremented before canProcessDirectory, so a refused directory still gets
        // the depth it would have had.
        int depth = depthMonitor.increment();
        if (canProcessDirectory(directory, depth)) {
            try {
                // A failure on entering is reported but the children are still explored.
                onDirectoryEnter(directory, depth);
            } catch (Exception e) {
                if (explorationErrorHandler != null) {
                    explorationErrorHandler.onDirectoryEnteringError(directory, e);
                }
            }
            // Listing runs before any child is processed, so items added during exploration are
            // not visited.
            File[] items = lister.list(directory);
            for (int i = 0; i < items.length; i++) {
                D itemResult = explore(items[i]);
                // The result of every child, including a file, is merged through
                // aggregateFromDirectory because explore wraps it in a D.
                directoryResult = aggregateFromDirectory(directoryResult, itemResult);
            }
            try {
                // onDirectoryExit runs after all children, so subclasses can remove a directory
                // here once it has been emptied.
                onDirectoryExit(directory, depth);
            } catch (Exception e) {
                if (explorationErrorHandler != null) {
                    explorationErrorHandler.onDirectoryExitingError(directory, e);
                }
            }
        }
        // This decrement runs even when the directory is refused, which keeps depth balanced; an
        // exception thrown from lister.list or from aggregation skips it.
        depthMonitor.decrement();
        return directoryResult;
    }

    /**
     * Returns `true` if the file system item can be processed
     *
     * @param item the file system item to be tested
     * @return `true`if processing is allowed
     */
    protected abstract boolean canProcessItem(File item);

    /**
     * Called before a file is tested and processed
     *
     * @param file the file about to be processed
     */
    protected abstract void ensureFileIsComplete(File file);

    /**
     * Returns `true` if the file can be processed
     *
     * @param file the file to be tested
     * @return `true`if processing is allowed
     */
    protected abstract boolean canProcessFile(File file);

    /**
     * Processes a file
     *
     * @param file the file to be processed
     * @return an object of type '<F>'
     */
    protected abstract F processFile(File file) throws IOException;

    /**
     * Aggregates a file result with a directory result
     *
     * @param currentDirectoryResult the result of the current directory of type '<D>'
     * @param fileResult the file result of type '<F>'
     * @return the new values of `currentDirectoryResult`
     */
    protected abstract D aggregateFromFile(D currentDirectoryResult, F fileResult);

    /**
     * Aggregates the child's result to the result of their parent directory
     *
     * @param parentDirectoryResult the parent directory result
     * @param currentDirectoryResult the current directory result
     * @return the new values of `parentDirectoryResult`
     */
    protected abstract D aggregateFromDirectory(D parentDirectoryResult, D currentDirectoryResult);

    /**
     * Returns `true` if the directory can be processed
     *
     * @param directory the directory
     * @param depth the directory's depth
     * @return `true` if processing is allowed
     */
    protected abstract boolean canProcessDirectory(File directory, int depth);

    /**
     * Callback executed on directory entering
     *
     * @param directory the directory
     * @param depth the directory's depth
     */
    protected abstract void onDirectoryEnter(File directory, int depth) throws IOException;

    /**
     * Callback executed on directory exiting
     *
     * @param directory the directory
     * @param depth the directory's depth
     */
    protected abstract void onDirectoryExit(File directory, int depth) throws IOException;

    /**
     * Creates an object that represents an empty result for a directory
     *
     * @return an object of type '<D>'
     */
    protected abstract D createEmptyDirectoryResult();

    /**
     * Processes a file system item with an unknown type
     *
     * @param item the item to be processed
     */
    protected abstract void processUnknownItem(File item) throws IOException;
}
