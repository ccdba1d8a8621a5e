/*
 * Extracts a zip archive into a destination directory in two passes: the first creates every
 * directory entry, the second copies file entries. A file entry is written only when its target is
 * absent, its exact name is in the forced entry set, or the force flag is on. Each target path is
 * resolved against the destination's canonical path and refused if it lands outside it. Failures
 * on single entries are logged and skipped, so one bad entry does not stop the rest.
 */
package com.tordafen.fileutils.fix;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.IOUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LPFix {

	private static final LPLogger logger = LPLogger.getLogger(LPFix.class);

	private ZipFile archive;
	private File destDir;
	/**
	 * Entry names copied even when the target already exists, matched by exact string against zip
	 * entry names.
	 */
	private Entries forcedEntries;
	/**
	 * When true, every file entry overwrites its target; it starts false.
	 */
	private boolean forceCopy;

	public LPFix(ZipFile archive, File destDir) {
		this(archive, destDir, new Entries());
	}

	public LPFix(ZipFile archive, File destDir, Entries forcedEntries) {
		super();
		this.archive = archive;
		this.destDir = destDir;
		this.forcedEntries = forcedEntries;
		this.forceCopy = false;
	}

	public boolean isForceCopy() {
		return forceCopy;
	}

	public void setForceCopy(boolean forceCopy) {
		this.forceCopy = forceCopy;
	}

	/**
	 * A destination that does not exist yet is accepted and created by mkdirs later; only a null
	 * one or an existing non-directory is rejected.
	 */
	public void execute() throws LPFixException {
		if (this.destDir == null) {
			throw new LPFixException("Cannot fix directory: no destination directory.");
		}

		if ((!this.destDir.isDirectory()) && this.destDir.exists()) {
			throw new LPFixException("Cannot fix directory: destination is not a directory.");
		}

		// Directories go first so empty directory entries exist too; copyFile still creates
		// missing parents for each file on its own.
		createDirectories();

		copyFiles();
	}

	private void createDirectories() {
		Enumeration<? extends ZipEntry> entries = archive.entries();

		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();

			if (entry.isDirectory()) {
				createDirectory(entry.getName());
			}
		}
	}

	private void createDirectory(String directoryName) {
		File newDir;

		try {
			newDir = resolveEntryFile(directoryName);
		} catch (IOException e) {
			// An entry that resolves outside the destination is skipped here instead of being
			// created.
			logger.warn("Cannot create directory " + directoryName, e);
			return;
		}

		if (!newDir.exists()) {
			logger.info("Create directory " + directoryName);
			newDir.mkdirs();
		}
	}

	private void copyFiles() {
		Enumeration<? extends ZipEntry> entries = this.archive.entries();

		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();

			if (!entry.isDirectory()) {
				String entryName = entry.getName();

				if (isCopiable(entryName)) {
					try {
						copyFile(entry);
					} catch (Exception e) {
						// Catching inside the loop lets the remaining entries still be copied.
						logger.warn("Cannot copy " + entryName + " to " + destDir.getAbsolutePath(), e);
					}
				}
			}
		}
	}

	private boolean isCopiable(String entryName) {
		// Vérifier si l'entrée doit être forcée lors de la mise à jour
		boolean forcedEntry = this.forcedEntries.contains(entryName);
		// Vérifier si le fichier existe en local
		File newFile = new File(this.destDir, entryName);
		// This check uses the raw joined path, not the canonical path checked later in copyFile.
		boolean fileAbsent = !newFile.exists();

		// Example: with forceCopy false, an entry "conf/a.txt" that is not in forcedEntries is
		// copied only if destDir/conf/a.txt does not exist yet.
		return forceCopy || forcedEntry || fileAbsent;
	}

	private File resolveEntryFile(String entryName) throws IOException {
		File file = new File(this.destDir, entryName);
		String basePath = this.destDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator stops a sibling such as /base-other from passing a prefix test
		// against /base.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

		// Equality lets an entry that resolves to the destination itself pass; a name such as
		// "../x" resolves outside and is refused.
		if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
			throw new IOException("Entry " + entryName + " is outside of " + this.destDir.getAbsolutePath());
		}

		return file;
	}

	private void copyFile(ZipEntry entry) throws IOException {
		File newFile = resolveEntryFile(entry.getName());

		logger.info("Copy " + entry.getName() + " to " + destDir.getAbsolutePath());
		// Creates any missing parents, since the archive may not list every directory as its own
		// entry.
		newFile.getParentFile().mkdirs();

		// Both streams are closed even when the copy fails; an existing target file is truncated
		// and overwritten.
		try  (OutputStream output = new FileOutputStream(newFile); InputStream input = this.archive.getInputStream(entry)) {
			IOUtilities.copyStream(input, output);
		}
	}

	/**
	 * Command-line entry point: args[0] is the archive and args[1] the destination, and every file
	 * is overwritten. A missing archive does nothing, and errors are logged rather than rethrown.
	 */
	public static void main(String[] args) {
		File archiveFile = new File(args[0]);
		File destDir = new File(args[1]);

		if (archiveFile.exists()) {
			try {
				// ZipFile uses this charset to decode entry names that are not flagged as UTF-8.
				ZipFile archive = new ZipFile(archiveFile, Charset.forName("CP437"));
				LPFix fix = new LPFix(archive, destDir);
				fix.setForceCopy(true);
				fix.execute();
			} catch (Exception e) {
				logger.warn("Cannot fix program: ", e);
			}
		}
	}
}
