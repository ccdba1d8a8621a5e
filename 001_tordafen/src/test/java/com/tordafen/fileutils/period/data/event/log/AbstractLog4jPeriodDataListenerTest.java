/*
 * Tests how PeriodDataExplorer walks a PeriodData tree of years, months and days and reports
 * totals to its listeners. TotalsListener records each total its parent listener formats, so the
 * tests can read the order: each month total, then its year total, and the period total last. The
 * first test checks that two listeners receive the same sequence. The second checks that exploring
 * a new period with the same explorer reports only the new period's total.
 */
package com.tordafen.fileutils.period.data.event.log;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.fileutils.counter.Log4jCounterPeriodDataListener;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.MonthData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.PeriodDataFactory;
import com.tordafen.fileutils.period.data.YearData;
import com.tordafen.fileutils.period.data.event.PeriodDataExplorer;
import com.tordafen.fileutils.period.data.event.PeriodDataListeners;
import com.tordafen.fileutils.period.Month;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractLog4jPeriodDataListenerTest {

	/** Keeps the totals the listener formats for its month, year and period lines. */
	private static class TotalsListener extends Log4jCounterPeriodDataListener {
		private final List<String> totals = new ArrayList<>();

		@Override
		protected String format(Long data) {
			String text = super.format(data);
			totals.add(text);
			return text;
		}
	}

	@Test
	void explorerReportsMonthYearAndPeriodTotalsToEveryListener() throws IOException {
		PeriodData<Long> periodData = new PeriodData<>();
		YearData<Long> year2024 = new YearData<>(2024);
		MonthData<Long> february = new MonthData<>(Month.FEBRUARY);
		// February holds days 2 and 3 with values 2 and 3, so both its month total and its year
		// total are 5.
		february.add(new DayData<>(2, 2L));
		february.add(new DayData<>(3, 3L));
		year2024.add(february);
		periodData.add(year2024);
		YearData<Long> year2025 = new YearData<>(2025);
		MonthData<Long> january = new MonthData<>(Month.JANUARY);
		// January 2025 has one day with value 4, which gives 4 for the month and the year, and 5 +
		// 4 = 9 for the period.
		january.add(new DayData<>(7, 4L));
		year2025.add(january);
		periodData.add(year2025);
		TotalsListener first = new TotalsListener();
		TotalsListener second = new TotalsListener();
		PeriodDataListeners<Long> listeners = new PeriodDataListeners<>();
		listeners.add(first);
		listeners.add(second);

		new PeriodDataExplorer<>(listeners).explore(periodData);

		// month 2024/2, year 2024, month 2025/1, year 2025, period
		assertEquals(List.of("5", "5", "4", "4", "9"), first.totals);
		assertEquals(first.totals, second.totals);
	}

	@Test
	void secondPeriodTotalLeavesOutTheFirst() throws IOException {
		TotalsListener listener = new TotalsListener();
		PeriodDataExplorer<Long> explorer = new PeriodDataExplorer<>(listener);
		Calendar day = new GregorianCalendar(2024, Calendar.MARCH, 1);

		// Both periods hold the single day March 1, 2024, first with value 5 and then with value
		// 7.
		explorer.explore(PeriodDataFactory.createFromCalendar(5L, day));
		explorer.explore(PeriodDataFactory.createFromCalendar(7L, day));

		// the period line is the last one formatted
		assertEquals("7", listener.totals.get(listener.totals.size() - 1));
	}
}
