/*
 * Tests LPFix, which extracts a zip archive into a destination folder, and UserProfileFixer, which
 * fills a profile folder from an archive. Each test builds a small archive with the zip helper
 * inside a JUnit temporary folder, runs the code, then reads files back to check which were
 * written, overwritten or kept. The cases are overwriting through main, a file whose folder has no
 * entry of its own, a destination that is a regular file, forced updates named in a properties
 * file, and an entry that climbs out of the destination with ../.
 */
package com.tordafen.fileutils.fix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tordafen.fileutils.ClassPathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LPFixTest {

	@TempDir
	File temp;

	/** Entries are name/content pairs; a name ending in / is a directory. */
	private static File zip(File file, String... entries) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			// Steps by two because entries[i] is a name and entries[i + 1] its content, so an odd
			// count fails with ArrayIndexOutOfBoundsException on the last name.
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry(entries[i]));
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
		return file;
	}

	private static String read(File file) throws IOException {
		return Files.readString(file.toPath());
	}

	private static void write(File file, String text) throws IOException {
		// Creates the parent folders first, since Files.writeString does not create them.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	@Test
	void mainExtractsEveryEntryOverwritingAndKeepsEscapingEntriesOut() throws IOException {
		// If the ../escaped.txt entry were followed, it would land in temp itself, beside dest;
		// the last assertion checks that it did not.
		File archive = zip(new File(temp, "a.zip"), "conf/", "", "conf/app.properties", "new", "readme.txt", "hello",
				"../escaped.txt", "evil");
		File dest = new File(temp, "dest");
		// An old file already in place shows that main overwrites existing files.
		write(new File(dest, "conf/app.properties"), "old");

		LPFix.main(new String[] { archive.getPath(), dest.getPath() });

		assertEquals("new", read(new File(dest, "conf/app.properties")));
		assertEquals("hello", read(new File(dest, "readme.txt")));
		assertFalse(new File(temp, "escaped.txt").exists());
	}

	@Test
	void mainWritesAFileWhoseFolderHasNoEntry() throws IOException {
		// No conf/ entry comes before the file, so the folder has to be made from the entry path.
		File archive = zip(new File(temp, "a.zip"), "conf/app.properties", "new");
		File dest = new File(temp, "dest");

		LPFix.main(new String[] { archive.getPath(), dest.getPath() });

		assertEquals("new", read(new File(dest, "conf/app.properties")));
	}

	@Test
	void destinationThatIsAFileIsRefused() throws IOException {
		File archive = zip(new File(temp, "a.zip"), "x.txt", "x");
		File dest = new File(temp, "file");
		write(dest, "not a folder");
		try (ZipFile zipFile = new ZipFile(archive)) {
			// A destination that exists but is a regular file makes execute throw LPFixException.
			assertThrows(LPFixException.class, () -> new LPFix(zipFile, dest).execute());
		}
	}

	@Test
	void forcedEntriesFromPropertiesAreOverwrittenOthersKept() throws Exception {
		File archive = zip(new File(temp, "a.zip"), "a.txt", "new a", "b/c.txt", "new c", "d.txt", "new d");
		File dest = new File(temp, "dest");
		write(new File(dest, "a.txt"), "old a");
		write(new File(dest, "b/c.txt"), "old c");
		write(new File(dest, "d.txt"), "old d");
		File properties = new File(temp, "fix.properties");
		// Paths are separated by a semicolon and are relative to the archive root; d.txt is not
		// named, so its old content has to survive.
		write(properties, "lpfix.force.update.files=a.txt;b/c.txt\n");

		try (ZipFile zipFile = new ZipFile(archive)) {
			new LPFix(zipFile, dest, EntriesFactory.create(properties)).execute();
		}

		assertEquals("new a", read(new File(dest, "a.txt")));
		assertEquals("new c", read(new File(dest, "b/c.txt")));
		assertEquals("old d", read(new File(dest, "d.txt")));
	}

	@Test
	void userProfileFixerAddsOnlyMissingFilesFromTheArchiveBesideTheClasses() throws IOException {
		// The archive is written as .tordafen.zip into the base directory that ClassPathUtils
		// derives from the test class, the same class the UserProfileFixer is built with below.
		File archive = zip(new File(ClassPathUtils.createBaseDirectory(LPFixTest.class), ".tordafen.zip"),
				"kept.txt", "from archive", "added.txt", "added");
		try {
			File profile = new File(temp, "profile");
			write(new File(profile, "kept.txt"), "mine");

			new UserProfileFixer(LPFixTest.class).fix(profile);

			// kept.txt already exists in the profile, so it keeps its own content and not the
			// archive's.
			assertEquals("mine", read(new File(profile, "kept.txt")));
			assertEquals("added", read(new File(profile, "added.txt")));
		} finally {
			// Deleted in finally because the archive sits outside the temporary folder and would
			// otherwise remain after the test.
			archive.delete();
		}
	}
}
