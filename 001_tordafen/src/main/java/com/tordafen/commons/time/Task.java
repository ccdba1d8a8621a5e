package com.tordafen.commons.time;

/**
 * A timed task: its start and end times in milliseconds.
 */
public class Task {

	/**
	 * Both times are 0 until they are set.
	 */
	private long startTime;
	private long endTime;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
