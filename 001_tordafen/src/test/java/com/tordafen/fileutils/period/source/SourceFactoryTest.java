/*
 * Tests how factories turn a year/month/day folder tree into a PeriodSource, whose years lead to
 * months, then to days, then to each day's input files. LongFileSourceFactory reads days as .cnt
 * files named by day number. DirectorySourceFactory reads days as folders and keeps the files its
 * filter accepts. The touch helper creates empty files, and the tests compare the days and files
 * chosen for February 2024 and for no period limit.
 */
package com.tordafen.fileutils.period.source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.fileutils.FileUtilities;
import com.tordafen.fileutils.counter.LongFileSourceFactory;
import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.PeriodFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SourceFactoryTest {

	@TempDir
	File dir;

	private void touch(String... paths) throws IOException {
		for (String path : paths) {
			File file = new File(dir, path);
			// Parent folders are created first; createNewFile leaves an existing file as it is.
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
	}

	private List<File> files(DaySource daySource) {
		List<File> files = new ArrayList<>();
		for (InputSource inputSource : daySource.listInputSources()) {
			// Each source is cast to InputFileSource so its file can be compared; a source of any
			// other kind would fail with ClassCastException.
			files.add(((InputFileSource) inputSource).getFile());
		}
		return files;
	}

	@Test
	void fileSourceFactoriesSelectTheDayFilesOfAPeriod() throws IOException {
		// The other years and months and the non-numeric notes.txt check what the February period
		// leaves out.
		touch("2023/12/31.cnt", "2024/1/5.cnt", "2024/2/10.cnt", "2024/2/29.cnt", "2024/2/notes.txt", "2024/3/1.cnt",
				"2024/10/1.cnt");
		FileSourceFactory factory = new LongFileSourceFactory(dir);

		PeriodSource february = factory.create(PeriodFactory.createOneMonth(2024, Month.FEBRUARY));
		assertEquals(List.of(2024), new ArrayList<>(february.getYears()));
		assertEquals(List.of(Month.FEBRUARY), new ArrayList<>(february.get(2024).getMonths()));
		MonthSource month = february.get(2024).get(Month.FEBRUARY);
		// Only 10 and 29 have .cnt files in 2024/2, so notes.txt does not count as a day.
		assertEquals(List.of(10, 29), new ArrayList<>(month.getDays()));
		assertEquals(List.of(new File(dir, "2024/2/10.cnt")), files(month.get(10)));

		// with no limit every year is listed, and months come in calendar order; a folder whose
		// name is no year is left out
		touch("misc/1/1.cnt");
		PeriodSource all = factory.create();
		assertEquals(List.of(2023, 2024), new ArrayList<>(all.getYears()));
		// October comes after March even though 10 sorts before 3 as text, so months are ordered
		// numerically.
		assertEquals(List.of(Month.JANUARY, Month.FEBRUARY, Month.MARCH, Month.OCTOBER),
				new ArrayList<>(all.get(2024).getMonths()));
	}

	@Test
	void directorySourceFactorySelectsTheFilesOfTheDayDirectories() throws IOException {
		touch("2024/2/10/a.jpg", "2024/2/10/b.log", "2024/2/11/c.jpg", "2024/3/1/d.jpg");
		DirectorySourceFactory factory = new DirectorySourceFactory(dir, File::isDirectory,
				FileUtilities.createFileFilter(new String[] { "jpg" }, "Pictures"));

		PeriodSource february = factory.create(PeriodFactory.createOneMonth(2024, Month.FEBRUARY));

		MonthSource month = february.get(2024).get(Month.FEBRUARY);
		// Day 11 is listed because a day folder is enough to make a day; the March folder lies
		// outside the period.
		assertEquals(List.of(10, 11), new ArrayList<>(month.getDays()));
		// b.log fails the jpg filter, so day 10 gives only a.jpg.
		assertEquals(List.of(new File(dir, "2024/2/10/a.jpg")), files(month.get(10)));
	}
}
