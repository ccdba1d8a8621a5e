package com.tordafen.fileutils.directory;

/**
 * The DeletionPolicy enumeration specifies the behaviour to adopt when deleting or moving
 * the items of an explored directory.
 *
 */
public enum DeletionPolicy {
	/**
	 * Directories are removed only under FILES_AND_DIRECTORIES; FILES leaves them in place.
	 */
	NONE, FILES, FILES_AND_DIRECTORIES
}
