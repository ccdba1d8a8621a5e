/*
 * Checks how FileSizeDisplayer turns a byte count into text with a unit word. It scales to a
 * larger unit when adjustment is on, and gives the raw byte count for unknown units. The expected
 * decimal separator is read from the default locale, so the test passes under any locale.
 */
package com.tordafen.fileutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSizeDisplayerTest {

	/** The shared format follows the default locale. */
	private static String decimal(String whole, String fraction) {
		return whole + DecimalFormatSymbols.getInstance().getDecimalSeparator() + fraction;
	}

	@Test
	void bytesUnitAdjustsToLargerUnits() {
		// 3145728 is 3 × 1048576, so adjusting up from bytes reaches megabytes and shows 3 with
		// two decimals.
		assertEquals(decimal("3", "00") + " megabytes", FileSizeDisplayer.getFileSize(3145728L, FileSizeDisplayer.BYTES));
		// 1536 / 1024 = 1.5, shown as 1 and 50 hundredths in kilobytes.
		assertEquals(decimal("1", "50") + " kilobytes", FileSizeDisplayer.getFileSize(1536L, FileSizeDisplayer.BYTES));
		// 512 stays below 1024, so it remains in bytes but still gets two decimals.
		assertEquals(decimal("512", "00") + " bytes", FileSizeDisplayer.getFileSize(512L, FileSizeDisplayer.BYTES));
		// Unadjusted bytes stay whole
		assertEquals("3145728 bytes", FileSizeDisplayer.getFileSize(3145728L, FileSizeDisplayer.BYTES, false));
	}

	@Test
	void formatsSizes(@TempDir File dir) throws IOException {
		// The count is still in bytes: with the kilobyte unit and adjustment on, 3145728 climbs to
		// 3 megabytes.
		assertEquals(decimal("3", "00") + " megabytes", FileSizeDisplayer.getFileSize(3145728L, FileSizeDisplayer.KILO_BYTES));
		// With adjustment off, the requested unit is kept, so 1536 bytes shows as 1.5 kilobytes.
		assertEquals(decimal("1", "50") + " kilobytes", FileSizeDisplayer.getFileSize(1536L, FileSizeDisplayer.KILO_BYTES, false));
		// 524288 is half of 1048576, so forcing megabytes without adjustment shows 0 with 50
		// hundredths.
		assertEquals(decimal("0", "50") + " megabytes", FileSizeDisplayer.getFileSize(524288L, FileSizeDisplayer.MEGA_BYTES, false));

		// Units outside 0..2 give the raw count
		assertEquals("1500 bytes", FileSizeDisplayer.getFileSize(1500L, (short) 7));
		// Passing a locale does not change this raw form.
		assertEquals("1500 bytes", FileSizeDisplayer.getFileSize(1500L, (short) -1, Locale.FRENCH));

		File file = new File(dir, "f.bin");
		FileUtilities.writeCompleteFile(file, new byte[2048]);
		// The 2048 bytes written are read back as the file's size and give 2 kilobytes.
		assertEquals(decimal("2", "00") + " kilobytes", FileSizeDisplayer.getFileSize(file, FileSizeDisplayer.KILO_BYTES, Locale.GERMAN));
	}
}
