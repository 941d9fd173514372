/*
 * Named task that sends an error code for one index over a Connection; if sending throws
 * IOException, the connection is closed quietly instead of the exception being passed on.
 */
package app.core;

import java.io.IOException;

public class WriteRunnable extends NamedRunnable {
    public final Connection writer;
    public final int index;
    public final ErrorCode value;

    public WriteRunnable(Connection writer, String format, Object[] args, int index, ErrorCode value) {
        super(format, args);
        this.writer = writer;
        this.index = index;
        this.value = value;
    }

    @Override
    public void execute() {
        try {
            this.writer.sendError(this.index, this.value);
        } catch (IOException e) {
            Connection.closeQuietly(this.writer);
        }
    }
}
