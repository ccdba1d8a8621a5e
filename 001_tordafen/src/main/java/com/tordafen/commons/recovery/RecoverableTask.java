/*
 * Runs a subclass task under a retry policy. execute calls doTask until it returns a non-null
 * result or the attempt limit from RecoverySettings is reached. A RecoveryException is retried
 * only when the settings are activated and the predicate accepts it. In that case the subclass is
 * told of the failure, the thread sleeps, and correctInput may supply a new input for the next
 * try.
 */
package com.tordafen.commons.recovery;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.commons.utils.throwables.AcceptAllPredicate;
import com.tordafen.commons.utils.throwables.ThrowablePredicate;

public  abstract class RecoverableTask<I extends IRecoverableTaskInput, O extends IRecoverableTaskOutput> {

	private static final LPLogger logger = LPLogger.getLogger(RecoverableTask.class);

	private RecoverySettings parameters;
	
	private ThrowablePredicate predicate;

	protected RecoverableTask(RecoverySettings parameters) {
		this(parameters, new AcceptAllPredicate());
	}
	
	protected RecoverableTask(RecoverySettings parameters, ThrowablePredicate predicate) {
		this.parameters = parameters;
		this.predicate = predicate;
	}

	public int getAttemptsBeforeAbandon() {
		return parameters.getAttemptsBeforeAbandon();
	}

	public O execute(I in) throws RecoveryException {
		O output = null;
		I realInput = in;
		long interval = createIntervalInMillis();
		int attempts = 0;
		// Example with a limit of 3 and doTask always throwing: attempts go 1, 2, 3, and doTask
		// sees attempt numbers 1 to 3. The third failure calls onAllAttemptsError(e, 3) and
		// rethrows. A limit of 0 or less skips the loop entirely and ends in the No output
		// exception.
		while (null == output && attempts < parameters.getAttemptsBeforeAbandon()) {
			try {
				output = doTask(realInput, attempts + 1);
				// A null output counts as an attempt, so the loop ends.
				if (null == output) {
					attempts++;
				}
			} catch (RecoveryException e) {
				if (parameters.isActivated() && predicate.accept(e)) {
					attempts++;
					onTaskAttemptError(e, attempts);
					if (attempts >= parameters.getAttemptsBeforeAbandon()) {
						onAllAttemptsError(e, attempts);
						throw e;
					}
					waitBeforeNextAttempt(interval);
					realInput = correctInput(realInput);
				} else {
					throw e;
				}
			}
		}
		// Reached when the last attempt returns null.
		if (null == output) {
			throw new RecoveryException("No output"); //$NON-NLS-1$
		}
		return output;
	}

	/**
	 * Converts seconds to milliseconds, so the default of 100 gives a 100000 ms pause.
	 */
	private int createIntervalInMillis() {
		return parameters.getIntervalBeforeRetry() * 1000;
	}

	private void waitBeforeNextAttempt(long interval) {
		try {
			Thread.sleep(interval);
		} catch (InterruptedException e) {
			logger.error(e.getMessage(), e);
			Thread.currentThread().interrupt();
		}
	}

	protected abstract O doTask(I input, int attempt) throws RecoveryException;

	protected abstract I correctInput(I input);

	protected abstract void onTaskAttemptError(Throwable error, int attempt);

	protected abstract void onAllAttemptsError(Throwable error, int attempt);

}
