/*
 * Marks its owning Cache as closed when the underlying sink reports an IOException. The exception
 * itself is neither rethrown nor stored.
 */
package app.core;

import java.io.IOException;

public class OwnedErrorHandler extends ErrorHandlerBase {
    public final Cache owner;

    public OwnedErrorHandler(Cache cache, ByteSink byteSink) {
        super(byteSink);
        this.owner = cache;
    }

    @Override
    public void onError(IOException iOException) {
        this.owner.closed = true;
    }
}
