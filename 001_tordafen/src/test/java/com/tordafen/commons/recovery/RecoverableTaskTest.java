/*
 * Tests the retry loop of RecoverableTask through CountingTask, which logs every hook call into
 * events so each test can compare the exact order of attempts, callbacks, corrections and
 * abandonment. execute numbers attempts from 1 and calls onTaskAttemptError and correctInput
 * between failed attempts. After the last failure it calls onAllAttemptsError and rethrows that
 * last error. A false predicate, inactive settings or a null output end the loop without these
 * hooks.
 */
package com.tordafen.commons.recovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tordafen.commons.utils.throwables.ThrowablePredicate;

class RecoverableTaskTest {

	static final class Input implements IRecoverableTaskInput {
		final int value;

		Input(int value) {
			this.value = value;
		}
	}

	static final class Output implements IRecoverableTaskOutput {
		final String text;

		Output(String text) {
			this.text = text;
		}
	}

	/** Fails while the input is below {@code goal}; gives null instead when {@code nullOutput}. */
	static final class CountingTask extends RecoverableTask<Input, Output> {

		final List<String> events = new ArrayList<>();
		private final int goal;
		private final boolean nullOutput;

		CountingTask(RecoverySettings settings, ThrowablePredicate predicate, int goal, boolean nullOutput) {
			super(settings, predicate);
			this.goal = goal;
			this.nullOutput = nullOutput;
		}

		CountingTask(RecoverySettings settings, int goal) {
			super(settings);
			this.goal = goal;
			this.nullOutput = false;
		}

		@Override
		protected Output doTask(Input input, int attempt) throws RecoveryException {
			events.add("do " + attempt + " with " + input.value);
			if (nullOutput) {
				// Breaks the test with an unexpected exception if execute kept retrying a null
				// output past the allowed attempts.
				if (events.size() > 10) {
					throw new IllegalStateException("never ends");
				}
				return null;
			}
			if (input.value < goal) {
				throw new RecoveryException("too small " + input.value);
			}
			return new Output("done " + input.value);
		}

		@Override
		protected Input correctInput(Input input) {
			events.add("correct");
			// Each correction moves the value one step toward goal, so a start of 0 needs goal
			// failures before success.
			return new Input(input.value + 1);
		}

		@Override
		protected void onTaskAttemptError(Throwable error, int attempt) {
			events.add("error " + attempt + ": " + error.getMessage());
		}

		@Override
		protected void onAllAttemptsError(Throwable error, int attempt) {
			events.add("abandon " + attempt);
		}
	}

	/**
	 * Until setActivated(true) is called, execute does not retry; once activated it allows up to
	 * attempts tries in total.
	 */
	private static RecoverySettings activated(int attempts) {
		RecoverySettings settings = new RecoverySettings(attempts, 0);
		settings.setActivated(true);
		return settings;
	}

	@Test
	void retriesUntilSuccessThenAbandonsAfterLastFailure() throws Exception {
		CountingTask task = new CountingTask(activated(3), 2);
		// With goal 2 and a start of 0, attempts 1 and 2 fail with 0 and 1, each followed by a
		// correction, and attempt 3 succeeds with 2.
		assertEquals("done 2", task.execute(new Input(0)).text);
		assertEquals(List.of("do 1 with 0", "error 1: too small 0", "correct", "do 2 with 1",
				"error 2: too small 1", "correct", "do 3 with 2"), task.events);

		CountingTask failing = new CountingTask(activated(2), 5);
		// With goal 5 and two attempts, no correction follows the second failure;
		// onAllAttemptsError runs and that last exception is rethrown, not the first.
		RecoveryException e = assertThrows(RecoveryException.class, () -> failing.execute(new Input(0)));
		assertEquals("too small 1", e.getMessage());
		assertEquals(List.of("do 1 with 0", "error 1: too small 0", "correct", "do 2 with 1",
				"error 2: too small 1", "abandon 2"), failing.events);
	}

	@Test
	void predicateOrInactiveSettingsStopTheRetries() {
		// The predicate accepts the first error but rejects "too small 1", which is thrown at once
		// with neither the error hook nor the abandon hook.
		CountingTask rejected = new CountingTask(activated(3), t -> !t.getMessage().endsWith("1"), 5, false);
		assertEquals("too small 1", assertThrows(RecoveryException.class, () -> rejected.execute(new Input(0))).getMessage());
		assertEquals(List.of("do 1 with 0", "error 1: too small 0", "correct", "do 2 with 1"), rejected.events);

		// Without activation the task runs one attempt and throws its error with no hooks.
		CountingTask inactive = new CountingTask(new RecoverySettings(3, 0), 5);
		assertThrows(RecoveryException.class, () -> inactive.execute(new Input(0)));
		assertEquals(List.of("do 1 with 0"), inactive.events);
	}

	@Test
	void nullOutputCountsAsAttempt() {
		CountingTask task = new CountingTask(activated(2), t -> true, 0, true);
		RecoveryException e = assertThrows(RecoveryException.class, () -> task.execute(new Input(7)));
		// A null output is neither reported to the hooks nor corrected: the same input is tried
		// twice, then execute throws its own "No output" error.
		assertEquals("No output", e.getMessage());
		assertEquals(List.of("do 1 with 7", "do 2 with 7"), task.events);
	}
}
