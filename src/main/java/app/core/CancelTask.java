/*
 * Cancels one stream on a connection: it removes the stream's queued entries, sends a CANCEL reset
 * if anything was removed, and drops the stream from the connection's task map. All inputs are
 * fixed at construction, so the task can run later on any thread.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public class CancelTask extends NamedRunnable {
    public final Connection connection;
    public final boolean mayInterruptIfRunning;
    public final List outFramesOrPromises;
    public final int streamId;

    public CancelTask(Connection connection, String hostname, Object[] formatArgs, int streamId, List list, boolean mayInterruptIfRunning) {
        super(hostname, formatArgs);
        this.connection = connection;
        this.streamId = streamId;
        this.outFramesOrPromises = list;
        this.mayInterruptIfRunning = mayInterruptIfRunning;
    }

    @Override
    public void execute() {
        // The boolean from remove decides both the reset below and whether the task-map cleanup
        // runs.
        boolean remove = Connection.queueOf(this.connection).remove(this.streamId, this.outFramesOrPromises, this.mayInterruptIfRunning);
        try {
            if (remove) {
                // If this write throws IOException, the empty catch ends the method and the
                // task-map removal below is skipped.
                this.connection.frameWriter.resetStream(this.streamId, ErrorCode.CANCEL);
            }
            if (remove || this.mayInterruptIfRunning) {
                // The task map is changed only while holding the connection's own monitor.
                synchronized (this.connection) {
                    Connection.tasksOf(this.connection).remove(Integer.valueOf(this.streamId));
                }
            }
        } catch (IOException e) {
        }
    }
}
