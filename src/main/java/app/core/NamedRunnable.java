/*
 * Renames the running thread to a formatted name while execute runs, then restores the previous
 * name even if execute throws.
 */
package app.core;

public abstract class NamedRunnable implements Runnable {
  public final String threadName;
  
  public NamedRunnable(String format, Object... args) {
    // The name is formatted once, at construction, not on each run.
    this.threadName = ByteCounts.format(format, args);
  }
  
  @Override
  public final void run() {
    String oldName = Thread.currentThread().getName();
    Thread.currentThread().setName(this.threadName);
    try {
      execute();
    } finally {
      Thread.currentThread().setName(oldName);
    } 
  }
  
  public abstract void execute();
}
