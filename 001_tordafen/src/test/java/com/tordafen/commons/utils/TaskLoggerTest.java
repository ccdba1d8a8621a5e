/*
 * Checks that a TaskLogger writes one info line when a task starts and another, carrying the
 * elapsed milliseconds, when it ends, by capturing what the recording logger provider receives.
 */
package com.tordafen.commons.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.tordafen.commons.utils.log.RecordingLoggerUtilityProvider;

class TaskLoggerTest {

	@Test
	void logsTheDurationOfATask() {
		TaskLogger taskLogger = new TaskLogger(LPLogger.getLogger(TaskLoggerTest.class));
		RecordingLoggerUtilityProvider.startRecording();
		taskLogger.startTask("copy");
		taskLogger.endTask();
		List<String> messages = RecordingLoggerUtilityProvider.stopRecording();
		assertEquals("info Starting: copy", messages.get(0));
		// The elapsed time changes from run to run, so only the shape "digits then ms" is matched,
		// and the message itself is the failure text.
		assertTrue(messages.get(1).matches("info Ending: copy in \\d+ ms"), messages.get(1));
	}
}
