/*
 * A contract for a cloneable HTTP call that runs synchronously through execute or asynchronously
 * through enqueue, and that can be queried and cancelled.
 */
package app.core;

import java.io.IOException;

public interface HttpCall<T> extends Cloneable {
    HttpCall<T> clone();

    void enqueue(ResponseCallback2<T> callback);

    Response2<T> execute() throws IOException;

    boolean isCanceled();

    boolean isExecuted();

    Endpoint request();

    void cancel();
}
