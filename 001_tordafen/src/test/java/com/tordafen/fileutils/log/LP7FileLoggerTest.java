/*
 * Tests LP7FileLogger writing into a folder and LogFileNameGenerator naming its files. The
 * logger's first file is named lp7process_ plus the date and time and --1.log. Each line carries a
 * bracketed timestamp and a level, and an error is followed by its stack trace. After a message of
 * one million characters, the next message goes into a --2 file. The generator starts a dated
 * series when given null and otherwise raises the number after the last --.
 */
package com.tordafen.fileutils.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LP7FileLoggerTest {

    @TempDir
    File dir;

    @Test
    void loggerWritesFormattedLinesAndRollsOverPastTheLimit() throws Exception {
        LP7FileLogger logger = new LP7FileLogger(dir);
        logger.info("started");
        logger.warning("careful");
        logger.error("failed", new IllegalStateException("boom"));

        File[] files = dir.listFiles();
        // Three short messages stay in a single file.
        assertEquals(1, files.length);
        String name = files[0].getName();
        assertTrue(name.matches("lp7process_\\d{8}_\\d{2}_\\d{2}_\\d{2}--1\\.log"), name);
        List<String> lines = Files.readAllLines(files[0].toPath());
        String stamp = "\\[\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\] ";
        assertTrue(lines.get(0).matches(stamp + "INFO started"), lines.get(0));
        assertTrue(lines.get(1).matches(stamp + "WARNING careful"), lines.get(1));
        assertTrue(lines.get(2).matches(stamp + "ERROR failed"), lines.get(2));
        // The line after the error holds the exception as it appears in a printed stack trace.
        assertTrue(lines.get(3).contains("IllegalStateException: boom"));

        char[] big = new char[1024 * 1024];
        Arrays.fill(big, 'x');
        // A million characters push the file past its size limit, so the following message starts
        // a new file.
        logger.info(new String(big));
        logger.info("next");
        File next = new File(dir, name.replace("--1.log", "--2.log"));
        assertTrue(Files.readString(next.toPath()).contains("INFO next"));
        assertEquals(2, dir.list().length);
    }

    @Test
    void nameGeneratorStartsDatedSeriesAndRaisesCounters() {
        LogFileNameGenerator generator = new LogFileNameGenerator("p", "yyyyMMdd", "log",
                new FixedDateProvider(new GregorianCalendar(2024, 0, 2).getTime()));
        assertEquals("p_20240102--1.log", generator.generate(null));
        assertEquals("p_20240102--8.log", generator.generate("p_20240102--7.log"));
        // Only the last -- counts, so a--b--1 becomes a--b--2.
        assertEquals("a--b--2.log", generator.generate("a--b--1.log"));
        // A name without -- keeps its base and starts at 1 with the log extension.
        assertEquals("app--1.log", generator.generate("app.txt"));
        // When a non-number follows --, the count restarts at 1 on the text before the --.
        assertEquals("x--1.log", generator.generate("x--y.log"));
    }

}
