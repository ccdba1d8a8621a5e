package com.tordafen.fileutils.path;

import java.io.File;

/**
 * This interface represents the functionalities needed for a class that stores
 * files under a specific name pattern.
 *
 */
public interface FileLocator {

	/**
	 * Creates the local path of a file with the provided index for a given
	 * directory
	 * 
	 * @param directory the directory to store the files.
	 * @param index of the file to locate.
	 * @return a {@code File} corresponding to the index.
	 */
	public File locateFile(File directory, int index);

	/**
	 * Creates the name of the file with the provided index.
	 * 
	 * @param index of the file to name.
	 * @return a {@code String} corresponding to the name of the file.
	 */
	public String createName(int index);
}
