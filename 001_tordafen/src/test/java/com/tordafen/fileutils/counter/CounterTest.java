/*
 * Checks the long counters that persist to disk. The daily counter keeps today's count in a
 * year/month/day.cnt file under its directory, and the global counter keeps one count in a single
 * file. The incrementer passes each increment on to every counter added to it.
 */
package com.tordafen.fileutils.counter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.fileutils.codecs.LongCodecs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CounterTest {

	@TempDir
	File dir;

	@Test
	void dailyCounterKeepsTodaysCountInItsDayFile() throws IOException {
		Calendar today = new GregorianCalendar();
		LongDailyCounter counter = new LongDailyCounter(dir);
		assertEquals(0, counter.getValue());

		counter.increment();
		counter.increment();

		// A second counter on the same directory reads 2, so the count is kept on disk and not
		// only in the first instance.
		assertEquals(2, new LongDailyCounter(dir).getValue());
		// Calendar.MONTH counts from 0, hence the +1 to match the month folder, which counts from
		// 1.
		File dayFile = new File(dir, today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/"
				+ today.get(Calendar.DAY_OF_MONTH) + ".cnt");
		// Built without a codec, the daily counter stores its count in the binary form.
		assertEquals(2, LongCodecs.read(dayFile, LongCodecs.TO_BINARY));
	}

	@Test
	void globalCounterKeepsOneCountInItsFile() throws IOException {
		File file = new File(dir, "global.cnt");
		LongGlobalCounter counter = new LongGlobalCounter(file, LongCodecs.TO_STRING);

		counter.increment();
		counter.increment();
		counter.increment();

		assertEquals(3, counter.getValue());
		// With TO_STRING, the file holds the decimal text "3" and no newline.
		assertEquals("3", Files.readString(file.toPath()));
	}

	@Test
	void incrementerIncrementsEveryCounter() throws IOException {
		LongGlobalCounter global = new LongGlobalCounter(new File(dir, "global.cnt"));
		LongDailyCounter daily = new LongDailyCounter(new File(dir, "daily"));
		LongCounterIncrementer incrementer = new LongCounterIncrementer();
		incrementer.add(global);
		incrementer.add(daily);

		incrementer.increment();
		incrementer.increment();

		assertEquals(2, global.getValue());
		assertEquals(2, daily.getValue());
	}
}
