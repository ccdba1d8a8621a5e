/*
 * Acts as both a Swing file chooser filter and a java.io.FileFilter, passing files to one delegate
 * and directories to another. A delegate that is not set accepts everything of its kind. An item
 * that is neither a file nor a directory, including one that does not exist, is rejected.
 */
package com.tordafen.fileutils.filefilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FSItemNameFilter
	extends FileFilter
	implements java.io.FileFilter {

	private java.io.FileFilter fileFilter;
	private java.io.FileFilter directoryFilter;

	public FSItemNameFilter() {
	}

	public void setFileFilter(final java.io.FileFilter fileFilter) {
		this.fileFilter = fileFilter;
	}

	public void setDirectoryFilter(final java.io.FileFilter directoryFilter) {
		this.directoryFilter = directoryFilter;
	}

	@Override
	public boolean accept(final File file) {

		boolean accepted = false;

		if (file.isFile()) {
			if (fileFilter == null) {
				accepted = true;
			} else {
				accepted = fileFilter.accept(file);
			}
		} else if (file.isDirectory()) {
			if (directoryFilter == null) {
				accepted = true;
			} else {
				accepted = directoryFilter.accept(file);
			}
		}

		return accepted;
	}

	@Override
	public String getDescription() {
		return "Item name filter";
	}
}
