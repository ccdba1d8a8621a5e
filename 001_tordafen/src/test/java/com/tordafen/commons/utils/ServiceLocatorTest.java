/*
 * Tests ServiceLocator lookups against a fresh in-memory naming context from InMemoryNaming, and
 * checks ContextDumper's logged output for a small context tree. Each test ends by uninstalling,
 * so no context carries over into the next one.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.naming.Context;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.tordafen.commons.utils.log.RecordingLoggerUtilityProvider;

class ServiceLocatorTest {

	@AfterEach
	void uninstall() throws Exception {
		InMemoryNaming.uninstall();
	}

	@Test
	void findsABoundObjectOrFallsBackToTheDefaultClass() throws Exception {
		Context context = InMemoryNaming.install();
		List<String> bound = new ArrayList<String>(List.of("bound"));
		InMemoryNaming.bind(context, "app/services/list", bound);
		InMemoryNaming.bind(context, "app/services/text", "not a list");

		// A bound object of the right type comes back as the same instance.
		assertSame(bound, ServiceLocator.lookup(List.class, "app/services/list", LinkedList.class));
		// A missing name falls back to a new instance of the default class.
		assertInstanceOf(LinkedList.class, ServiceLocator.lookup(List.class, "app/services/none", LinkedList.class));
		// A bound object of the wrong type is treated like a missing one.
		assertInstanceOf(LinkedList.class, ServiceLocator.lookup(List.class, "app/services/text", LinkedList.class));
		// Without a default class, a miss gives null.
		assertNull(ServiceLocator.lookup(List.class, "app/services/none"));
	}

	@Test
	void fallsBackWithoutANamingService() throws Exception {
		// With no properties and no cached context, the naming lookup fails and the same fallback
		// rules still apply.
		InMemoryNaming.uninstall();
		assertInstanceOf(LinkedList.class, ServiceLocator.lookup(List.class, "app/services/list", LinkedList.class));
		assertNull(ServiceLocator.lookup(List.class, "app/services/list"));
	}

	@Test
	void dumpsAContextTree() throws Exception {
		Context context = InMemoryNaming.install();
		InMemoryNaming.bind(context, "app/greeting", "hello");
		// A reference whose address holds "inner"; the dumper resolves it and shows it one level
		// deeper.
		InMemoryNaming.bind(context, "link", new Reference(String.class.getName(), new StringRefAddr("url", "inner")));

		RecordingLoggerUtilityProvider.startRecording();
		new ContextDumper("  ").dumpContext(context);
		List<String> messages = RecordingLoggerUtilityProvider.stopRecording();
		// Each message is the log level, a space, then the indent given to ContextDumper.
		assertTrue(messages.contains("info   Context name in namespace: app"), messages.toString());
		assertTrue(messages.contains("info   Bound object value: hello"), messages.toString());
		assertTrue(messages.contains("info   ## Reference ##"), messages.toString());
		assertTrue(messages.contains("info     Bound object value: inner"), messages.toString());
		// None of the lookups in the dump logged an error.
		assertEquals(0, messages.stream().filter(m -> m.startsWith("error")).count());
	}
}
