/*
 * Tests that the unmodifiable wrappers copy their value on the way in and out, so changing the
 * source or a copy leaves the wrapper unchanged, and that equality follows the wrapped value.
 */
package com.tordafen.commons.unmodifiable;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class UnmodifiableTest {

	@Test
	void byteArrayAndDateKeepTheirValue() {
		byte[] data = {1, 2, -1};
		UnmodifiableByteArray bytes = new UnmodifiableByteArray(data);
		// Hex uses two uppercase digits per byte, so -1 becomes FF.
		assertEquals("0102FF", bytes.toHex());
		// Three bytes fill four Base64 characters exactly, so there is no padding.
		assertEquals("AQL/", bytes.toBase64());
		assertTrue(bytes.areSame(new byte[] {1, 2, -1}));
		byte[] copy = bytes.getCopy();
		copy[0] = 9;
		assertEquals(1, bytes.get(0));
		assertEquals(3, bytes.length());

		Date original = new Date(1000L);
		UnmodifiableDate date = new UnmodifiableDate(original);
		original.setTime(5000L);
		// The constructor copied the Date, so the later setTime is not seen.
		assertEquals(1000L, date.getTime());
		date.getCopy().setTime(7000L);
		assertEquals(new UnmodifiableDate(new Date(1000L)), date);
		assertTrue(date.before(original));
	}

	@Test
	void calendarKeepsItsZone() {
		TimeZone saved = TimeZone.getDefault();
		// With a non-UTC default zone, reading the fields in that zone would be caught: in Paris
		// this UTC instant already falls on the next day.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			utc.clear();
			utc.set(2026, Calendar.JANUARY, 31, 23, 30);
			UnmodifiableCalendar calendar = new UnmodifiableCalendar(utc);
			// Getting 31 shows that the wrapper kept the calendar's UTC zone.
			assertEquals(31, calendar.get(Calendar.DAY_OF_MONTH));
			assertEquals(utc, calendar.getCopy());
			calendar.getCopy().add(Calendar.DAY_OF_MONTH, 1);
			assertEquals(utc.getTimeInMillis(), calendar.getTimeInMillis());
			assertEquals(new UnmodifiableCalendar(utc), calendar);
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
