/*
 * Times named tasks held in a concurrent map. Starting a name replaces any running task of that
 * name. Completing a name removes the task, stamps its end time and returns it, or returns null if
 * that name is not running.
 */
package com.tordafen.commons.time;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimeCounter {

	private Map<String, Task> tasks = new ConcurrentHashMap<String, Task>();

	public long startTask(String name) {
		Task task = new Task();
		task.setStartTime(System.currentTimeMillis());
		tasks.put(name, task);
		return task.getStartTime();
	}

	public Task completeTask(String name) {
		Task task = tasks.remove(name);
		if (null != task) {
			task.setEndTime(System.currentTimeMillis());
		}
		return task;
	}

}
