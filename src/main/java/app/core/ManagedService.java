/*
 * Lifecycle contract for a service that can be started, paused, resumed, stopped or shut down at
 * once, with a blocking wait for the stop that is bounded by a timeout and unit. It also accepts
 * submitted tasks, registers and unregisters API calls, which it returns typed as given, and dumps
 * its state to a writer.
 */
package app.core;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public interface ManagedService {
    void pause();

    ConnectionResult awaitStopped(long timeout, TimeUnit unit);

    void dump(String paramString, FileDescriptor paramFileDescriptor, PrintWriter paramPrintWriter, String[] paramArrayOfString);

    boolean isRunning();

    boolean isSupportedEvent(CallbackRequest paramCallbackRequest);

    ConnectionResult shutdownNow();

    boolean isPaused();

    ConnectionResult submitTask(BoundTarget<?> paramBoundTarget);

    <A extends Marker15, T extends ApiCall<? extends SessionProvider2, A>> T registerListener(T paramT);

    <A extends Marker15, R extends SessionProvider2, T extends ApiCall<R, A>> T unregisterListener(T paramT);

    void resume();

    void stop();

    void onStart();
}
