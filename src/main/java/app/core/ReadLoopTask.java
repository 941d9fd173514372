/*
 * Reads from a SocketReader until readNext returns false; the first IOException is passed to
 * handleError with null and ends the loop.
 */
package app.core;

import java.io.IOException;

public class ReadLoopTask implements Runnable {
    public final SocketReader reader;

    public ReadLoopTask(SocketReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (!this.reader.readNext()) {
                    return;
                }
            } catch (IOException iOException) {
                this.reader.handleError(iOException, null);
                return;
            }
        }
    }
}
