/*
 * Builds fixed-size thread pools over an unbounded queue. Idle threads may time out, and each
 * returned service is wrapped so callers cannot reconfigure it. Both shorter overloads delegate to
 * the three-argument createPool.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory2 implements ExecutorFactory3 {

    private static final int DEFAULT_IO_THREADS_COUNT = 4;
    private static final long ALIVE_TIME_SECONDS = 60;

    @Override
    public final ExecutorService createPool(int unusedConcurrency, int unusedBusyWaitTime) {
        // The concurrency argument is ignored, so this overload always gives four threads.
        return createPool(DEFAULT_IO_THREADS_COUNT, Executors.defaultThreadFactory(), unusedBusyWaitTime);
    }

    @Override
    public final ExecutorService createPool(int concurrency, ThreadFactory factory, int unusedBusyWaitTime) {
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue rather than add threads.
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(
                        concurrency, concurrency, ALIVE_TIME_SECONDS,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        // Core threads may end after 60 idle seconds, so an idle pool can shrink to zero threads.
        executor.allowCoreThreadTimeOut(true);

        // The wrapper hides the ThreadPoolExecutor, so callers cannot cast back to resize or
        // retune it.
        return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    public final ExecutorService createPool(ThreadFactory factory, int unusedBusyWaitTime) {
        // A single worker thread runs tasks one at a time, in queue order.
        return createPool(1, factory, unusedBusyWaitTime);
    }
}
