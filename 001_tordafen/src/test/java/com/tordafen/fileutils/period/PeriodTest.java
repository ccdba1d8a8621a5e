/*
 * Tests period helpers. PeriodFactory builds month, year, month-range and day-range periods,
 * checked through the year_month_day_year_month_day text of PeriodUtils.formatBasic. MonthUtils
 * converts between Month, real month numbers 1 to 12 and Calendar's zero-based months.
 * ItemLocalization turns a date into year/month/day paths under a base folder.
 */
package com.tordafen.fileutils.period;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class PeriodTest {

	@Test
	void factoryBuildsPeriods() {
		// 2024 is a leap year, so February ends on the 29th, against the 28th in 2023.
		assertEquals("2024_2_1_2024_2_29", PeriodUtils.formatBasic(PeriodFactory.createOneMonth(2024, Month.FEBRUARY)));
		assertEquals("2023_2_1_2023_2_28", PeriodUtils.formatBasic(PeriodFactory.createOneMonth(2023, Month.FEBRUARY)));
		assertEquals("2024_1_1_2024_12_31", PeriodUtils.formatBasic(PeriodFactory.createOneYear(2024)));
		// A range across the year end runs from the first day of December to the last day of
		// January.
		assertEquals("2023_12_1_2024_1_31", PeriodUtils.formatBasic(
				PeriodFactory.createMonthToMonth(2023, Month.DECEMBER, 2024, Month.JANUARY)));
		// bounds given in reverse order are swapped
		Period period = PeriodFactory.createDayToDay(new GregorianCalendar(2024, Calendar.MARCH, 9),
				new GregorianCalendar(2024, Calendar.MARCH, 2));
		assertEquals("2024_3_2_2024_3_9", PeriodUtils.formatBasic(period));
	}

	@Test
	void monthUtilsConvertsMonthNumbers() {
		assertSame(Month.JANUARY, MonthUtils.getMonthFromRealMonth(1));
		assertSame(Month.DECEMBER, MonthUtils.getMonthFromRealMonth(12));
		assertSame(Month.MARCH, MonthUtils.getMonthFromJREMonth(new GregorianCalendar(2024, Calendar.MARCH, 5)));
		for (Month month : Month.values()) {
			assertSame(month, MonthUtils.getMonthFromJREMonth(month.getJreMonth()));
		}
		// Calendar.DECEMBER is 11, so the real month is 12.
		assertEquals(12, MonthUtils.convertJREMonthToRealMonth(Month.DECEMBER.getJreMonth()));
		assertEquals(Calendar.FEBRUARY, MonthUtils.convertRealMonthToJREMonth(2));
		// There is no thirteenth month, so 13 fails with ArrayIndexOutOfBoundsException instead of
		// wrapping around.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> MonthUtils.getMonthFromRealMonth(13));
	}

	@Test
	void itemLocalizationPlacesItemsInAYearMonthDayTree() {
		File dir = new File("items");
		// Only relative paths are compared, so nothing is created on disk.
		assertEquals(new File("items/2001"), ItemLocalization.locateYearDirectory(dir, 2001));
		assertEquals(new File("items/2001/1"), ItemLocalization.locateMonthDirectory(dir, 2001, 1));
		assertEquals(new File("items/2001/1/25"), ItemLocalization.locateDayDirectory(dir, 2001, 1, 25));
		// The day becomes a file name with the given suffix, which includes the dot.
		assertEquals(new File("items/2001/1/25.jpg"), ItemLocalization.locateDayFile(dir, 2001, 1, 25, ".jpg"));
	}
}
