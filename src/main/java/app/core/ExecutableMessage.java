/*
 * Named task that, when run, hands its stream to the listener registered for the owning reader's
 * connection.
 */
package app.core;

import java.io.IOException;

public class ExecutableMessage
extends NamedThreadTask {
    public final Http2Reader owner;
    public final Stream target;

    public ExecutableMessage(Http2Reader c, String string, Object[] objectArray, Stream stream) {
        super(string, objectArray);
        this.owner = c;
        this.target = stream;
    }

    @Override
    public void execute() {
        try {
            ConnectionListeners.of(this.owner.connection).onStream(this.target);
            return;
        }
        catch (IOException iOException) {
            // execute cannot declare IOException, so a listener failure is rethrown unchecked with
            // the original as its cause.
            throw new RuntimeException((Throwable)iOException);
        }
    }
}
