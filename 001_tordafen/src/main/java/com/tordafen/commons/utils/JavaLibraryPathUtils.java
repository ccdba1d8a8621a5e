package com.tordafen.commons.utils;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Cette classe fourni les propriétés et méthodes statiques permettant de
 * manipuler le {@code java.library.path}.
 * 
 */
public final class JavaLibraryPathUtils
{

	private JavaLibraryPathUtils()
	{

	}

	/**
	 * Split once when the class loads, so later changes to the java.library.path property are not
	 * seen.
	 */
	private final static String[] javaLibraryPaths;

	static
	{
		javaLibraryPaths = initializePath("java.library.path");
	}

	/*
	 * Parse the library path into its component elements. Uses
	 * File.pathSeparator as the delimiter.
	 */
	private static String[] initializePath(String propname)
	{
		// A missing property becomes "", which yields a single empty entry.
		String ldpath = System.getProperty(propname, "");
		String ps = File.pathSeparator;
		int ldlen = ldpath.length();
		int i = ldpath.indexOf(ps);
		int j, n;
		// Count the separators in the path
		n = 0;
		while (i >= 0) {
			n++;
			i = ldpath.indexOf(ps, i + 1);
		}
		// allocate the array of paths - n :'s = n + 1 path elements
		String[] paths = new String[n + 1];
		// Fill the array with paths from the ldpath
		n = i = 0;
		j = ldpath.indexOf(ps);
		while (j >= 0) {
			// An empty entry between separators becomes ".". For example, "/a::/b" gives {"/a",
			// ".", "/b"}: 2 separators, 3 slots.
			if (j - i > 0) {
				paths[n++] = ldpath.substring(i, j);
			} else if (j - i == 0) {
				paths[n++] = ".";
			}
			i = j + 1;
			j = ldpath.indexOf(ps, i);
		}
		// Whatever follows the last separator, possibly "", fills the final slot, so every slot
		// counted above is used.
		paths[n] = ldpath.substring(i, ldlen);
		return paths;
	}

	/**
	 * Retourne tous les fichiers correspondants au nom de fichier en
	 * paramètre.
	 * 
	 * @param fileName
	 *          Le nom du fichier à localiser dans le java.library.path
	 * @return l'ensemble (type {@link LinkedHashSet}) des fichiers trouvés.
	 */
	public static Set<File> getAllFiles(final String fileName)
	{
		// LinkedHashSet keeps the path order, so iteration follows the order of the directories.
		final Set<File> files = new LinkedHashSet<>();
		File file = null;
		for (int i = 0; i < javaLibraryPaths.length; i++)
		{
			file = new File(javaLibraryPaths[i], fileName);
			// Only existence is tested, so a directory with that name also matches.
			if (file.exists()) {
				files.add(file);
			}
		}
		return files;
	}

	/**
	 * Retourne le premier fichier correspondant au nom de fichier en paramètre.
	 * 
	 * @param fileName
	 *          Le nom du fichier à localiser dans le java.library.path
	 * @return le "premier" fichier trouvé ou {@code null} si aucun fichier n'est
	 *         trouvé.
	 */
	public static File getFirstFile(final String fileName)
	{
		for (int i = 0; i < javaLibraryPaths.length; i++)
		{
			final File file = new File(javaLibraryPaths[i], fileName);
			if (file.exists()) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Retourne le dernier fichier correspondant au nom de fichier en paramètre.
	 * 
	 * @param fileName
	 *          Le nom du fichier à localiser dans le java.library.path
	 * @return le "dernier" fichier trouvé ou {@code null} si aucun fichier n'est
	 *         trouvé.
	 */
	public static File getLastFile(final String fileName)
	{
		// Scans from the last path entry, so a name present in several directories resolves to the
		// latest one.
		for (int i = javaLibraryPaths.length - 1; i >= 0; i--)
		{
			final File file = new File(javaLibraryPaths[i], fileName);
			if (file.exists()) {
				return file;
			}
		}
		return null;
	}

}
