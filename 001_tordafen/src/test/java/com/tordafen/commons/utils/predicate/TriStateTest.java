/*
 * TRUE passes when the predicate holds, FALSE passes when it fails, and TRUE_OR_FALSE passes
 * either way; fromBoolean maps true and false to TRUE and FALSE.
 */
package com.tordafen.commons.utils.predicate;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TriStateTest {

	@Test
	void testsPredicatesAgainstEachState() {
		Predicate<Object> isNull = new IsNull<Object>();
		Predicate<Object> isNotNull = new IsNotNull<Object>();
		assertTrue(TriState.TRUE.test(isNull, null));
		assertFalse(TriState.TRUE.test(isNotNull, null));
		// "x" is not null, so IsNull gives false and FALSE accepts it, while IsNotNull gives true
		// and FALSE rejects it.
		assertTrue(TriState.FALSE.test(isNull, "x"));
		assertFalse(TriState.FALSE.test(isNotNull, "x"));
		// Both outcomes pass under TRUE_OR_FALSE, whichever predicate is used.
		assertTrue(TriState.TRUE_OR_FALSE.test(isNull, "x"));
		assertTrue(TriState.TRUE_OR_FALSE.test(isNotNull, "x"));
		assertEquals(TriState.TRUE, TriState.fromBoolean(true));
		assertEquals(TriState.FALSE, TriState.fromBoolean(false));
	}
}
