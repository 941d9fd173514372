/*
 * Supplies a scheduled executor through a single deprecated accessor.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;

public interface ExecutorProvider2 {
    @Deprecated
    ScheduledExecutorService getScheduledExecutor();
}
