package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory3 {
    ExecutorService createPool(int threadCount, ThreadFactory namingThread, int keepAliveSeconds);

    ExecutorService createPool(int namingThread, int threadPriority);

    ExecutorService createPool(ThreadFactory namingThread, int threadPriority);
}
