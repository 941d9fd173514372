package app.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** Makes the threads of a {@link ClientFactory}'s background executor: each runs its task at background priority. */
public final class PlatformThreadFactory implements ThreadFactory {
    public final ClientFactory platform;

    public PlatformThreadFactory(ClientFactory platform) {
        this.platform = platform;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            task.run();
        });
    }
}
