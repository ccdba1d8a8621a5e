/*
 * Tests ConversionUtils conversions from strings and objects with defaults, enum lookup and
 * conversion, XML calendar to Date and collection to array. It also tests the ArrayUtils split,
 * join and membership helpers.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.xml.datatype.DatatypeFactory;

import org.junit.jupiter.api.Test;

import com.tordafen.commons.time.TimeUnit;

class ConversionUtilsTest {

	@Test
	void convertsWithDefaults() throws Exception {
		assertEquals("d", ConversionUtils.getString(null, "d"));
		assertTrue(ConversionUtils.getBoolean("TRUE", false));
		// A non-null string is parsed, not defaulted: "yes" gives false even with default true.
		assertFalse(ConversionUtils.getBoolean("yes", true));
		assertEquals(12, ConversionUtils.getInteger("12", 0));
		// The leading space makes parsing fail, so the default 7 comes back.
		assertEquals(7, ConversionUtils.getInteger(" 5", 7));
		assertEquals(2.0, ConversionUtils.getDouble("z", 2.0));
		assertEquals(3, ConversionUtils.getInteger((Integer) null, 3));
		assertEquals(Color.RED, ConversionUtils.getColor("#FF0000", null));
		// The name is matched without regard to case.
		assertEquals(TimeUnit.SECONDS, ConversionUtils.getEnum(TimeUnit.class, "seconds", TimeUnit.SECONDS));
		assertEquals(TimeUnit.MILLISECONDS,
				ConversionUtils.convertEnum(TimeUnit.class, java.util.concurrent.TimeUnit.MILLISECONDS, null));
		// DAYS gives the supplied default rather than a converted constant.
		assertEquals(TimeUnit.SECONDS, ConversionUtils.convertEnum(TimeUnit.class, java.util.concurrent.TimeUnit.DAYS, TimeUnit.SECONDS));
		// The millisecond value is the same instant as the UTC lexical time.
		assertEquals(new Date(1769902200000L), ConversionUtils.getDate(
				DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-01-31T23:30:00Z"), null));
		assertArrayEquals(new String[] {"a", "b"}, ConversionUtils.toArray(List.of("a", "b")));
	}

	@Test
	void arrayUtilsExplodesAndImplodes() {
		// The default separator is ";" and empty tokens are dropped, trailing ones included.
		assertArrayEquals(new String[] {"a", "b"}, ArrayUtils.explode("a;b;;"));
		assertEquals(0, ArrayUtils.explode((String) null).length);
		Properties properties = new Properties();
		properties.put("list", "x,y");
		assertArrayEquals(new String[] {"x", "y"}, ArrayUtils.explode(properties, "list", ","));
		// A missing key gives an empty array, not null.
		assertEquals(0, ArrayUtils.explode(properties, "none").length);
		assertEquals(List.of("x", "y"), ArrayUtils.explodeToCollection(properties, "list", ","));
		// Nulls are skipped and the default ";" joins the rest.
		assertEquals("a;b", ArrayUtils.implode(new String[] {null, "a", null, "b"}));
		assertEquals("1, 2", ArrayUtils.implode(List.of(1, 2), ", "));
		assertEquals("", ArrayUtils.implode((Object[]) null));
		assertTrue(ArrayUtils.isInArray(new String[] {"a", "b"}, "b"));
		assertTrue(ArrayUtils.isObjectInArray(new Integer[] {1, 2}, 2));
		// The check compares references, and new String makes an object that is equal to "a" but
		// distinct from it.
		assertFalse(ArrayUtils.isReferenceInArray(new String[] {"a"}, new String("a")));
	}
}
