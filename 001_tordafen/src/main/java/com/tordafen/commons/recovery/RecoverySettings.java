/*
 * Mutable retry policy read by RecoverableTask: whether retries are on, how many attempts are
 * made, and the pause between attempts in seconds.
 */
package com.tordafen.commons.recovery;

public class RecoverySettings {

	/**
	 * Off by default, so a RecoverableTask rethrows its first failure until this is set.
	 */
	private boolean activated = false;
	private int attemptsBeforeAbandon;
	private int intervalBeforeRetry;

	/**
	 * Defaults to 5 attempts with a 100-second pause.
	 */
	public RecoverySettings() {
		this(5, 100);
	}	
	
	public RecoverySettings(int attemptsBeforeAbandon, int intervalBeforeRetry) {
		super();
		this.attemptsBeforeAbandon = attemptsBeforeAbandon;
		this.intervalBeforeRetry = intervalBeforeRetry;
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public int getAttemptsBeforeAbandon() {
		return attemptsBeforeAbandon;
	}

	public void setAttemptsBeforeAbandon(int attemptsBeforeAbandon) {
		this.attemptsBeforeAbandon = attemptsBeforeAbandon;
	}

	public int getIntervalBeforeRetry() {
		return intervalBeforeRetry;
	}

	public void setIntervalBeforeRetry(int intervalBeforeRetry) {
		this.intervalBeforeRetry = intervalBeforeRetry;
	}

}
