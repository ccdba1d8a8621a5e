/*
 * Pins down ValidationUtils' string, port, protocol, OID, URL and e-mail checks and its mailto
 * prefixing. A failed validation raises a ValidationException that carries the given message, the
 * faulting value and the caller's error code.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ValidationUtilsTest {

	@Test
	void checksPortsOidsAndUrls() {
		// A string holding only a space counts as empty here.
		assertFalse(ValidationUtils.isStringNotNullAndNotEmpty(" "));
		assertTrue(ValidationUtils.isStringNullOrEmpty(null));
		// Accepted ports run from 1 to 65535: 0 and 65536 both fall outside that range.
		assertTrue(ValidationUtils.isNetworkPortNumber(65535));
		assertFalse(ValidationUtils.isNetworkPortNumber(0));
		assertTrue(ValidationUtils.isNotNetworkPortNumber(65536));
		// The protocol comparison ignores case, so "https" matches "HTTPS".
		assertTrue(ValidationUtils.isUsingProtocol("https://example.com", "HTTPS"));

		// A null message is allowed, because a valid value throws nothing.
		assertDoesNotThrow(() -> ValidationUtils.validateOID("1.2.840.113549", null, 1));
		ValidationException oid = assertThrows(ValidationException.class, () -> ValidationUtils.validateOID("x.y", "bad OID", 3));
		assertEquals("bad OID", oid.getMessage());
		// The rejected value comes back from getFaultingValue, and the error code 3 passed in
		// comes back unchanged.
		assertEquals("x.y", oid.getFaultingValue());
		assertEquals(3, oid.getErrorCode());

		assertDoesNotThrow(() -> ValidationUtils.validateURL("https://example.com/a?b=c", null, 1));
		// The space in the host makes the URL fail, and the code 4 given by the caller is carried
		// on the exception.
		ValidationException url = assertThrows(ValidationException.class, () -> ValidationUtils.validateURL("http://a b", null, 4));
		assertEquals(4, url.getErrorCode());
	}

	@Test
	void relativeUrlIsAValidationException() {
		// A path with no scheme is refused like a malformed URL, using the caller's message.
		ValidationException e = assertThrows(ValidationException.class, () -> ValidationUtils.validateURL("docs/index.html", "relative", 5));
		assertEquals("relative", e.getMessage());
	}

	@Test
	void emailAcceptsDottedNamesAndRefusesEmptyParts() {
		assertTrue(ValidationUtils.isEMailAddress("jean.pierre.dupont@example.fr"));
		assertTrue(ValidationUtils.isEMailAddress("user@mail.example.co.uk"));
		// The local part may not end with a dot, and the next line shows the domain may not hold
		// two dots in a row.
		assertFalse(ValidationUtils.isEMailAddress("john.@example.com"));
		assertFalse(ValidationUtils.isEMailAddress("john@example..com"));
	}

	@Test
	void correctMailToKeepsAnAddressAlreadyPrefixed() {
		assertEquals("mailto:jean@example.fr", ValidationUtils.correctMailTo("jean@example.fr"));
		// An address that already starts with "mailto:" is not prefixed twice, and null passes
		// through as null.
		assertEquals("mailto:jean@example.fr", ValidationUtils.correctMailTo("mailto:jean@example.fr"));
		assertNull(ValidationUtils.correctMailTo(null));
	}
}
