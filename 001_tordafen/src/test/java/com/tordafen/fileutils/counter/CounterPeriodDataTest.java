/*
 * Builds a small tree of long counters, five days from November 2023 to February 2024. Before each
 * test it writes the tree as year/month/day.cnt files with the binary codec. The tree is then read
 * back through PeriodDataHelper by year, month, month range, day range and today. Other tests skip
 * a day that fails to read, sum values with the aggregator, and zip either the data or the counter
 * files, comparing entry names in order. The dump helper flattens PeriodData into nested maps, so
 * whole trees can be compared as strings.
 */
package com.tordafen.fileutils.counter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.codecs.LongCodecs;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.io.OutputMemoryDestination;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.PeriodFactory;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.DefaultPeriodDataReader;
import com.tordafen.fileutils.period.data.MonthData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.PeriodDataFactory;
import com.tordafen.fileutils.period.data.PeriodDataHelper;
import com.tordafen.fileutils.period.data.YearData;
import com.tordafen.fileutils.period.source.PeriodSourceZipper;
import com.tordafen.fileutils.zip.Zip;
import com.tordafen.fileutils.zip.ZipFactory;
import com.tordafen.fileutils.zip.ZipLibrary;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CounterPeriodDataTest {

	private static final LongCodec CODEC = LongCodecs.TO_BINARY;

	@TempDir
	File dir;

	/**
	 * The reader and the writer share one codec, so the reader decodes whatever the writer
	 * encoded.
	 */
	private final LongPeriodDataReader reader = new LongPeriodDataReader(CODEC);
	private final LongDirectoryPeriodDataWriter writer = new LongDirectoryPeriodDataWriter(CODEC);
	private final ZipFactory zipFactory = Zip.createFactory(ZipLibrary.JRE);
	/**
	 * Created in writeTree only after the tree is written, because it reads from that directory.
	 */
	private LongFileSourceFactory sourceFactory;
	private PeriodData<Long> data;

	/**
	 * Runs before every test in a fresh temporary directory, so each test starts from the same
	 * five values, which total 15.
	 */
	@BeforeEach
	void writeTree() throws IOException {
		data = new PeriodData<>();
		add(2023, Month.NOVEMBER, 30, 1);
		add(2023, Month.DECEMBER, 31, 2);
		add(2024, Month.JANUARY, 5, 3);
		add(2024, Month.FEBRUARY, 10, 4);
		add(2024, Month.FEBRUARY, 29, 5);
		writer.write(data, new OutputFileDestination(dir));
		sourceFactory = new LongFileSourceFactory(dir);
	}

	/**
	 * Adds one day value and creates its year and month nodes the first time they are needed; get
	 * returns null for a year or month that is not there yet.
	 */
	private void add(int year, Month month, int day, long value) {
		if (data.get(year) == null) {
			data.add(new YearData<>(year));
		}
		YearData<Long> yearData = data.get(year);
		if (yearData.get(month) == null) {
			yearData.add(new MonthData<>(month));
		}
		yearData.get(month).add(new DayData<>(day, value));
	}

	/**
	 * LinkedHashMap keeps the order in which the getters return years, months and days, so the
	 * string comparison checks ordering too.
	 */
	private static String dump(PeriodData<Long> periodData) {
		Map<Integer, Map<Month, Map<Integer, Long>>> years = new LinkedHashMap<>();
		for (YearData<Long> yearData : periodData.getYearsData()) {
			Map<Month, Map<Integer, Long>> months = new LinkedHashMap<>();
			years.put(yearData.getYear(), months);
			for (MonthData<Long> monthData : yearData.getMonthsData()) {
				Map<Integer, Long> days = new LinkedHashMap<>();
				months.put(monthData.getMonth(), days);
				for (DayData<Long> dayData : monthData.getDaysData()) {
					days.put(dayData.getDay(), dayData.getValue());
				}
			}
		}
		return years.toString();
	}

	/**
	 * Reads every entry of a ZIP archive into memory, keyed by entry name in archive order.
	 */
	private static Map<String, byte[]> unzip(byte[] archive) throws IOException {
		Map<String, byte[]> entries = new LinkedHashMap<>();
		try (ZipInputStream input = new ZipInputStream(new ByteArrayInputStream(archive))) {
			for (ZipEntry entry = input.getNextEntry(); entry != null; entry = input.getNextEntry()) {
				entries.put(entry.getName(), input.readAllBytes());
			}
		}
		return entries;
	}

	@Test
	void periodDataIsWrittenAsATreeAndReadBackByPeriod() throws IOException {
		// Month folders count from 1 and are not zero-padded, so 29 February 2024 is stored in
		// 2024/2/29.cnt.
		assertEquals(5, CODEC.decode(Files.readAllBytes(new File(dir, "2024/2/29.cnt").toPath())));
		assertEquals(dump(data), dump(PeriodDataHelper.readAll(reader, sourceFactory)));
		assertEquals("{2024={JANUARY={5=3}, FEBRUARY={10=4, 29=5}}}",
				dump(PeriodDataHelper.readOneYear(reader, sourceFactory, 2024)));
		assertEquals("{2024={FEBRUARY={10=4, 29=5}}}",
				dump(PeriodDataHelper.readOneMonth(reader, sourceFactory, 2024, Month.FEBRUARY)));
		// The month range includes both ends, December 2023 and January 2024, and nothing from
		// November or February.
		assertEquals("{2023={DECEMBER={31=2}}, 2024={JANUARY={5=3}}}", dump(PeriodDataHelper.readMonthToMonth(reader,
				sourceFactory, 2023, Month.DECEMBER, 2024, Month.JANUARY)));
		// Calendar months count from 0, hence the Calendar constants. The range 11 February to 31
		// March 2024 leaves out the 10th, so only the 29th remains.
		assertEquals("{2024={FEBRUARY={29=5}}}", dump(PeriodDataHelper.readPeriod(reader, sourceFactory, PeriodFactory
				.createDayToDay(new GregorianCalendar(2024, Calendar.FEBRUARY, 11), new GregorianCalendar(2024, Calendar.MARCH, 31)))));

		// Before anything is written for today, the first day value read is 0.
		assertEquals(0L, PeriodDataHelper.getFirstDayDataValue(PeriodDataHelper.readToday(reader, sourceFactory)));
		// createFromToday builds a one-day tree for the current date, and the writer adds it to
		// the same directory.
		writer.write(PeriodDataFactory.createFromToday(7L), new OutputFileDestination(dir));
		assertEquals(7L, PeriodDataHelper.getFirstDayDataValue(PeriodDataHelper.readToday(reader, sourceFactory)));

		// only file destinations can hold a tree
		assertThrows(IOException.class, () -> writer.write(data, new OutputMemoryDestination()));
	}

	@Test
	void dayThatFailsToReadIsSkipped() throws IOException {
		LongDayDataReader dayReader = new LongDayDataReader(CODEC);
		// Wraps the normal day reader with one that throws for day 10. The period reader then
		// drops that day and still returns the 29th.
		DefaultPeriodDataReader<Long> failingReader = new DefaultPeriodDataReader<>(daySource -> {
			if (daySource.getDay() == 10) {
				throw new IOException("unreadable");
			}
			return dayReader.read(daySource);
		});

		assertEquals("{2024={FEBRUARY={29=5}}}",
				dump(PeriodDataHelper.readOneMonth(failingReader, sourceFactory, 2024, Month.FEBRUARY)));
	}

	@Test
	void aggregatorSumsPeriodYearAndMonth() {
		LongPeriodDataAggregator aggregator = new LongPeriodDataAggregator();

		// All five values give 1+2+3+4+5 = 15, 2024 gives 3+4+5 = 12, and February 2024 gives 4+5
		// = 9.
		assertEquals(15L, aggregator.aggregate(data));
		assertEquals(12L, aggregator.aggregate(data.get(2024)));
		assertEquals(9L, aggregator.aggregate(data.get(2024).get(Month.FEBRUARY)));
		assertEquals(6L, PeriodDataHelper.aggregate(aggregator, List.of(1L, 2L, 3L)));
		// An empty list aggregates to 0.
		assertEquals(0L, PeriodDataHelper.aggregate(aggregator, List.<Long>of()));
	}

	@Test
	void periodDataZipperWritesOneEntryPerDay() throws IOException {
		OutputMemoryDestination destination = new OutputMemoryDestination();
		new LongPeriodDataZipper(zipFactory, CODEC).write(data, destination);

		Map<String, byte[]> entries = unzip(destination.getData());
		// Entry names follow the same year/month/day.cnt layout, in date order.
		assertEquals(List.of("2023/11/30.cnt", "2023/12/31.cnt", "2024/1/5.cnt", "2024/2/10.cnt", "2024/2/29.cnt"),
				List.copyOf(entries.keySet()));
		assertEquals(4, CODEC.decode(entries.get("2024/2/10.cnt")));

		// an empty period writes no archive
		File empty = new File(dir, "empty.zip");
		new LongPeriodDataZipper(zipFactory, CODEC).write(new PeriodData<>(), new OutputFileDestination(empty));
		assertFalse(empty.exists());
	}

	@Test
	void periodSourceZipperWritesTheCounterFiles() throws IOException {
		OutputMemoryDestination destination = new OutputMemoryDestination();
		// Only the 2024 period is requested, so the two 2023 files are left out. Each entry holds
		// the counter file's bytes unchanged.
		new PeriodSourceZipper(zipFactory).write(sourceFactory.create(PeriodFactory.createOneYear(2024)), destination);

		Map<String, byte[]> entries = unzip(destination.getData());
		assertEquals(List.of("2024/1/5.cnt", "2024/2/10.cnt", "2024/2/29.cnt"), List.copyOf(entries.keySet()));
		assertArrayEquals(Files.readAllBytes(new File(dir, "2024/2/29.cnt").toPath()), entries.get("2024/2/29.cnt"));
	}
}
