/*
 * Three filtering choices: none, a FileFilter, or a FilenameFilter.
 */
package com.tordafen.fileutils.directory;

public enum FilteringType {

	NONE,
	FILE_FILTER,
	FILE_NAME_FILTER;

}
