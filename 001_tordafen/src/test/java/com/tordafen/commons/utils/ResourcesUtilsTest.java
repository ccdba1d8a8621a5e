/*
 * Tests ResourcesUtils listing what lies next to a class, once from a directory and once from a
 * jar. Each test copies the real Mapping class bytes into a temporary tree and loads them through
 * a new class loader. The listing therefore sees only the entries written there.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourcesUtilsTest {

	private static final String PACKAGE = "com/tordafen/commons/utils/";

	@Test
	void listsFoldersAndFilesNextToAClassInAFolder(@TempDir Path dir) throws Exception {
		Path folder = Files.createDirectories(dir.resolve(PACKAGE + "icons"));
		Files.createFile(folder.resolve("blank.png"));
		// The class file must sit under its package path for the loader to define the class from
		// it.
		try (InputStream in = Mapping.class.getResourceAsStream("Mapping.class")) {
			Files.copy(in, dir.resolve(PACKAGE + "Mapping.class"));
		}
		try (URLClassLoader loader = loaderOf(dir.toUri().toURL())) {
			Class<?> c = loader.loadClass(Mapping.class.getName());
			// Without a flag only subfolders are listed; with FALSE only files are.
			assertEquals(List.of("icons"), ResourcesUtils.getResources(c));
			assertEquals(Set.of("Mapping.class", "blank.png"), new HashSet<String>(ResourcesUtils.getResources(c, Boolean.FALSE)));
		}
	}

	@Test
	void listsFoldersAndFilesNextToAClassInAJar(@TempDir Path dir) throws Exception {
		Path jar = dir.resolve("lib.jar");
		try (OutputStream out = Files.newOutputStream(jar); ZipOutputStream zip = new ZipOutputStream(out);
				InputStream in = Mapping.class.getResourceAsStream("Mapping.class")) {
			// Directory entries are written explicitly, because a jar need not contain them.
			zip.putNextEntry(new ZipEntry(PACKAGE));
			zip.putNextEntry(new ZipEntry(PACKAGE + "icons/"));
			zip.putNextEntry(new ZipEntry(PACKAGE + "icons/blank.png"));
			zip.putNextEntry(new ZipEntry(PACKAGE + "Mapping.class"));
			in.transferTo(zip);
		}
		try (URLClassLoader loader = loaderOf(jar.toUri().toURL())) {
			Class<?> c = loader.loadClass(Mapping.class.getName());
			assertEquals(List.of("icons"), ResourcesUtils.getResources(c));
			// From a jar, matched files come back as full entry paths rather than bare names.
			assertEquals(List.of(PACKAGE + "icons/blank.png"),
					ResourcesUtils.getResources(c, Pattern.compile(".*\\.png"), Boolean.FALSE));
		}
	}

	private static URLClassLoader loaderOf(URL url) {
		// The platform loader cannot see the test classes, so Mapping is defined from the given
		// URL instead of being taken from the class path.
		return new URLClassLoader(new URL[] {url}, ClassLoader.getPlatformClassLoader());
	}
}
