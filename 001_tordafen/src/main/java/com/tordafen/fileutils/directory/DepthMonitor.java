package com.tordafen.fileutils.directory;

/**
 * The DepthMonitor class tracks the depth of an item
 * through its 'increment' and 'decrement' methods.
 *
 */
public class DepthMonitor {

	/**
	 * The depth of an item
	 */
	private int depth;
	
	/**
	 * Default constructor
	 */
	public DepthMonitor() {
		reset();
	}
	
	/**
	 * Returns the depth of an item
	 * @return the depth of an item
	 */
	public int getDepth() {
		return depth;
	}
	
	/**
	 * Increments the depth of the current entity
	 * @return the depth of an item
	 */
	public int increment() {
		// Explorers call increment on entering a directory, so the explored root directory has
		// depth 1.
		depth++;
		return depth;
	}
	
	/**
	 * Decrements the depth of the current entity
	 * @return the depth of an item
	 */
	public int decrement() {
		// Each decrement must match an increment, otherwise depths in later sessions are shifted.
		depth--;
		return depth;
	}
	
	/**
	 * Resets the monitor to its initial state
	 */
	public void reset() {
		depth = 0;
	}
}
