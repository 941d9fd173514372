/*
 * Creates a ScheduledExecutorService from a core pool size and a limit on concurrent dispatches.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;

public interface SchedulerFactory {

    ScheduledExecutorService createScheduler(int corePoolSize, int maxConcurrentDispatches);

}
