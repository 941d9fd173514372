package app.core;

import android.os.Looper;

import java.util.concurrent.Executor;

/** The executors that task listeners run on when none is given. */
public final class CallbackExecutors {
    /** Runs listeners on the main thread. */
    public static final Executor mainThread = new HandlerExecutor(Looper.getMainLooper());

    /** Runs listeners at once on the thread that completes the task. */
    public static final Executor secondaryExecutor = new DirectExecutor();

    private CallbackExecutors() {
    }
}
