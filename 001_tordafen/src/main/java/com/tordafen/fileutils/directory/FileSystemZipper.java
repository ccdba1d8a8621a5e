/*
 * Gathers the files reported during a directory walk into a list of zip items and writes them as
 * one archive when the walk leaves level 1. On entering level 1 the list is cleared and the base
 * directory is set to that directory's parent. Each entry path is then taken relative to the base,
 * so it starts with the top directory's name. Each processed file adds one item and returns 1, and
 * the aggregate methods sum these counts up the tree. The item list and base directory are
 * instance state that the enter, process and exit callbacks share during a walk.
 */
package com.tordafen.fileutils.directory;

import com.tordafen.fileutils.FileUtilities;
import com.tordafen.fileutils.zip.ZipArchiveDestination;
import com.tordafen.fileutils.zip.ZipFactory;
import com.tordafen.fileutils.zip.ZipItemFactory;
import com.tordafen.fileutils.zip.ZipItems;

import java.io.File;
import java.io.IOException;

public class FileSystemZipper
	extends FileSystemExplorer<Integer, Integer> {

	/**
	 * Set on entering level 1; processFile computes entry paths against it, so it depends on
	 * onDirectoryEnter having run first.
	 */
	private File baseDirectory;

	private ZipItems zipItems;

	private ZipFactory zipFactory;

	private ZipArchiveDestination zipArchiveDestination;

	public FileSystemZipper(final ZipFactory zipFactory,
							final ZipArchiveDestination zipArchiveDestination) {
		init(zipFactory, zipArchiveDestination);
	}

	public FileSystemZipper(final FileItemLister lister,
							final ZipFactory zipFactory,
							final ZipArchiveDestination zipArchiveDestination) {
		super(lister);
		init(zipFactory, zipArchiveDestination);
	}

	private void init(final ZipFactory zipFactory,
					  final ZipArchiveDestination zipArchiveDestination) {

		this.zipItems = new ZipItems();

		this.zipFactory = zipFactory;
		this.zipArchiveDestination = zipArchiveDestination;
	}

	public ZipArchiveDestination getZipArchiveDestination() {
		return zipArchiveDestination;
	}

	public void setZipArchiveDestination(final ZipArchiveDestination zipArchiveDestination) {
		this.zipArchiveDestination = zipArchiveDestination;
	}

	@Override
	protected Integer createEmptyDirectoryResult() {
		// An empty directory starts, and stays, at a count of 0.
		return 0;
	}

	@Override
	protected boolean canProcessItem(final File item) {
		return true;
	}

	@Override
	protected void ensureFileIsComplete(final File file) {
		// Nothing to do.
	}

	@Override
	protected boolean canProcessFile(final File file) {
		return true;
	}

	@Override
	protected Integer processFile(final File file) throws IOException {

		// For top directory /data/docs the base is /data, so file /data/docs/a.txt gets a path
		// relative to /data that begins with docs.
		final String relativePath = FileUtilities.getRelativePath(baseDirectory, file);
		this.zipItems.add(ZipItemFactory.create(file, relativePath));
		return 1;
	}

	@Override
	protected Integer aggregateFromFile(final Integer currentDirectoryResult, final Integer fileResult) {
		// A null file result leaves the count unchanged; otherwise 3 so far plus 1 gives 4.
		return fileResult == null ? currentDirectoryResult : currentDirectoryResult + fileResult;
	}

	@Override
	protected Integer aggregateFromDirectory(final Integer currentDirectoryResult, final Integer directoryResult) {
		// Subdirectory counts add in, so the level 1 total is the number of files collected in the
		// whole tree.
		return currentDirectoryResult + directoryResult;
	}

	@Override
	protected void processUnknownItem(final File item) {
		// Nothing to do.
	}

	@Override
	protected boolean canProcessDirectory(final File currentDirectory, final int level) {
		return true;
	}

	@Override
	protected void onDirectoryEnter(final File directory, final int level) {
		if (level == 1) {
			// Clear the Zip items when entering first level.
			this.zipItems.clear();

			// getAbsoluteFile is needed because a relative File such as new File("docs") has no
			// parent of its own. A root directory has no parent, so it becomes its own base.
			final File parent = directory.getAbsoluteFile().getParentFile();
			if (parent == null) {
				baseDirectory = directory;
			} else {
				baseDirectory = parent;
			}
		}
	}

	@Override
	protected void onDirectoryExit(final File directory, final int level) throws IOException {
		// An empty list skips the write, so a tree with no files produces no archive.
		if (level == 1 && !zipItems.isEmpty()) {
			// Write the Zip file at the end of first level exploration.
			this.zipFactory.write(this.zipItems, this.zipArchiveDestination);
		}
	}
}
