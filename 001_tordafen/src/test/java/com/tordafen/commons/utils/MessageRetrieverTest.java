/*
 * Tests MessageRetriever lookups and formatting against the bundle tied to TriState, and the
 * Iso3166 tables of codes and country names.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import com.tordafen.commons.utils.predicate.TriState;

class MessageRetrieverTest {

	/**
	 * The bundle is located from the TriState class.
	 */
	private final ResourceBundle bundle = BundleHelper.getBundle(TriState.class);

	@Test
	void getsAndFormatsMessagesAndReturnsMissingKeys() {
		assertEquals("Hello {0}", MessageRetriever.getString(bundle, "greeting"));
		assertEquals("Hello world", MessageRetriever.getFormattedString(bundle, "greeting", "world"));
		// A missing key comes back as itself rather than causing a failure.
		assertEquals("no.such.key", MessageRetriever.getString(bundle, "no.such.key"));
	}

	@Test
	void enumConstantWithABodyKeysByItsEnum() {
		// The key is the enum's simple name, a dot and the constant name.
		assertEquals("TriState.TRUE", MessageRetriever.createKey(TriState.TRUE));
		assertEquals("Always true", MessageRetriever.getString(bundle, TriState.TRUE));
	}

	@Test
	void iso3166CodesAndNames() {
		int index = Iso3166.getCountryIndex("FR");
		assertEquals("FR", Iso3166.getCountryCode(index));
		assertEquals("France", Iso3166.getCountryNames()[index]);
		assertEquals(Iso3166.getCountryNames().length, Iso3166.getCountryCodes().length);
		// The country names are in French.
		assertEquals("Allemagne", Iso3166.getCountryName("DE"));
		// Codes match case-sensitively; an unknown code gives "" as its name and -1 as its index.
		assertEquals("", Iso3166.getCountryName("fr"));
		assertEquals(-1, Iso3166.getCountryIndex("ZZ"));
	}
}
