package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Hands out one shared single-thread scheduled executor, made on first use.
 */
@Deprecated
public class ExecutorProviderImpl implements ExecutorProvider2 {
    public ScheduledExecutorService executor;

    @Deprecated
    @Override
    public synchronized ScheduledExecutorService getScheduledExecutor() {
        if (executor == null) {
            executor = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
        }
        return executor;
    }
}
