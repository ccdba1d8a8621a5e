/*
 * Tests DateConverter's compact UTC text form under a Paris default zone, whose offset from UTC
 * changes with the season.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DateConverterTest {

	private TimeZone savedZone;

	@BeforeEach
	void inParis() {
		savedZone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
	}

	@AfterEach
	void restoreZone() {
		TimeZone.setDefault(savedZone);
	}

	@Test
	void utcStringRoundTrips() throws Exception {
		Date date = new Date(1769902200000L);
		// The text is written in UTC whatever the default zone is.
		assertEquals("20260131T233000Z", DateConverter.dateToString(date));
		assertEquals(date, DateConverter.stringToDate("20260131T233000Z"));
	}

	@Test
	void localDateUsesTheOffsetAtThatDate() throws Exception {
		// With false the time is shifted by the default zone's offset at that instant. Paris is
		// one hour ahead in winter and two in summer, so 12:00 reads back as 13:00 and 14:00.
		assertEquals("20260115T130000Z", DateConverter.dateToString(DateConverter.stringToDate("20260115T120000Z", false)));
		assertEquals("20260715T140000Z", DateConverter.dateToString(DateConverter.stringToDate("20260715T120000Z", false)));
	}
}
