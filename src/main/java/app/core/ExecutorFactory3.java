/*
 * Contract for creating executor services. The three createPool overloads are abstract. The
 * default newExecutor and createExecutor methods pass their arguments unchanged to the matching
 * overload, so an implementation only has to supply createPool.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory3 {
    ExecutorService createPool(int threadCount, ThreadFactory namingThread, int keepAliveSeconds);

    ExecutorService createPool(int namingThread, int threadPriority);

    ExecutorService createPool(ThreadFactory namingThread, int threadPriority);

    default ExecutorService newExecutor(int threadCount, ThreadFactory namingThread, int threadPriority) {
        return createPool(threadCount, namingThread, threadPriority);
    }

    default ExecutorService newExecutor(ThreadFactory namingThread, int threadPriority) {
        return createPool(namingThread, threadPriority);
    }

    default ExecutorService createExecutor(int threadCount, int threadPriority) {
        return createPool(threadCount, threadPriority);
    }
}
