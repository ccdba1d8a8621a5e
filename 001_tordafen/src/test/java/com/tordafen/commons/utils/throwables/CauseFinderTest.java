/*
 * Builds a three-level chain, top then middle then root, and checks that CauseFinder returns the
 * first cause below the given throwable that its predicate accepts. ErrorUtils is checked for
 * joining a heading with the distinct messages of the chain, one per line.
 */
package com.tordafen.commons.utils.throwables;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class CauseFinderTest {

	private final FileNotFoundException root = new FileNotFoundException("missing file a.txt");
	private final IllegalStateException middle = new IllegalStateException("cannot read", root);
	private final RuntimeException top = new RuntimeException("cannot read", middle);

	@Test
	void findsTheFirstMatchingCause() {
		assertSame(root, new CauseFinder(new ClassPredicate(IOException.class)).findCause(top));
		// The chain is walked from the top, so middle matches IllegalStateException before root is
		// reached.
		assertSame(middle, new CauseFinder(new ClassPredicate(List.of(IOException.class, IllegalStateException.class))).findCause(top));
		assertSame(root, new CauseFinder(new MessageRegexPredicate("missing .*")).findCause(top));
		// The pattern must match the whole message: "missing" alone fails where "missing .*"
		// succeeded.
		assertNull(new CauseFinder(new MessageRegexPredicate("missing")).findCause(top));
		// The given throwable itself is never tested, so AcceptAll returns middle, and root,
		// having no cause, gives null.
		assertSame(middle, new CauseFinder(new AcceptAllPredicate()).findCause(top));
		assertNull(new CauseFinder(new AcceptAllPredicate()).findCause(root));
	}

	@Test
	void errorUtilsJoinsDistinctMessages() {
		// top and middle share "cannot read", which appears once after the heading.
		assertEquals("Copy failed\ncannot read\nmissing file a.txt\n", ErrorUtils.createMessage(top, "Copy failed"));
		// A null throwable leaves only the heading line.
		assertEquals("Alone\n", ErrorUtils.createMessage(null, "Alone"));
	}
}
