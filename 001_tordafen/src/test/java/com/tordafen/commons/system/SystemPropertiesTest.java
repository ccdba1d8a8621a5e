/*
 * Tests SystemProperties, which gathers the JRE properties, the environment and one security
 * provider's entries as named key/value lists. It also tests the SystemLogger and SystemPrinter
 * startup reports, which send those lists to the logger or to System.out. The startup test changes
 * the display property and System.out, and restores both in a finally block.
 */
package com.tordafen.commons.system;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tordafen.commons.utils.log.RecordingLoggerUtilityProvider;

class SystemPropertiesTest {

	/**
	 * The line format that both reporters use for one entry.
	 */
	private static final String VERSION_LINE = "Key: [java.version] -> Value: [" + System.getProperty("java.version") + "]";

	@Test
	void listsJreOsAndProviderProperties() {
		SystemProperties jre = SystemProperties.getJREProperties();
		assertEquals("JRE", jre.getName());
		assertEquals(System.getProperty("java.version"), jre.createProperties().getProperty("java.version"));
		// Entries come sorted by key.
		for (int i = 1; i < jre.size(); i++) {
			assertTrue(jre.get(i - 1).getKey().compareTo(jre.get(i).getKey()) <= 0);
		}
		// There is one entry per environment variable.
		assertEquals(System.getenv().size(), SystemProperties.getOSProperties().size());
		String name = Security.getProviders()[0].getName();
		SystemProperties provider = SystemProperties.getSecurityProviderProperties(name);
		assertEquals(name, provider.getName());
		// A provider is itself a property table, so its size counts the entries listed.
		assertEquals(Security.getProvider(name).size(), provider.createProperties().size());
	}

	@Test
	void logsAndPrintsStartupUnlessTurnedOff() {
		String key = SystemUtils.LP_DISPLAY_SYSTEM_PROPERTIES_PROPERTY_NAME;
		String saved = System.getProperty(key);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// While the property is unset, both reports are shown.
			System.clearProperty(key);
			RecordingLoggerUtilityProvider.startRecording();
			new SystemLogger().logStartup(SystemLogger.class);
			List<String> logged = RecordingLoggerUtilityProvider.stopRecording();
			assertTrue(logged.contains("info ### JRE properties ###"));
			assertTrue(logged.contains("info " + VERSION_LINE));
			assertTrue(logged.contains("info ### Environment ###"));

			// Autoflush makes the buffer hold the text as soon as logStartup returns.
			System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
			new SystemPrinter().logStartup(SystemPrinter.class);
			assertTrue(printed.toString(StandardCharsets.UTF_8).contains(VERSION_LINE));

			// The value "no" silences both reporters.
			System.setProperty(key, "no");
			printed.reset();
			RecordingLoggerUtilityProvider.startRecording();
			new SystemLogger().logStartup(SystemLogger.class);
			new SystemPrinter().logStartup(SystemPrinter.class);
			assertEquals(List.of(), RecordingLoggerUtilityProvider.stopRecording());
			assertEquals(0, printed.size());
		} finally {
			System.setOut(out);
			if (saved == null) {
				System.clearProperty(key);
			} else {
				System.setProperty(key, saved);
			}
		}
	}
}
