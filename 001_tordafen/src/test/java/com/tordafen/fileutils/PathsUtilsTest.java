/*
 * Checks that PathsUtils, once set up from a system property naming a root directory, turns a
 * leading "${root}" into the canonical root and back. It also checks that the two path resolvers
 * either substitute the prefix or leave paths unchanged. The first test sets a JVM-wide property
 * and clears it right after init, so init has to read it during that call.
 */
package com.tordafen.fileutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.fileutils.path.ChRootedPathResolver;
import com.tordafen.fileutils.path.DefaultPathResolver;
import com.tordafen.fileutils.path.PathResolver;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PathsUtilsTest {

	private static final String KEY = "PathsUtilsTest.root";

	@Test
	void substitutesRootAfterInit(@TempDir File dir) throws IOException {
		// The value is padded with spaces. The assertions below expect the root to equal
		// dir.getCanonicalPath(), so init must trim and canonicalise it.
		System.setProperty(KEY, " " + dir.getPath() + " ");
		try {
			PathsUtils.init(KEY);
		} finally {
			// Cleared in finally, so a failing init still leaves no property behind for later
			// tests in the same JVM.
			System.clearProperty(KEY);
		}
		String root = dir.getCanonicalPath();
		assertEquals(root, PathsUtils.getRoot());

		assertEquals(root + "/a/b", PathsUtils.createStaticAbsolutePath("${root}/a/b"));
		assertEquals("${root}/x", PathsUtils.createVariableAbsolutePath(root + "/x"));
		// The boolean decides whether substitution happens: true swaps the prefix, while false
		// returns the input as given, as the next assertions show.
		assertEquals(root + "/a", PathsUtils.createUsablePath("${root}/a", true));
		assertEquals("${root}/a", PathsUtils.createUsablePath("${root}/a", false));
		assertEquals("${root}/a", PathsUtils.createStorablePath(root + "/a", true));
		assertEquals(root + "/a", PathsUtils.createStorablePath(root + "/a", false));
	}

	@Test
	void resolvesPaths() {
		PathResolver chrooted = new ChRootedPathResolver("/app/chrooted");
		assertEquals("/app/chrooted/dir", chrooted.resolve("${root}/dir"));
		// A path outside the chroot passes through both resolve and unresolve unchanged.
		assertEquals("/other/dir", chrooted.resolve("/other/dir"));
		assertEquals("${root}/dir", chrooted.unresolve("/app/chrooted/dir"));
		assertEquals("/other/dir", chrooted.unresolve("/other/dir"));

		PathResolver plain = new DefaultPathResolver();
		// The default resolver leaves both forms as they are.
		assertEquals("${root}/dir", plain.resolve("${root}/dir"));
		assertEquals("/app/dir", plain.unresolve("/app/dir"));
	}
}
