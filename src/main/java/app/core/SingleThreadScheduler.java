/*
 * A SchedulerFactory in which every call builds a new one-thread scheduled pool, wrapped by
 * unconfigurableScheduledExecutorService so callers cannot cast it back to a pool and change its
 * settings.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SingleThreadScheduler implements SchedulerFactory {
  public SingleThreadScheduler() {}

  @Override
  public ScheduledExecutorService createScheduler(
      @SuppressWarnings("unused") int threadPriority, @SuppressWarnings("unused") int maxThreads) {
    // The priority/thread count parameters are ignored; a single thread is always used.
    return Executors.unconfigurableScheduledExecutorService(
        Executors.
                newScheduledThreadPool(1));
  }

  /**
   * Marker overload that delegates to the no-argument constructor.
   */
  public SingleThreadScheduler(SchedulerFactoryMarker marker) {
    this();
  }
}
