/*
 * Holds entry paths as a set that keeps insertion order and drops duplicates.
 */
package com.tordafen.fileutils.fix;

import java.util.LinkedHashSet;

public class Entries extends LinkedHashSet<String> {

	private static final long serialVersionUID = 1L;

}
