/*
 * Checks how the logging library picks its provider. Each call to chosen loads a fresh copy of the
 * library over the given class path, with the name property set or left alone, asks the factory
 * for a logger and returns that logger's name. The property is then restored. The stub providers
 * are listed in a services file written under a temporary folder, and that folder becomes one
 * class path entry.
 */
package com.tordafen.commons.utils.log;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tordafen.commons.utils.LPLogger;

class LoggerUtilityFactoriesTest {

	@Test
	void lpLoggerWritesThroughTheChosenProvider() {
		RecordingLoggerUtilityProvider.startRecording();
		LPLogger logger = LPLogger.getLogger(LoggerUtilityFactoriesTest.class);
		logger.info("hello");
		logger.warn("careful");
		// Levels are recorded under the logger method's name, so the messages read "info hello"
		// and "warn careful".
		assertEquals(List.of("info hello", "warn careful"), RecordingLoggerUtilityProvider.stopRecording());
	}

	@Test
	void providerIsChosenByPropertyElseLastNonTestElseConsole(@TempDir Path dir) throws Exception {
		Path services = dir.resolve("META-INF/services/" + LoggerUtilityProvider.class.getName());
		Files.createDirectories(services.getParent());
		// The services file lists three providers in order: Alpha reports itself as for test
		// purpose, while Beta and Gamma do not.
		Files.write(services, List.of(Alpha.class.getName(), Beta.class.getName(), Gamma.class.getName()));
		URL stubs = dir.toUri().toURL();
		URL main = location(LPLogger.class);
		URL tests = location(LoggerUtilityFactoriesTest.class);
		URL bc = location(ASN1ObjectIdentifier.class);

		// Naming Alpha in the property selects it even though it is marked for test purpose.
		assertEquals("Alpha", chosen("Alpha", stubs, main, tests, bc));
		// With no name set, Gamma is chosen as the last listed provider not meant for tests.
		assertEquals("Gamma", chosen(null, stubs, main, tests, bc));
		// A name matching no provider falls back to the same choice as no name at all.
		assertEquals("Gamma", chosen("Unknown", stubs, main, tests, bc));
		// Without the stubs folder, Recording is the only provider found on that path, and it is
		// chosen although it is for tests.
		assertEquals("Recording", chosen(null, main, tests, bc));
		// Without the test classes no provider is registered, so a console logger is made.
		assertTrue(chosen(null, main, bc).startsWith("Console Logger: "));
	}

	private static URL location(Class<?> c) {
		return c.getProtectionDomain().getCodeSource().getLocation();
	}

	/**
	 * Name of the logger that a freshly loaded copy of the library gives under that class path.
	 */
	private static String chosen(String name, URL... classPath) throws Exception {
		String key = ServiceLoggerUtilityFactory.LOGGER_UTILITY_NAME_PROPERTY_KEY;
		String saved = System.getProperty(key);
		if (name != null) {
			System.setProperty(key, name);
		}
		// The platform loader as parent keeps the application class path out, so the library copy
		// and its service lookup see only the given URLs.
		try (URLClassLoader loader = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader())) {
			Class<?> factories = loader.loadClass(LoggerUtilityFactories.class.getName());
			Object factory = factories.getMethod("newInstance").invoke(null);
			// Reflection is needed because these classes are distinct from the test's own copies;
			// the loaded factories class itself serves as the logged class.
			Object logger = factory.getClass().getMethod("create", Class.class).invoke(factory, factories);
			return (String) loader.loadClass(LoggerUtility.class.getName()).getMethod("getName").invoke(logger);
		} finally {
			// A property that was absent before is cleared rather than set, so no stray value
			// leaks into later tests.
			if (saved == null) {
				System.clearProperty(key);
			} else {
				System.setProperty(key, saved);
			}
		}
	}

	/**
	 * Stand-in providers named after their class; Alpha alone is for tests.
	 */
	public static class Alpha implements LoggerUtilityProvider {

		@Override
		public String getName() {
			return getClass().getSimpleName();
		}

		@Override
		public boolean isForTestPurpose() {
			// Exact class comparison makes the subclasses Beta and Gamma report false.
			return getClass() == Alpha.class;
		}

		@Override
		public LoggerUtility create(Class<?> loggedClass) {
			// Every call on the proxy, whatever its method, returns the provider's simple class
			// name, so getName on the logger gives "Alpha", "Beta" or "Gamma".
			return (LoggerUtility) Proxy.newProxyInstance(LoggerUtility.class.getClassLoader(),
					new Class<?>[] {LoggerUtility.class}, (proxy, method, args) -> getName());
		}
	}

	public static class Beta extends Alpha {
	}

	public static class Gamma extends Alpha {
	}
}
