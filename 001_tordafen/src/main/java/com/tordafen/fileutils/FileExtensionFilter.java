package com.tordafen.fileutils;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * Extends both FileFilter types so one instance serves a Swing file chooser and File.listFiles
 * alike.
 */
public class FileExtensionFilter extends FileFilter implements java.io.FileFilter {

	private String description;
	private ArrayList<String> extensions;
	private boolean acceptDirectories;

	public FileExtensionFilter(String description) throws IllegalArgumentException {
		this.checkDescription(description);
		this.description = description;
		this.extensions = new ArrayList<String>();
		this.acceptDirectories = true;
	}

	public FileExtensionFilter(String description, ArrayList<String> extensionList) throws IllegalArgumentException {
		this.checkDescription(description);
		this.description = description;
		// The given list is kept, not copied, so later changes by the caller or by addExtension
		// are shared both ways.
		this.extensions = extensionList;
		this.acceptDirectories = true;
	}

	public FileExtensionFilter(String description, String[] extensionArray) throws IllegalArgumentException {
		this.checkDescription(description);
		this.description = description;
		this.extensions = new ArrayList<String>();
		for (int i = 0; i < extensionArray.length; i++) {
			extensions.add(extensionArray[i]);
		}
		this.acceptDirectories = true;
	}

	/**
	 * Checks if the given description is valid
	 * @param description a filter description
	 */
	private void checkDescription(String description) {
		// Null and "" are rejected; a blank but non-empty description such as " " passes.
		if (description == null || description.equals("")) {
			throw new IllegalArgumentException("La description ne peut être vide.");
		}
	}

	@Override
	public boolean accept(File pathname) {
		// Extensions are compared after getFileExtension lowercases them, so stored extensions
		// must be lowercase and dotless; a name without a usable dot is compared whole, so
		// "README" matches an entry "README".
		return extensions.contains(FileUtilities.getFileExtension(pathname)) || (pathname.isDirectory() && acceptDirectories);
	}

	/**
	 * Returns the filter description
	 */
	@Override
	public String getDescription() {
		return this.description;
	}

	/**
	 * Sets filter description if valid
	 * @param description the description
	 * @throws IllegalArgumentException if the description is null or empty
	 */
	public void setDescription(String description) throws IllegalArgumentException {
		this.checkDescription(description);
		this.description = description;
	}

	/**
	 * Returns true if the filter accepts directories
	 */
	public boolean isAcceptingDirectories() {
		return this.acceptDirectories;
	}

	/**
	 * Sets whether the filter will accept directories
	 * @param accepting whether the filter will accept directories
	 */
	public void setAcceptingDirectories(boolean accepting) {
		this.acceptDirectories = accepting;
	}

	/**
	 * Adds a supported file extension
	 * @param extension the extension to be added
	 */
	public void addExtension(String extension) {
		this.extensions.add(extension);
	}

	/**
	 * Removes a supported file extension
	 * @param extension the extension to be removed
	 */
	public void removeExtension(String extension) {
		// Removes only the first equal entry if an extension was added twice.
		this.extensions.remove(extension);
	}
}
