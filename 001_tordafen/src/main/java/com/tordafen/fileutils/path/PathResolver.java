package com.tordafen.fileutils.path;

/**
 * This interface defines the contract for chrooted aware functionalities in a
 * class.
 */
public interface PathResolver {

	/**
	 * Generates the resolved path from the chrooted path.
	 * 
	 * @param unresolvedPath the original path, from chrooted environment.
	 * @return the real absolute path.
	 */
	public String resolve(String unresolvedPath);

	/**
	 * Generates the chrooted path from the real absolute path.
	 * 
	 * @param resolvedPath the real absolute path.
	 * @return the chrooted path.
	 */
	public String unresolve(String resolvedPath);
}
