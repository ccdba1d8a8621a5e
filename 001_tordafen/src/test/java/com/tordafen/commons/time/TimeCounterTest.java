/*
 * Checks that TimeCounter gives back a started task only once under its name, keeping the start
 * time that startTask returned, and gives null for a finished or never-started name.
 */
package com.tordafen.commons.time;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimeCounterTest {

	@Test
	void completesAStartedTaskOnce() {
		TimeCounter counter = new TimeCounter();
		long start = counter.startTask("copy");
		Task task = counter.completeTask("copy");
		assertEquals(start, task.getStartTime());
		assertNull(counter.completeTask("copy"));
		assertNull(counter.completeTask("never started"));
	}
}
