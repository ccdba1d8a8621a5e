/*
 * Checks FileWaiter in two modes. Built with only an interval, it returns almost at once even
 * though the interval is one minute. Built with true as a second argument, it keeps polling until
 * one interval passes with no change in the file size.
 */
package com.tordafen.fileutils.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.fileutils.FileUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileWaiterTest {

	@Test
	void waitsWhileTheFileGrows(@TempDir File dir) throws Exception {
		File file = new File(dir, "growing");
		FileUtilities.writeCompleteFile(file, new byte[10]);

		// Disabled, it does not wait even with a long interval
		long start = System.nanoTime();
		new FileWaiter(60_000).waitFileCompletion(file);
		// Ten seconds is far below the 60-second interval, so passing shows that no interval was
		// slept.
		assertTrue(System.nanoTime() - start < 10_000_000_000L);

		Thread writer = new Thread(() -> {
			try (FileOutputStream out = new FileOutputStream(file, true)) {
				// The 50 ms delay puts the growth inside the first 150 ms interval.
				Thread.sleep(50);
				out.write(new byte[20]);
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		writer.start();
		start = System.nanoTime();
		new FileWaiter(150, true).waitFileCompletion(file);
		// Divides by 1,000,000 to turn nanoseconds into milliseconds.
		long elapsedMillis = (System.nanoTime() - start) / 1_000_000;
		writer.join();

		// One interval saw the growth, the next saw none
		assertTrue(elapsedMillis >= 300, "waited " + elapsedMillis + " ms");
		// The 10 initial bytes plus the 20 appended make 30, which confirms the writer finished.
		assertEquals(30, file.length());
	}
}
