/*
 * Logs how long a task takes: startTask records the start time and name, and endTask logs the
 * milliseconds since the latest start. Starting again overwrites both, so tasks cannot nest.
 */
package com.tordafen.commons.utils;

public class TaskLogger {

   private LPLogger logger;
   private long timeMillis;
   private String task;

   public TaskLogger(final LPLogger logger) {
      this.logger = logger;
      this.timeMillis = 0;
      this.task = "";
   }

   public void startTask(final String task) {
      this.timeMillis = System.currentTimeMillis();
      this.task = task;
      this.logger.info("Starting: " + this.task);
   }

   public void endTask() {
      final long delay = System.currentTimeMillis() - this.timeMillis;
      this.logger.info("Ending: " + this.task + " in " + delay + " ms");
   }
}
