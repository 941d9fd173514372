/*
 * Creates one executor through SinkHolder when the class loads, passing 2 and a named thread
 * factory; every getExecutor call returns that same instance.
 */
package app.core;

import java.util.concurrent.ExecutorService;

/** Holds the shared executor service. */
public final class TaskExecutors {

  public static final ExecutorService executor = SinkHolder.get()
      .newExecutor(2, new NamedThreadFactory2(StringDecoder.decode("", (short) (MaskSource.mask() ^ 0xffff9909))),
          ThreadFactoryHolder.DEFAULT);

  public static ExecutorService getExecutor() {
    return executor;
  }
}
